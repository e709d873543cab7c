package com.briverix.yumitask.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's WebView, as the browser layout declares it.
 */
class BlackBoxWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
