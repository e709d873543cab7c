/*
 * Drives MainActivity under Robolectric against the ApiServer from AppHarness.start(). Each test
 * logs in first by fetching a token from gen/tk and storing it in LoginPrefs and SessionPrefs,
 * then builds the activity and idles the main looper. The tests cover the start-up user refresh,
 * the one-time free-membership sheet, tab switching with the pages' web URLs, the updateUserInfo
 * event and the two-press back exit.
 */
package com.briverix.yumitask.mvvm.main

import android.webkit.WebView
import android.widget.TextView
import com.briverix.yumitask.data.model.UserInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import apistub.ApiServer
import app.cache.UserCache
import app.coroutine.LoginPrefs
import com.briverix.yumitask.AppHarness
import com.briverix.yumitask.R
import com.briverix.yumitask.data.model.LoginInfo
import com.briverix.yumitask.mvvm.browser.BrowserFragment
import com.briverix.yumitask.mvvm.profile.ProfileFragment
import com.briverix.yumitask.util.SessionPrefs
import com.drake.net.Get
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, and stop
     * closes it.
     */
    private val server: ApiServer = AppHarness.start()

    @After
    fun stop() = server.close()

    /**
     * Blocks on a GET of gen/tk with the server's test password and reads the token from the JSON
     * "data" field. Every test calls this before start(), and the first test then expects no other
     * activity to be started.
     */
    private fun loggedIn() {
        val token = runBlocking { JSONObject(Get<String>("gen/tk") { param("password", server.testPassword) }.await()).getString("data") }
        LoginPrefs.loginInfo = LoginInfo(token = token, phone = "test")
        SessionPrefs.isValid = true
    }

    /**
     * setup() takes the activity through create, start and resume; idling the main looper
     * afterwards runs work posted during those callbacks.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }

    @Test
    fun loggedInStartRefreshesTheUserAndShowsTheFreeSheetOnce() {
        loggedIn()
        val activity = start()
        assertNull(shadowOf(activity).nextStartedActivity)
        // The refresh finishes after setup, so this waits for UserCache; the phone "test" is the
        // one loggedIn stored.
        AppHarness.idleUntil { UserCache.userInfo != null }
        assertEquals("test", UserCache.userInfo!!.phone)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ShareGetFreeMembershipDialog") != null)
        // Showing the sheet clears app_show_free_dialog, so a second activity started in the same
        // test shows no sheet.
        assertFalse(SessionPrefs.app_show_free_dialog)
        val next = start()
        assertNull(next.supportFragmentManager.findFragmentByTag("ShareGetFreeMembershipDialog"))
    }

    @Test
    fun tabsSwitchPagesAndLoadTheirWebPages() {
        loggedIn()
        val activity = start()
        val tabs = activity.binding.tabSegment
        assertEquals(4, tabs.tabCount)
        assertEquals(activity.getString(R.string.tab_browser), tabs.getTab(0).text)
        assertEquals(activity.getString(R.string.tab_mine), tabs.getTab(3).text)
        // User swipes are off, so only tab selection changes the page.
        assertFalse(activity.binding.viewPager.isUserInputEnabled)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) // the start selects tab 0 after 100 ms
        assertEquals(0, tabs.selectedIndex)

        // Tab and page indices differ: tab 1 shows page "f0" (ViewPager2's tag for item id 0) and
        // tab 3 shows page 1.
        tabs.selectTab(1, true, false)
        ShadowLooper.idleMainLooper()
        val browser = activity.supportFragmentManager.findFragmentByTag("f0") as BrowserFragment
        val web: WebView = browser.binding!!.webView
        assertEquals("https://web.example/maizePlanAndroidTest/#/pages/schedule/index", shadowOf(web).lastLoadedUrl)

        tabs.selectTab(3, true, false)
        ShadowLooper.idleMainLooper()
        assertEquals(1, activity.binding.viewPager.currentItem)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f1") is ProfileFragment)

        // Events: a changed user reaches the mine page through "updateUserInfo".
        AppHarness.idleUntil { UserCache.userInfo != null } // the start's own refresh
        // Replaces the cached user and then posts the event; the mine page re-reads UserCache and
        // shows the new name.
        UserCache.userInfo = UserInfo(name = "新名字")
        LiveEventBus.get<Any>("updateUserInfo").post(Unit)
        AppHarness.idleUntil { activity.findViewById<TextView>(R.id.tv_user_name)?.text == "新名字" }
        assertEquals("新名字", activity.findViewById<TextView>(R.id.tv_user_name)?.text)
    }

    @Test
    fun backNeedsTwoPressesWithinTwoSeconds() {
        loggedIn()
        val activity = start()
        // The first press only shows a toast and keeps the activity open; a second press right
        // after finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getString(2131886339), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
