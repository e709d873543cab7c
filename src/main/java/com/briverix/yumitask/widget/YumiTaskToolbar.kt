package com.briverix.yumitask.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.briverix.yumitask.R
import com.google.android.material.button.MaterialButton

/**
 * The browser page's toolbar, as the browser layout declares it: a title and a right button.
 */
class YumiTaskToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Added first and full size, so the right button added later draws above it.
     */
    val title = TextView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Set once the title has been centered. */
    var titleCentered = false

    /**
     * Pinned to the end edge and centered vertically, labelled with the share string.
     */
    val rightButton: MaterialButton? = MaterialButton(context).also {
        it.setText(R.string.share)
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }
}
