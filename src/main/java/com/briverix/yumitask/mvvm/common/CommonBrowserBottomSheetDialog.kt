/*
 * Shows a web page in a Material bottom sheet, with optional header and footer views supplied by
 * subclasses through the create hooks. onCreateDialog applies the cancelable flag. onCreateView
 * inflates the sheet layout and inserts whatever the hooks return. onViewCreated loads pageUrl
 * into the WebView, and onStart sizes the sheet to a fraction of screen height and registers a
 * back handler on newer Android.
 */
package com.briverix.yumitask.mvvm.common

import android.app.Dialog
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.briverix.yumitask.R
import com.briverix.yumitask.mvvm.base.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.briverix.yumitask.databinding.BottomSheetBinding
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

/**
 * 通用底部弹窗：WebView 加上可选的 header 与 footer
 *  - 子类只需覆写 createHeaderView / createFooterView
 */
open class CommonBrowserBottomSheetDialog : BaseBottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: BottomSheetBinding

    /** 控制弹窗是否可取消，子类可覆写 */
    open fun isSheetCancelable(): Boolean = true

    /** 弹窗高度占屏幕比例，子类可覆写 */
    open fun getHeightRatio(): Float = 0.9f

    /**
     * 创建 Header，子类可覆写
     */
    open fun createHeaderView(parent: FrameLayout): View? = null

    /**
     * 创建 Footer，子类可覆写
     */
    open fun createFooterView(parent: FrameLayout): View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the superclass dialog is returned and the cancelable flag is not
        // applied here.
        val ctx = context ?: return super.onCreateDialog(savedInstanceState)
        return BottomSheetDialog(ctx).also {
            isCancelable = isSheetCancelable()
        }
    }

    /**
     * The layout's header and footer containers are passed to the hooks as parents, a null return
     * leaves that container empty, and each view is added with its own layoutParams.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 1) 得到主布局
        val root = inflater.inflate(R.layout.bottom_sheet, container, false)

        // 2) 用 Binding 拿到所有子 View
        val sheetBinding = BottomSheetBinding.bind(root)

        // 3) 添加 Footer

        createFooterView(sheetBinding.legalFooterContainer)?.also { footerView ->
            sheetBinding.legalFooterContainer.addView(footerView, footerView.layoutParams)
        }

        // 4) 添加 Header
        createHeaderView(sheetBinding.legalHeaderContainer)?.also { headerView ->
            sheetBinding.legalHeaderContainer.addView(headerView, headerView.layoutParams)
        }


        // 保存 binding
        binding = sheetBinding

        return root
    }

    override fun onStart() {
        super.onStart()
        // 调整 bottomSheet 高度比例
        view?.post {
            // Posted so it runs after layout, reading the behavior from the parent of this
            // fragment's view; BottomSheetBehavior.from throws if that parent has none.
            BottomSheetBehavior.from(requireView().parent as View).apply {
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                // Example: a 2400 px screen with the default ratio 0.9 gives a peek height of 2160
                // px, which the collapsed state then shows.
                peekHeight = (screenHeight * getHeightRatio()).toInt()
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // From API 33 a back gesture runs this callback, which finishes the hosting activity
        // rather than only closing the sheet; it is registered again on each onStart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            dialog?.onBackInvokedDispatcher?.also { dispatcher ->
                dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, OnBackInvokedCallback { requireActivity().finish() })
            }
        }
    }



    companion object {
        const val DEFAULT_VALUE = 0x00000000
    }

    /**
     * Runs after onCreateView, so binding is already set here; the WebView loads whatever pageUrl
     * holds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 加载 Web 内容
        binding.webView.loadUrl(pageUrl)
    }


}
