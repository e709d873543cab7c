package webclient

import android.webkit.WebView
import android.webkit.WebViewClient
import com.briverix.yumitask.mvvm.browser.BrowserFragment

/**
 * The browser page's WebViewClient: pages open inside the WebView, and the toolbar shows the
 * loaded page's title.
 */
class BrowserWebViewClient(private val fragment: BrowserFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // The ?. chain skips the title when the binding or toolbar is null.
        fragment.binding?.toolbar?.title?.text = view.title
    }
}
