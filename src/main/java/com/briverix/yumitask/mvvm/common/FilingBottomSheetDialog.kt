/*
 * Shows a privacy agreement page in the shared browser sheet at 80% of screen height, with a bold
 * title as the footer and agree/disagree buttons as the header. Returning false from
 * isSheetCancelable makes the parent set isCancelable to false. Both buttons pass this dialog and
 * a code to OnFilingButtonClickListener: 1 for agree and 0 for disagree.
 */
package com.briverix.yumitask.mvvm.common

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.briverix.yumitask.R
import com.blankj.utilcode.util.SizeUtils
import com.briverix.yumitask.databinding.FilingBinding
import listeners.OnFilingButtonClickListener
import com.qmuiteam.qmui.util.QMUIResHelper

class FilingBottomSheetDialog: CommonBrowserBottomSheetDialog()  {

    /** Told "next" when the user agrees, "cancel" when they do not. */
    var actionCallback: ((Any?, Any) -> Unit)? = null

    // 弹窗高度占屏幕比例
    override fun getHeightRatio(): Float = sheetHeightRatio

    /**
     * Read through getHeightRatio from the parent's onStart, after construction has set it; on a
     * 2400 px screen, 0.8 gives a 1920 px peek height.
     */
    private val sheetHeightRatio = 0.8f

    init {
        // The inherited onViewCreated loads pageUrl as the URL, so this sets the page shown in the
        // WebView.
        pageUrl = "https://api.privacy.example/workPrivacy.html"
    }
    override fun isSheetCancelable(): Boolean = false

    override fun createFooterView(parent: FrameLayout): View? {
        // 1. 创建 TextView
        val footer = TextView(context).apply {
            text = "隐私协议"
            setTextColor(QMUIResHelper.getAttrColor(context, R.attr.baseColorText))
            textSize = 16f
            setTypeface(null, Typeface.BOLD)
            // 居中，底部留出 padding
            setPadding(paddingLeft, paddingTop, paddingRight, SizeUtils.dp2px(24f))
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }
        return footer
    }



    // ========= Header：协议按钮区域 =========
    override fun createHeaderView(parent: FrameLayout): View? {
        // Inflated through a theme wrapper so the header layout's buttons take the OutlinedButton
        // style; attachToRoot is false because the parent's onCreateView adds the view.
        val headerView = LayoutInflater.from(
            ContextThemeWrapper(parent.context, R.style.OutlinedButton)
        ).inflate(
            R.layout.filing, parent, false
        )
        val headerBinding = FilingBinding.bind(headerView)

        headerBinding.run {
            // 绑定按钮点击事件
            legalAgreeButton.setOnClickListener(OnFilingButtonClickListener(this@FilingBottomSheetDialog, 1))
            // Tints the disagree button with the theme's third background colour so it stands
            // apart from the agree button.
            legalDisagreeButton.backgroundTintList =
                ColorStateList.valueOf(
                    QMUIResHelper.getAttrColor(
                        root.context,
                        R.attr.baseColorThirdBackground
                    )
                )
            legalDisagreeButton.setOnClickListener(
                OnFilingButtonClickListener(this@FilingBottomSheetDialog, 0)
            )
        }
        return headerBinding.root
    }




}
