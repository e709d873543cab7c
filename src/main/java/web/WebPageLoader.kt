package web

import android.webkit.WebView

/**
 * The web page loader of the browser page (BrowserFragment and the home tabs).
 */
object WebPageLoader {

    /** Loads url into webView with the given request headers; scripts run only when allowScripts. */
    @JvmStatic
    fun loadPage(webView: WebView, url: String, allowScripts: Boolean, headers: Map<String, String>) {
        // Set before loadUrl so the setting already covers the page being loaded.
        webView.settings.javaScriptEnabled = allowScripts
        webView.loadUrl(url, headers)
    }
}
