package com.briverix.yumitask.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The browser page's toolbar, as the browser layout declares it.
 */
class YumiTaskToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
