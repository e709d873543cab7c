/*
 * Receives WeChat's pay result. The intent from onCreate or onNewIntent goes to handleIntent on
 * one lazily built API object, and onResp passes a pay response's errStr to the static
 * paymentCallback.
 */
package com.briverix.yumitask.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The screen WeChat opens after a payment: it hands the pay result to paymentCallback, set by the
 * payment that was started, and closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private val api by lazy { WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errStr may be null, and the callback receives it as is; if no callback is set, the
            // result is dropped.
            paymentCallback?.onResult(resp.errStr)
        }
        // Finishes for every response type, not only pay responses.
        finish()
    }

    companion object {
        /**
         * Static, so it outlives each activity instance; nothing here clears it, so it keeps the
         * last callback set.
         */
        @JvmStatic
        var paymentCallback: PaymentCallback? = null
    }
}
