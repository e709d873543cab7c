/*
 * Receives WeChat's callbacks in a short-lived activity. Each incoming intent, whether from
 * onCreate or onNewIntent, goes to the SDK's handleIntent with this activity as handler, and the
 * activity finishes right after. Only a successful login auth response passes its code on, through
 * the event bus key AUTH_CODE.
 */
package com.briverix.yumitask.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信回调入口：微信登录授权的 SendAuth.Resp 带回 code，交给登录页
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the latest WeChat call.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // 只有授权成功的登录回复带 code
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LiveEventBus.get<String>(AUTH_CODE).post(resp.code)
        }
    }

    companion object {
        const val AUTH_CODE = "wxAuthCode"
    }
}
