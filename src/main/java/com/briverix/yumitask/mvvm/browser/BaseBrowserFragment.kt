package com.briverix.yumitask.mvvm.browser

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import callback.JsRouteCallback
import com.briverix.yumitask.mvvm.base.BaseFragment
import com.briverix.yumitask.utils.YumiTaskJsInterface
import com.briverix.yumitask.widget.BlackBoxWebView
import androidx.viewbinding.ViewBinding as BindingHolder

/**
 * BaseBrowserFragment - Base class for WebView-based fragments
 * with JS-to-Native bridge support.
 */
abstract class BaseBrowserFragment<T : BindingHolder> : BaseFragment<T>() {

    var htmlContent: String = ""
    var baseUrl: String = ""
    var encoding: String = ""
    var headers: Map<String, String> = mapOf()
    var requiresConnection: Boolean = false
    var allowScripts: Boolean = true
    var showRightButton: Boolean = true

    abstract fun getWebView(): BlackBoxWebView

    override fun onDestroyView() {
        // Blank page first, then cache clear, then destroy; this runs before super so the view
        // still exists.
        getWebView().loadDataWithBaseURL(null, "", "text/html", "UTF-8", null)
        getWebView().clearCache(true)
        getWebView().destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView: WebView = getWebView()
        webView.setBackgroundColor(Color.TRANSPARENT)
        val jsInterface = YumiTaskJsInterface()
        // The callback holds this fragment, so the bridge can route back into it.
        jsInterface.routerToNativeCallback = JsRouteCallback(this, 1)
        // Registered after super.onViewCreated; the page sees the bridge under this name.
        webView.addJavascriptInterface(jsInterface, "YumiTaskJsInterface")
    }
}
