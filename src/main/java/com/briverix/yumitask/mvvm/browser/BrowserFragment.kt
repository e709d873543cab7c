/*
 * Concrete browser fragment on FragmentBinding. After the base class has resolved pageUrl and the
 * bridge, it sets up the toolbar and right button, installs a web view client and loads the page
 * through WebPageLoader. The page loads only when the address is not empty and no connection is
 * required or the user is logged in. loadList reloads the current page.
 */
package com.briverix.yumitask.mvvm.browser

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import viewbinding.FragmentBinding
import com.briverix.yumitask.widget.BlackBoxWebView
import app.browser.menu.MenuClickListener
import app.coroutine.LoginPrefs
import web.WebPageLoader
import webclient.BrowserWebViewClient

/**
 * BrowserFragment - ViewBinding版 WebView浏览器
 */
class BrowserFragment : BaseBrowserFragment<FragmentBinding>() {
    override fun getBindingInflater(): (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> FragmentBinding {
        return FragmentBinding::inflate
    }

    override fun getWebView(): BlackBoxWebView {
        return binding!!.webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar配置
        val isToolbarShow = arguments?.getBoolean("isShowToolbar",true)?:true
        binding!!.toolbar.apply {

            // isShowToolbar defaults to true when the arguments or the key are missing.
            visibility = if(isToolbarShow) View.VISIBLE else View.GONE

            title.text = ""
            // The titleCentered flag makes the title gravity change happen only once for this
            // toolbar.
            if (!titleCentered) {
                title.gravity = Gravity.CENTER
                titleCentered = true
            }

            // The right button is set up only while a host activity is present, because the click
            // listener needs it.
            activity?.let { hostActivity ->
                binding!!.toolbar.rightButton?.apply {
                    // INVISIBLE rather than GONE keeps the button's space in the toolbar.
                    visibility = if (showRightButton) View.VISIBLE else View.INVISIBLE
                    setOnClickListener(MenuClickListener(hostActivity, this@BrowserFragment, this, 1))
                }
            }
        }

        // WebView配置
        binding!!.webView.apply {
            webViewClient = BrowserWebViewClient(this@BrowserFragment)
        }

        // 加载页面
        if (pageUrl.isNotEmpty()) {
            // 需要连接时，仅在满足条件后加载
            val shouldLoad = !requiresConnection || LoginPrefs.isLoggedIn()
            // For example, with requiresConnection true and the user logged out, nothing is loaded
            // and the web view stays blank.
            if (shouldLoad) {
                WebPageLoader.loadPage(
                    binding!!.webView,
                    pageUrl,
                    allowScripts,
                    headers,
                )
            }
        }
    }
    /** Reloads the page (MainActivity's refreshHomeFragment). */
    fun loadList() {
        // Does nothing when the binding is null.
        binding?.webView?.reload()
    }

    /**
     * super runs first, so the base teardown has already emptied the web view before it is
     * destroyed here and taken out of the root layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.webView.destroy()
        binding!!.root.removeView(binding!!.webView)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
