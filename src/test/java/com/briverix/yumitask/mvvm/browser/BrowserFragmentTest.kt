/*
 * Tests BrowserFragment inside BrowserContainerActivity and as a bare home page. The container
 * loads its targetUrl extra and shows its toolbar and share button, and its JavaScript bridge
 * opens another container for a URL path. Sharing while logged out goes through a token login
 * first. A fragment without a toolbar loads nothing until WebPageLoader is called with its
 * allowScripts and headers.
 */
package com.briverix.yumitask.mvvm.browser

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.briverix.yumitask.R
import com.briverix.yumitask.utils.YumiTaskJsInterface
import com.therouter.InnerTheRouterContentProvider
import com.therouter.router.Navigator
import app.coroutine.LoginPrefs
import com.briverix.yumitask.data.model.LoginInfo
import com.briverix.yumitask.mvvm.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import com.briverix.yumitask.AppHarness
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import web.WebPageLoader

/** Starts TheRouter's manifest provider, as Android would, and waits for its route map. */
@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest {

    @Test
    fun containerPageLoadsItsUrlAndTheBridgeRoutesThroughActionDispatcher() {
        // Starting the app registers the routes; the server itself is closed at once.
        AppHarness.start().close()
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowserContainerActivity::class.java)
            .putExtra("targetUrl", "https://web.example/rewardRules")
        val activity = Robolectric.buildActivity(BrowserContainerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as BrowserFragment
        val binding = fragment.binding!!
        val webView = shadowOf(binding.webView)

        // The shadow WebView records the URL last passed to loadUrl.
        assertEquals("https://web.example/rewardRules", webView.lastLoadedUrl)
        assertEquals(View.VISIBLE, binding.toolbar.visibility)
        // The right toolbar button is the share button that the next two tests click.
        assertEquals(View.VISIBLE, binding.toolbar.rightButton!!.visibility)

        // The page asks for a native route to a URL: ActionDispatcher kind 1 opens it in the container.
        val bridge = webView.getJavascriptInterface("YumiTaskJsInterface") as YumiTaskJsInterface
        bridge.routerToNative("""{"path":"https://web.example/next","title":"Next"}""")
        // The route starts the next activity only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserContainerActivity::class.java.name, started.component!!.className)
        assertEquals("https://web.example/next", started.getStringExtra("targetUrl"))
    }

    @Test
    fun shareWhileLoggedInSaysWeChatIsNotInstalled() {
        AppHarness.start().close()
        // With a login already in LoginPrefs, the share goes straight to WeChat, which the sandbox
        // lacks. So a toast appears and no activity starts.
        LoginPrefs.loginInfo = LoginInfo(token = "t", phone = "13800000000")
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowserContainerActivity::class.java)
            .putExtra("targetUrl", "https://web.example/rewardRules")
        val activity = Robolectric.buildActivity(BrowserContainerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as BrowserFragment
        fragment.binding!!.toolbar.rightButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("未安装微信", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)?.text)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun shareWhileLoggedOutSharesAfterTheLogin() {
        val server = AppHarness.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowserContainerActivity::class.java)
            .putExtra("targetUrl", "https://web.example/rewardRules")
        val activity = Robolectric.buildActivity(BrowserContainerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as BrowserFragment
        fragment.binding!!.toolbar.rightButton!!.performClick()
        // Logged out, the share click starts LoginActivity, which is built here from that intent.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        AppHarness.tokenLogin(login.get(), server.testPassword)
        // The token login goes over the network, so the test waits for the toast shown by the
        // share that resumes after it.
        AppHarness.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("未安装微信", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)?.text)
        // Destroyed so that this login screen stops observing replies meant for later tests.
        login.pause().stop().destroy()
        server.close()
    }

    @Test
    fun homePageHidesTheToolbarAndLoadsWhatTheTabsLoad() {
        // As HomePagerAdapter builds page 0.
        val fragment = BrowserFragment()
        // isShowToolbar false is what the home tabs pass. No targetUrl is set, so the fragment
        // loads nothing by itself.
        fragment.arguments = Bundle().apply { putBoolean("isShowToolbar", false) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow runs the transaction at once, so the binding exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "f0").commitNow()
        val binding = fragment.binding!!

        assertEquals(View.GONE, binding.toolbar.visibility)
        assertNull(shadowOf(binding.webView).lastLoadedUrl)

        // As TabSelectListener loads a tab's page.
        WebPageLoader.loadPage(binding.webView, "https://web.example/orders", fragment.allowScripts, fragment.headers)
        assertEquals("https://web.example/orders", shadowOf(binding.webView).lastLoadedUrl)
    }
}
