package com.briverix.yumitask

import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import apistub.ApiServer
import app.coroutine.DebugFlags
import com.briverix.yumitask.mvvm.login.LoginActivity
import com.briverix.yumitask.mvvm.login.LoginFragment
import com.blankj.utilcode.util.Utils
import com.therouter.InnerTheRouterContentProvider
import com.therouter.router.matchRouteMap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as Android would for a run or a test: the API stand-in on localhost, DebugFlags
 * pointing at it, the Application started again with that setting (MMKV keeps it, as in a new
 * process), and the manifest's providers, which Robolectric does not create by itself.
 */
object AppHarness {
    fun start(): ApiServer {
        val server = ApiServer().start()
        val app = RuntimeEnvironment.getApplication() as YumiTaskApplication
        Utils.init(app) // blankj keeps its first Application in a static; each test has a new one
        DebugFlags.isDebugMode = true
        DebugFlags.debugHost = server.baseUrl
        // Starts again so the debug host just written takes effect.
        app.onCreate()
        // Registers TheRouter's provider under its manifest authority; the route map fills in
        // later, hence the wait.
        Robolectric.setupContentProvider(InnerTheRouterContentProvider::class.java, "${app.packageName}.therouter.TheRouteContentProvider")
        idleUntil { matchRouteMap("/login/Login") != null }
        return server
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    fun idleUntil(condition: () -> Boolean) {
        // Gives up after 10 seconds without failing; the caller's assertions then report it.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Leaves time for replies on other threads to post to the main looper.
            Thread.sleep(20)
        }
    }

    /** Token login as a tester does it: a long press on the logo, the password, OK. */
    fun tokenLogin(login: LoginActivity, password: String) {
        (login.supportFragmentManager.findFragmentByTag("LoginFragment") as LoginFragment).binding!!.ivLogo.performLongClick()
        // The long press opens an input dialog whose EditText is the custom view's first child.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
