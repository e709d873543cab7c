/*
 * Opens MembershipActivity through the route "/membership/Membership" on the application context,
 * takes the started intent from the shadow and builds the activity from it. The tests check the
 * user id, expiry and agreement text with its link sheet, the prices loaded from the ApiServer
 * with their checked card, and a purchase that records an order on the server and reports the pay
 * result through WXPayEntryActivity as a toast. stop clears LoginPrefs and UserCache, which are
 * global, so the next test starts logged out.
 */
package com.briverix.yumitask.mvvm.membership

import android.os.Bundle
import android.text.Spanned
import android.webkit.WebView
import android.text.style.ClickableSpan
import android.widget.TextView
import apistub.ApiServer
import app.cache.UserCache
import app.coroutine.LoginPrefs
import com.briverix.yumitask.AppHarness
import com.briverix.yumitask.R
import com.briverix.yumitask.data.model.LoginInfo
import com.briverix.yumitask.data.model.MembershipPriceItem
import com.briverix.yumitask.data.model.UserInfo
import com.drake.brv.utils.bindingAdapter
import com.briverix.yumitask.mvvm.common.CommonBrowserBottomSheetDialog
import com.briverix.yumitask.wxapi.WXPayEntryActivity
import com.drake.net.Get
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.therouter.router.Navigator
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The membership screen opened from its route, its prices and purchase through the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class MembershipActivityTest {
    private val server: ApiServer = AppHarness.start()

    @After
    fun stop() {
        LoginPrefs.loginInfo = null
        UserCache.userInfo = null
        server.close()
    }

    /**
     * Navigator only starts an intent. The shadow's nextStartedActivity returns that intent and
     * removes it from the queue, and buildActivity(...).setup() then runs it.
     */
    private fun open(): MembershipActivity {
        val app = RuntimeEnvironment.getApplication()
        Navigator("/membership/Membership").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(MembershipActivity::class.java, intent).setup().get()
    }

    /**
     * Prices arrive after setup, so this waits for an adapter with a bound first holder and then
     * casts each BRV model to MembershipPriceItem.
     */
    private fun prices(activity: MembershipActivity): List<MembershipPriceItem> {
        val list = activity.binding.priceList
        AppHarness.idleUntil { list.adapter != null && list.findViewHolderForAdapterPosition(0) != null }
        return list.bindingAdapter.models!!.map { it as MembershipPriceItem }
    }

    /** blankj's ToastUtils shows its text in a view of its own. */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun showsTheUserExpiryAndAgreementWhoseLinkOpensTheSheet() {
        // Logged in with a cached id and expiry, the header shows "排单用户 " plus the id and the
        // expiry after its label.
        LoginPrefs.loginInfo = LoginInfo(token = "t", phone = "13800000000")
        UserCache.userInfo = UserInfo(id = "42", expire = "2030-01-01")
        val activity = open()
        assertEquals("排单用户 42", activity.binding.tvUserId.text.toString())
        assertEquals("会员到期时间：2030-01-01", activity.binding.tvExpire.text.toString())
        val agreement = activity.binding.tvAgreement
        assertEquals("开通即表示您已阅读并同意《会员服务协议》", agreement.text.toString())

        (agreement.text as Spanned).getSpans(0, agreement.length(), ClickableSpan::class.java).single().onClick(agreement)
        // The agreement text must contain exactly one ClickableSpan. Clicking it opens the sheet
        // later, hence the wait, and the sheet loads the privacy page.
        AppHarness.idleUntil { activity.supportFragmentManager.findFragmentByTag("CommonBrowserBottomSheetDialog") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("CommonBrowserBottomSheetDialog") as CommonBrowserBottomSheetDialog
        assertEquals("https://api.privacy-site.example/workPrivacy.html", shadowOf(sheet.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // After a logout, refreshMembershipInfo shows the R.string.channel text in place of the
        // user id.
        LoginPrefs.loginInfo = null
        activity.refreshMembershipInfo()
        assertEquals(activity.getString(R.string.channel), activity.binding.tvUserId.text.toString())
    }

    @Test
    fun pricesFromTheApiOneCardEachLastCheckedAndATapMovesTheCheck() {
        val activity = open()
        val items = prices(activity)
        // There are three prices, with ids 1 to 3; only the last starts checked, and its card
        // shows 168.0.
        assertEquals(listOf(1, 2, 3), items.map { it.data.id })
        assertEquals(listOf(false, false, true), items.map { it.isSelect })
        val list = activity.binding.priceList
        assertEquals("168.0", list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_price_value)!!.text.toString())

        // A tap moves the check: isSelect changes on the same model objects read before, and
        // checkedPositions holds only position 0.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf(true, false, false), items.map { it.isSelect })
        assertEquals(listOf(0), list.bindingAdapter.checkedPositions)
    }

    @Test
    fun purchaseAsksForAPrepayOfTheCheckedPriceAndNothingIsPaid() {
        // A token issued by the server is stored, so the purchase request carries it.
        val token = runBlocking { JSONObject(Get<String>("gen/tk") { param("password", server.testPassword) }.await()).getString("data") }
        LoginPrefs.loginInfo = LoginInfo(token = token, phone = "test")
        val activity = open()
        prices(activity)
        activity.binding.purchaseButton.performClick()
        AppHarness.idleUntil { server.orders().isNotEmpty() }
        // The single order has product id 3, the price checked by default, and the user stays
        // non-vip because nothing was paid.
        assertEquals(3, server.orders().single().productId)
        assertFalse(server.users().single().vip)

        // WeChat would open the pay entry with the result; the screen shows it.
        val app = RuntimeEnvironment.getApplication()
        // Builds the bundle the WeChat SDK delivers: the token key, a PayResp with ERR_COMM and
        // its errStr, sent through MMessageActV2 to this app's WXPayEntryActivity.
        val result = Bundle().apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
        PayResp().apply { errCode = BaseResp.ErrCode.ERR_COMM; errStr = "支付失败" }.toBundle(result)
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://sendresp"
            bundle = result
        })
        // The send only starts an intent; building WXPayEntryActivity from it handles the response
        // and toasts errStr.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertEquals("支付失败", toast())

        // The next request fails with HTTP 500, so the test waits until the toast differs from the
        // earlier failure and then expects the "支付异常" prefix.
        server.failNext(500)
        activity.binding.purchaseButton.performClick()
        AppHarness.idleUntil { toast() != "支付失败" }
        assertTrue(toast()!!.startsWith("支付异常"))
    }
}
