/*
 * Starts a WeChat payment for a VIP product. It stores the listener on WXPayEntryActivity, fetches
 * prepay data for the product, then sends a PayReq built from that data through the given API.
 * Failures are reported only as short toasts and are never rethrown.
 */
package app.coroutine

import app.exception.WxPayException
import com.briverix.yumitask.wxapi.PaymentCallback
import com.briverix.yumitask.manager.PaymentManager
import com.briverix.yumitask.wxapi.WXPayEntryActivity
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.coroutineScope

suspend fun wechatPayForVip(listener: PaymentCallback, productId: Int, wxApi: IWXAPI) {
    // 设置回调对象
    WXPayEntryActivity.paymentCallback = listener

    try {
        // coroutineScope waits for the prepay fetch and any children it starts, and rethrows their
        // failure into the catch blocks below.
        val prepayInfo: PaymentManager.PrepayInfo = coroutineScope {
            PrepayInfoCoroutine(productId)(this)
        }

        val req = PayReq()
        req.appId = "YOUR_WECHAT_APP_ID"
        req.partnerId = "partnerId"
        req.prepayId = prepayInfo.prepayId
        req.packageValue = "Sign=WXPay"
        req.nonceStr = prepayInfo.nonceStr
        req.timeStamp = prepayInfo.timesMap
        req.sign = prepayInfo.sign
        wxApi.sendReq(req)

    } catch (ex: WxPayException) {
        val text = "支付异常: code: ${ex.code}, msg: ${ex.msg}"
        ToastUtils.showShort(text)
    } catch (ex: NullPointerException) {
        val text = "支付异常: app test null data"
        ToastUtils.showShort(text)
    } catch (ex: Exception) {
        val text = "支付异常: ${ex.message}"
        ToastUtils.showShort(text)
    }
}
