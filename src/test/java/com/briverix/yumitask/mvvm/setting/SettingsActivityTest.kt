/*
 * Checks SettingsActivity's row actions and DebugActivity against the ApiServer, finding rows by
 * their title string and clicking dialog buttons by their visible text. logIn stores a token from
 * gen/tk and a cached user with id 7, and records each value posted on "isLogin" in posted, so
 * tests can check that leaving the session posts false. stop resets login state and the default
 * night mode, both global, and closes the server. Tests that change the night mode first prune
 * AppCompatDelegate's static delegate list with onlyScreen.
 */
package com.briverix.yumitask.mvvm.setting

import android.app.Activity
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.cache.UserCache
import app.coroutine.DebugFlags
import app.coroutine.LoginPrefs
import com.briverix.yumitask.AppHarness
import com.briverix.yumitask.R
import com.briverix.yumitask.data.model.LoginInfo
import com.briverix.yumitask.data.model.UserInfo
import com.briverix.yumitask.mvvm.login.LoginActivity
import com.briverix.yumitask.util.SessionPrefs
import com.drake.net.Get
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.router.Navigator
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration

/** The settings rows' actions and the debug page, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsActivityTest {
    private val server = AppHarness.start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds the "isLogin" values in posting order; only the last is asserted.
     */
    private val posted = mutableListOf<Boolean>()

    @After
    fun stop() {
        LoginPrefs.loginInfo = null
        UserCache.userInfo = null
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        server.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun logIn() {
        val token = runBlocking { JSONObject(Get<String>("gen/tk") { param("password", server.testPassword) }.await()).getString("data") }
        LoginPrefs.loginInfo = LoginInfo(token = token, phone = "test")
        UserCache.userInfo = UserInfo(id = "7")
        // observeForever needs no lifecycle owner, so values still arrive after the settings
        // screen finishes.
        LiveEventBus.get<Boolean>("isLogin").observeForever { posted += it }
    }

    /** A night-mode change recreates every screen AppCompat still holds, earlier tests' ones too,
     *  whose windows died with their test's looper: keep only this test's screen. */
    private fun onlyScreen(a: AppCompatActivity?) {
        // Reads the private static field by reflection and removes each WeakReference whose
        // referent is not a's delegate. With a null, only cleared references stay.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).removeIf { (it as WeakReference<*>).get() !== a?.delegate }
    }

    /**
     * Builds and resumes the activity, then idles 500 ms so the list is bound before rows are
     * read.
     */
    private fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get().also { idle() }

    /**
     * Reads every row's view, which needs all rows bound; the !! throws for a row off screen.
     */
    private fun rows(a: Activity): List<View> {
        val list = a.findViewById<RecyclerView>(R.id.recycler)!!
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * A row without a tv_item_title child is itself a TextView, and its own text is used.
     */
    private fun titles(a: Activity) = rows(a).map { (it.findViewById(R.id.tv_item_title) ?: it as TextView).text.toString() }

    private fun row(a: Activity, title: Int) = rows(a).first { it.findViewById<TextView>(R.id.tv_item_title)?.text == app.getString(title) }

    private fun right(row: View) = row.findViewById<TextView>(R.id.tv_item_right)!!.text.toString()

    /**
     * Depth-first search for the first TextView whose text equals text exactly, or null if there
     * is none.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /** Clicks the view of the latest dialog showing text (or its clickable parent). */
    private fun clickInDialog(text: String) {
        // Climbs to the nearest clickable ancestor, since the matching label may not take clicks
        // itself.
        var v = find(ShadowDialog.getLatestDialog().window!!.decorView, text)!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        idle()
    }

    @Test
    fun logOutAsksThenClearsAndShowsLoggedOutRows() {
        logIn()
        val a = open(SettingsActivity::class.java)
        // The first click only opens a dialog, so the user is still logged in. Confirming clears
        // LoginPrefs, UserCache and SessionPrefs.isLogin, posts false and finishes the screen.
        row(a, R.string.setting_reg_out).performClick()
        idle()
        assertTrue(LoginPrefs.isLoggedIn())
        clickInDialog(app.getString(R.string.logout))
        assertEquals(null, LoginPrefs.loginInfo)
        assertEquals(null, UserCache.userInfo)
        assertFalse(SessionPrefs.isLogin)
        assertEquals(false, posted.last())
        assertTrue(a.isFinishing)
        // A fresh screen opened while logged out lists loginNow and neither the delete row nor the
        // logout row.
        val titles = titles(open(SettingsActivity::class.java))
        assertTrue(app.getString(R.string.loginNow) in titles)
        assertFalse(app.getString(R.string.setting_delete) in titles || app.getString(R.string.setting_reg_out) in titles)
    }

    @Test
    fun deleteAccountPostsTheTokenThenClearsOrSaysWhyNot() {
        logIn()
        val a = open(SettingsActivity::class.java)
        // The first delete gets HTTP 500: a toast appears and the user stays logged in and on the
        // server. The second delete removes the user on the server and clears local state.
        server.failNext(500)
        row(a, R.string.setting_delete).performClick()
        idle()
        clickInDialog(app.getString(R.string.dialog_confirm))
        AppHarness.idleUntil { ShadowToast.shownToastCount() > 0 }
        assertTrue(LoginPrefs.isLoggedIn())
        assertTrue(server.users().any { it.phone == "test" })

        row(a, R.string.setting_delete).performClick()
        idle()
        clickInDialog(app.getString(R.string.dialog_confirm))
        AppHarness.idleUntil { LoginPrefs.loginInfo == null }
        assertFalse(server.users().any { it.phone == "test" })
        assertEquals(null, UserCache.userInfo)
        assertEquals(false, posted.last())
        assertTrue(a.isFinishing)
    }

    @Test
    fun themeLoginNowAndCleanCache() {
        // Pruned before the theme change, so the recreation reaches only this screen.
        val a = open(SettingsActivity::class.java).also { onlyScreen(it) }
        row(a, R.string.setting_theme).performClick()
        idle()
        // The dialog offers follow-system, light and dark. Dark stores 2 in themeMode, sets
        // MODE_NIGHT_YES and shows its label on the row's right.
        listOf(R.string.theme_follow_system, R.string.theme_light).forEach { assertTrue(find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(it)) != null) }
        clickInDialog(app.getString(R.string.theme_dark))
        assertEquals(2, SessionPrefs.themeMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(app.getString(R.string.theme_dark), right(row(a, R.string.setting_theme)))

        // While logged out, the loginNow row starts LoginActivity.
        row(a, R.string.loginNow).performClick()
        assertEquals("com.briverix.yumitask.mvvm.login.LoginActivity", shadowOf(a).nextStartedActivity.component!!.className)

        // Cleaning deletes this file from cacheDir and then toasts cache_cleaned.
        val cached = File(app.cacheDir, "page.tmp").apply { writeText("x") }
        row(a, R.string.setting_clean_title).performClick()
        idle()
        assertFalse(cached.exists())
        assertEquals(app.getString(R.string.cache_cleaned), ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text)
    }

    @Test
    fun loginNowClosesSettingsOnceLoggedIn() {
        val a = open(SettingsActivity::class.java)
        row(a, R.string.loginNow).performClick()
        // A token login in the started LoginActivity makes settings finish and leaves
        // loginCallback null; the login activity is destroyed at the end.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(a).nextStartedActivity).setup().also { idle() }
        AppHarness.tokenLogin(login.get(), server.testPassword)
        AppHarness.idleUntil { a.isFinishing }
        assertTrue(a.isFinishing && LoginPrefs.isLoggedIn())
        assertNull(LoginPrefs.loginCallback)
        login.pause().stop().destroy()
    }

    @Test
    fun aRestartAppliesTheSavedTheme() {
        // With no live delegate left, app.onCreate maps the saved themeMode 2 to MODE_NIGHT_YES.
        SessionPrefs.themeMode = 2
        onlyScreen(null)
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val a = open(SettingsActivity::class.java)
        // The new screen's configuration carries UI_MODE_NIGHT_YES, and the theme row shows dark.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertEquals(app.getString(R.string.theme_dark), right(row(a, R.string.setting_theme)))
    }

    @Test
    fun debugPageFromItsRouteShowsAndSavesItsSwitches() {
        logIn()
        // Opened through its route: row 0 shows the cached id 7, row 1 the debug-mode switch with
        // the base URL in parentheses, and row 2 the copy-link switch.
        Navigator("/setting/Deubg").navigation(app, null)
        val intent = shadowOf(app).nextStartedActivity
        val a = Robolectric.buildActivity(DebugActivity::class.java, intent).setup().get().also { idle() }
        val titles = titles(a)
        assertEquals("调试模式 用户id:7", titles[0])
        assertEquals("当前处于:调试模式, 切换后重启生效", titles[1])
        assertEquals("(${server.baseUrl})", right(rows(a)[1]))
        assertEquals("复制加载的Link？", titles[2])

        // The copy-link switch sets copyLink. Turning debug mode off clears isDebugMode, logs out
        // and posts false.
        rows(a)[2].findViewById<View>(R.id.switch_view)!!.performClick()
        assertTrue(DebugFlags.copyLink)
        rows(a)[1].findViewById<View>(R.id.switch_view)!!.performClick()
        idle()
        assertFalse(DebugFlags.isDebugMode)
        assertEquals(null, LoginPrefs.loginInfo)
        assertEquals(false, posted.last())
    }

    @Test
    fun aRecycledSwitchRowKeepsThePreviousRowsFlag() {
        // copyLink starts false, and rebinding its holder to another row must leave the flag
        // unchanged.
        DebugFlags.copyLink = false
        val a = open(DebugActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.recycler)!!
        val copyLinkRow = list.findViewHolderForAdapterPosition(2)!!
        list.adapter!!.bindViewHolder(copyLinkRow, 1) // recycled for the debug-mode row, which is on
        assertFalse(DebugFlags.copyLink)
    }
}
