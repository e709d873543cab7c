package app.coroutine

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Shares the browser page (url, title, description, thumbnail) to a WeChat chat; run by the share
 * button once the user is logged in; without WeChat installed it says so, as the login button does.
 */
class ShareContent(
    private val activity: FragmentActivity,
    private val url: String,
    private val title: String,
    private val content: String,
    private val thumb: Bitmap,
) : () -> Unit {

    override fun invoke() {
        // A fresh API object is created on every share; nothing is kept between shares.
        val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
        // Checked before the message is built, so nothing is sent when WeChat is absent.
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("未安装微信")
            return
        }
        val message = WXMediaMessage(WXWebpageObject(url))
        message.title = title
        message.description = content
        message.setThumbImage(thumb)
        val req = SendMessageToWX.Req()
        // The current milliseconds make each transaction distinct, e.g. "webpage" followed by that
        // number.
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        // The session scene sends the page to a chat, not to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }
}
