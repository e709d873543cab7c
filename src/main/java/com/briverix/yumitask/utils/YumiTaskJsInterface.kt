package com.briverix.yumitask.utils

import android.webkit.JavascriptInterface

/**
 * The JS bridge the browser page registers as "YumiTaskJsInterface": the page asks for a native
 * route with a JSON string ({path, title, isAddCommonParameter}).
 */
class YumiTaskJsInterface {

    var routerToNativeCallback: ((String?) -> Any?)? = null

    /**
     * Page JavaScript calls this on a WebView thread, not the main thread.
     */
    @JavascriptInterface
    fun routerToNative(json: String?) {
        // With no callback set, the page's request is dropped.
        routerToNativeCallback?.invoke(json)
    }
}
