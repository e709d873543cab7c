/*
 * Drives LoginActivity against the local ApiServer. openLogin reaches it as the main screen does,
 * and wechatReplies feeds a WeChat auth response through WXEntryActivity. The tests cover the
 * privacy sheet across rotation and stopping, the skip and exit options, phone binding with the
 * send-code countdown, token login from the mine tab, and a wrong password. Controllers added to
 * opened are destroyed after each test.
 */
package com.briverix.yumitask.mvvm.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import apistub.ApiServer
import app.coroutine.LoginPrefs
import com.briverix.yumitask.AppHarness
import com.briverix.yumitask.R
import com.briverix.yumitask.mvvm.common.FilingBottomSheetDialog
import com.briverix.yumitask.mvvm.main.MainActivity
import com.briverix.yumitask.mvvm.main.MainViewModel
import com.briverix.yumitask.util.SessionPrefs
import com.briverix.yumitask.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.a.b as WxChecksum
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import ui.main.MainRepository

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test starts the app and a fresh server
     * before its body runs.
     */
    private val server: ApiServer = AppHarness.start()
    private val app = RuntimeEnvironment.getApplication()

    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() } // their observers would take the next test's WeChat replies
        server.close()
    }

    /** Opens the login route as the main screen does, and starts the activity it asks for. */
    private fun openLogin(hideSkipLogin: Boolean = true, exitAppWhenFinish: Boolean = false): LoginActivity {
        // routerLogin starts the activity from the application context, so the intent is taken
        // from the application's shadow.
        MainViewModel(MainRepository()).routerLogin(app, hideSkipLogin, exitAppWhenFinish)
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().also { opened += it }
        // Idling lets fragments added by posted work appear before the test looks for them.
        return controller.get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The latest toast's text (blankj's ToastUtils shows it in a view of its own). */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text

    private fun LoginActivity.page() = supportFragmentManager.findFragmentByTag("LoginFragment") as LoginFragment

    /**
     * sheet() throws if no sheet is shown; the test that expects none looks the tag up directly.
     */
    private fun LoginActivity.sheet() = supportFragmentManager.findFragmentByTag("FilingBottomSheetDialog") as FilingBottomSheetDialog

    /** WeChat answers the auth request with this code, through the SDK's entry activity. */
    private fun wechatReplies(code: String) {
        // The content, SDK version and package extras go into the checksum extra as well, so all
        // four must agree.
        val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        val intent = Intent(app, WXEntryActivity::class.java)
            .putExtras(Bundle().also { SendAuth.Resp().apply { this.code = code }.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x28000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", WxChecksum.a(content, 0x28000000, "com.tencent.mm"))
        // The entry activity must finish itself after taking the response.
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun startsWithLoginPageAndPrivacySheet() {
        // A fresh sandbox has no session, so the first start shows both the login button and the
        // privacy sheet, with its callback set.
        assertFalse(SessionPrefs.isLogin)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().also { opened += it }.get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.page().binding!!.btnLogin.isShown)
        val sheet = activity.sheet()
        assertTrue(sheet.requireDialog().isShowing)
        assertNotNull(sheet.actionCallback)
    }

    @Test
    fun afterARotationDecliningThePrivacySheetStillClosesTheLogin() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup().also { opened += it }
        shadowOf(Looper.getMainLooper()).idle()
        // recreate acts as a rotation. The restored sheet's disagree button must still finish the
        // new activity.
        val activity = controller.recreate().get().also { shadowOf(Looper.getMainLooper()).idle() }
        val sheet = activity.sheet()
        sheet.requireDialog().findViewById<View>(R.id.legal_disagree_button)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePrivacySheetAskedForWhileStoppedShowsOnReturn() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup().also { opened += it }
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        // Agreeing records consent and closes the first sheet.
        activity.sheet().requireDialog().findViewById<View>(R.id.legal_agree_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop()
        // show commits a fragment transaction, which throws once state is saved, so a request made
        // while stopped must wait for the return.
        activity.showFilingDialog()
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.sheet()
        assertTrue(sheet.requireDialog().isShowing)
    }

    @Test
    fun skipLoginButtonFollowsTheRouteAndRemembersTheSkip() {
        // hideSkipLogin true hides the skip button entirely. With false it is shown, and a click
        // records loginFlag and closes the login.
        assertEquals(View.GONE, openLogin(hideSkipLogin = true).page().binding!!.btnOtherLogin.visibility)
        val activity = openLogin(hideSkipLogin = false)
        val skip = activity.page().binding!!.btnOtherLogin
        assertTrue(skip.isShown)
        skip.performClick()
        assertTrue(SessionPrefs.loginFlag)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitAppWhenFinishAsksBeforeLeaving() {
        // A plain activity under the login shows whether the second back closes more than the
        // login itself.
        val below = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val activity = openLogin(exitAppWhenFinish = true)
        // The first back only shows the exit toast and keeps the login open. The second closes
        // both the login and the activity below.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.exit_login_toast_message), toast())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing && below.isFinishing)
    }

    @Test
    fun loginButtonSaysWechatIsNotInstalled() {
        val binding = openLogin().page().binding!!
        // Checking the agreement enables the login button; a tap then fails because the sandbox
        // has no WeChat app.
        binding.cbAgreement.isChecked = true
        assertTrue(binding.btnLogin.isEnabled)
        binding.btnLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("未安装微信", toast())
    }

    @Test
    fun wechatReplyBindsANewUserAndLogsInABoundOne() {
        val activity = openLogin()
        // The server knows no user for the code new-user, so the reply leads to the phone binding
        // page.
        wechatReplies("new-user")
        AppHarness.idleUntil { activity.supportFragmentManager.findFragmentByTag("BindPhoneFragment") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("BindPhoneFragment")!!.isVisible)

        // Once the code is tied to a phone, the same kind of reply logs in directly: the login
        // closes and the stored phone matches.
        server.addWechatUser("bound-user", "13800000001")
        val second = openLogin()
        wechatReplies("bound-user")
        AppHarness.idleUntil { second.isFinishing }
        assertTrue(second.isFinishing)
        assertEquals("13800000001", LoginPrefs.loginInfo?.phone)
    }

    @Test
    fun sendingACodeRunsTheCountdownOnTheButton() {
        val activity = openLogin()
        wechatReplies("new-user")
        AppHarness.idleUntil { activity.supportFragmentManager.findFragmentByTag("BindPhoneFragment") != null }
        val binding = (activity.supportFragmentManager.findFragmentByTag("BindPhoneFragment") as BindPhoneFragment).binding!!
        binding.phoneEditText.setText("13800000002")
        binding.sendCodeButton.performClick()
        // The countdown reads 60 once the server has answered. idleFor advances the paused
        // looper's clock, so 30 virtual seconds leave 30. Another 30 end the count and re-enable
        // the button.
        AppHarness.idleUntil { binding.sendCodeButton.text == "60" }
        assertNotNull(server.smsCode("13800000002"))
        assertFalse(binding.sendCodeButton.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("30", binding.sendCodeButton.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(activity.getString(R.string.start_countdown), binding.sendCodeButton.text.toString())
        assertTrue(binding.sendCodeButton.isEnabled)
    }

    @Test
    fun aLoginIsKeptSoTheMinePageShowsTheUserAndThePrivacySheetStaysAway() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the start selects tab 0 after 100 ms
        // Selecting tab 3 while logged out starts the login screen, which is built here from that
        // intent.
        main.binding.tabSegment.selectTab(3, true, false)
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { opened += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        AppHarness.tokenLogin(login, server.testPassword)
        // The user name on the mine page changes only after the token login has gone over the
        // network.
        AppHarness.idleUntil { main.findViewById<TextView>(R.id.tv_user_name)?.text == "test" }
        assertTrue(login.isFinishing && SessionPrefs.isLogin)
        assertEquals("test", main.findViewById<TextView>(R.id.tv_user_name)?.text)
        // Because the login is kept, a new login screen opens without the privacy sheet.
        assertNull(openLogin().supportFragmentManager.findFragmentByTag("FilingBottomSheetDialog"))
    }

    @Test
    fun aWrongTokenPasswordLeavesTheUserLoggedOut() {
        val activity = openLogin()
        // A wrong password ends in a toast, with nothing stored and the login still open.
        AppHarness.tokenLogin(activity, "wrong")
        AppHarness.idleUntil { toast() != null }
        assertFalse(LoginPrefs.isLoggedIn() || SessionPrefs.isLogin || activity.isFinishing)
    }
}
