/*
 * Base for WebView fragments. In onViewCreated it reads the page address, share title and share
 * button flag from the route's arguments, adds any route query parameters to the address, and
 * registers a JS bridge on the subclass's web view. onDestroyView empties, clears and destroys
 * that same web view before the view is torn down.
 */
package com.briverix.yumitask.mvvm.browser

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.sequence.ActionDispatcher
import com.briverix.yumitask.mvvm.base.BaseFragment
import com.briverix.yumitask.utils.YumiTaskJsInterface
import com.briverix.yumitask.widget.BlackBoxWebView
import com.therouter.router.AutowiredItem
import com.therouter.router.autowired.DefaultObjectParser
import androidx.viewbinding.ViewBinding

/**
 * BaseBrowserFragment - Base class for WebView-based fragments
 * with JS-to-Native bridge support.
 */
abstract class BaseBrowserFragment<T : ViewBinding> : BaseFragment<T>() {

    @JvmField var pageUrl: String = ""
    @JvmField var shareTitle: String = ""
    @JvmField var shareContent: String = ""
    @JvmField var headers: Map<String, String> = mapOf()
    var requiresConnection: Boolean = false
    @JvmField var allowScripts: Boolean = true
    var showRightButton: Boolean = true

    abstract fun getWebView(): BlackBoxWebView

    override fun onDestroyView() {
        // An empty document is loaded before clearing the cache and destroying, and all of it runs
        // before super so getWebView can still reach the binding.
        getWebView().loadDataWithBaseURL(null, "", "text/html", "UTF-8", null)
        getWebView().clearCache(true)
        getWebView().destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The route extras (the fragment's arguments) give the page, its share title and the
        // share button; no generated injector fills them.
        arguments?.let {
            // Each getString and getBoolean falls back to the field's current value, so a missing
            // extra leaves the default unchanged.
            pageUrl = it.getString("targetUrl", pageUrl)
            shareTitle = it.getString("title", shareTitle)
            showRightButton = it.getBoolean("isShowShareButton", showRightButton)
            // The route's queryParams come through TheRouter's withObject, which its object parser reads.
            val item = AutowiredItem("java.util.Map", "queryParams", 0, "", javaClass.name, "queryParams", false, "")
            DefaultObjectParser().parse<Map<*, *>>("java.util.Map", this, item)?.let { params ->
                val uri = Uri.parse(pageUrl).buildUpon()
                // Keys and values go through string templates, so a null value is added as the
                // text null. For example, pageUrl "page" with params {a=2} becomes "page?a=2".
                params.forEach { (key, value) -> uri.appendQueryParameter("$key", "$value") }
                pageUrl = uri.build().toString()
            }
        }
        val webView: WebView = getWebView()
        webView.setBackgroundColor(Color.TRANSPARENT)
        val jsInterface = YumiTaskJsInterface()
        // Calls from the page's script that ask for native routing are passed to this dispatcher.
        jsInterface.routerToNativeCallback = ActionDispatcher(this, 1)
        // Page scripts reach the bridge under the global name YumiTaskJsInterface.
        webView.addJavascriptInterface(jsInterface, "YumiTaskJsInterface")
    }
}
