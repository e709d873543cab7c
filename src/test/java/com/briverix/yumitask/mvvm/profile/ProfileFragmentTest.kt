/*
 * Hosts ProfileFragment in an ActivityRef and checks its RecyclerView rows: the user header, the
 * VIP price row fed by the ApiServer, a spacer, five item rows, and where clicks and long clicks
 * lead. @Before builds the activity, commits the fragment synchronously and idles, after zeroing
 * DebugFlags.debugClickCount so the long-click count starts fresh in each test. With the h2000dp
 * height, all eight rows are bound at once, which row() needs because it dereferences the holder
 * with !!. waitFor mixes real sleeps with looper idling for results that come from the network or
 * the route map.
 */
package com.briverix.yumitask.mvvm.profile

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.commitNow
import androidx.recyclerview.widget.RecyclerView
import app.cache.UserCache
import app.coroutine.DebugFlags
import app.coroutine.LoginPrefs
import app.profile.ProfileClickHandler
import com.briverix.yumitask.R
import com.briverix.yumitask.data.model.LoginInfo
import com.briverix.yumitask.data.model.Price
import com.briverix.yumitask.data.model.UserInfo
import com.briverix.yumitask.mvvm.base.ActivityRef
import com.briverix.yumitask.mvvm.browser.BrowserContainerActivity
import com.briverix.yumitask.mvvm.browser.BrowserFragment
import com.briverix.yumitask.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The mine page hosted in a plain ActivityRef, its prices from the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ProfileFragmentTest {
    private val server = AppHarness.start()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: ActivityRef
    private lateinit var fragment: ProfileFragment

    @Before
    fun start() {
        DebugFlags.debugClickCount = 0
        activity = Robolectric.buildActivity(ActivityRef::class.java).setup().get()
        fragment = ProfileFragment()
        activity.supportFragmentManager.commitNow { add(android.R.id.content, fragment) }
        idle()
    }

    @After
    fun stop() {
        LoginPrefs.loginInfo = null
        UserCache.userInfo = null
        server.close()
    }

    /**
     * Advances the paused main looper by 500 ms of virtual time and runs the delayed posts that
     * are due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Runs the main looper until check holds (the network and TheRouter's route map load off it). */
    private fun <T> waitFor(check: () -> T?): T? {
        // Polls for up to 5000 ms of wall-clock time, each round sleeping 20 ms and then idling.
        // If check never gives a non-null value, it returns null and the caller's assertion fails.
        val deadline = System.currentTimeMillis() + 5000
        var value = check()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
            value = check()
        }
        return value
    }

    private val list get() = fragment.binding!!.recyclerView

    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(position: Int, id: Int) = row(position).findViewById<TextView>(id)!!.text.toString()

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next start.
     */
    private fun startedClass() = waitFor { shadowOf(activity).nextStartedActivity?.component?.className }

    @Test
    fun rowsInOrderWithTheYearPriceFromTheApi() {
        // The stand-in asks 16800 fen for 12 months.
        assertEquals("168元/年", waitFor { text(1, R.id.btn_vip).takeIf { it != app.getString(R.string.default_vip_price) } })
        // With no user cached, row 0 shows the default name. Row 2 is a bare TextView holding one
        // space, and rows 3 to 7 are the item titles, eight rows in all.
        assertEquals(app.getString(R.string.default_user_name), text(0, R.id.tv_user_name))
        assertEquals(" ", (row(2) as TextView).text.toString())
        val titles = (3..7).map { text(it, R.id.tv_item_title) }
        val expected = listOf(R.string.feed_back, R.string.coinBuy, R.string.account, R.string.version, R.string.about)
        assertEquals(expected.map { app.getString(it) }, titles)
        assertEquals(8, list.adapter!!.itemCount)

        // A price with fen shows two decimals.
        ProfileClickHandler(fragment, 0).invoke(listOf(Price("3", "12", "19950")))
        // The handler is called directly with 19950 fen for 12 months: 19950 / 100 = 199.50, shown
        // with two decimals, while 16800 showed as "168".
        idle()
        assertEquals("199.50元/年", text(1, R.id.btn_vip))
    }

    @Test
    fun userRowFollowsLoginAndCacheOnRefresh() {
        LoginPrefs.loginInfo = LoginInfo(token = "t", phone = "13800000000")
        UserCache.userInfo = UserInfo(id = "42")
        // rebindAllRows re-reads LoginPrefs and UserCache. Without a name, the header shows "排单用户
        // " plus the id; once a name is cached, it shows the name.
        fragment.rebindAllRows()
        idle()
        assertEquals("排单用户 42", text(0, R.id.tv_user_name))

        UserCache.userInfo = UserInfo(id = "42", name = "Yumi")
        fragment.rebindAllRows()
        idle()
        assertEquals("Yumi", text(0, R.id.tv_user_name))
    }

    @Test
    fun clicksRouteToMembershipSettingsAndDebugFromTheFifthLongClick() {
        // Row 1 opens MembershipActivity, and a click on row 0 opens SettingsActivity.
        row(1).performClick()
        assertEquals("com.briverix.yumitask.mvvm.membership.MembershipActivity", startedClass())
        row(0).performClick()
        assertEquals("com.briverix.yumitask.mvvm.setting.SettingsActivity", startedClass())

        // Four long clicks start nothing and the fifth opens DebugActivity, which relies on
        // start() having zeroed debugClickCount.
        repeat(4) { row(0).performLongClick() }
        idle()
        // This is checked directly, since waitFor would spend its full five seconds on a null.
        assertNull(shadowOf(activity).nextStartedActivity)
        row(0).performLongClick()
        assertEquals("com.briverix.yumitask.mvvm.setting.DebugActivity", startedClass())
    }

    @Test
    fun webRowOpensTheContainerWithTheUserIdOnItsUrl() {
        LoginPrefs.loginInfo = LoginInfo(token = "t", phone = "13800000000")
        UserCache.userInfo = UserInfo(id = "42")
        // Row 4 starts BrowserContainerActivity; its BrowserFragment's URL carries userId=42 from
        // the cached user.
        row(4).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val container = Robolectric.buildActivity(BrowserContainerActivity::class.java, intent).setup().get()
        val page = container.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as BrowserFragment
        assertEquals(
            "https://web.example/rewardRulesAndroidTest/?userId=42#/rewardRules/pages/index/index?appName=maizePlan",
            shadowOf(page.binding!!.webView).lastLoadedUrl,
        )
    }

    @Test
    fun versionRowCopiesTheContact() {
        // Row 6 puts the contact text on the clipboard.
        row(6).performClick()
        idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("sample_contact", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
