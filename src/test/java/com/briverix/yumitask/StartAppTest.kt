/*
 * Runs the logged-out start end to end. MainActivity is built from the package's launch intent,
 * and the main looper runs so it can send the user on. LoginActivity is then built from the intent
 * MainActivity started. write lays each window out at a fixed 1080 by 2340 pixels before capturing
 * it.
 */
package com.briverix.yumitask

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briverix.yumitask.mvvm.login.LoginActivity
import com.briverix.yumitask.mvvm.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start: the app from its launcher intent against the API stand-in, then whatever screen it
 * opens. What the screen shows is written under target/start (the texts, and a PNG).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun startsFromTheLauncherIntentAndShowsTheLoginScreenWhenLoggedOut() {
        val server = AppHarness.start()
        val app = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest's launcher entry; without one, the !! fails
        // the test.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val main = mainScreen.get()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Each lookup's default is the opposite of the expected value, so a missing extra fails
        // the check.
        assertFalse(next.getBooleanExtra("hideSkipLogin", true))
        assertTrue(next.getBooleanExtra("exitAppWhenFinish", false))
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java, next).setup()
        ShadowLooper.idleMainLooper()
        write("main", main)
        write("login", loginScreen.get())
        // Closed as a leaving user would, so that no later test's WeChat reply reaches them.
        loginScreen.pause().stop().destroy()
        // The main screen is destroyed after the login screen it started, and the server is closed
        // last.
        mainScreen.pause().stop().destroy()
        server.close()
    }

    private fun write(name: String, activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2340)
        val dir = File("target/start").apply { mkdirs() }
        val texts = StringBuilder()
        fun collect(v: View) {
            // isShown drops views hidden by themselves or by an ancestor. The walk is depth-first,
            // so the text file lists texts in view-tree order.
            if (v is TextView && v.isShown && v.text.isNotBlank()) texts.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        File(dir, "$name.txt").writeText(texts.toString())
        val bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888)
        // Native graphics mode makes the draw render real pixels into the bitmap.
        root.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
