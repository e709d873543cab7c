/*
 * Shows a membership sharing sheet, inflated with the OutlinedButton theme, that opens at full
 * screen height and can be dismissed. onCreateView stores the binding. onViewCreated attaches
 * ShareMembershipClickListener to the icon with code 0 and to the button with code 1. onStart
 * sizes the sheet once layout has run.
 */
package com.briverix.yumitask.mvvm.common

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briverix.yumitask.R
import com.briverix.yumitask.mvvm.base.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import viewbinding.SideSheetBinding
import listeners.ShareMembershipClickListener

class ShareGetFreeMembershipDialog : BaseBottomSheetDialogFragment() {
    private lateinit var binding: SideSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context the superclass dialog is used and isCancelable is not set here.
        val ctx = context ?: return super.onCreateDialog(savedInstanceState)
        return BottomSheetDialog(ctx).also {
            isCancelable = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 1) 得到主布局
        val root = LayoutInflater.from(
            ContextThemeWrapper(context, R.style.OutlinedButton)
        ).inflate(R.layout.side_sheet, container, false)


        // 2) 用 Binding 拿到所有子 View
        val sheetBinding = SideSheetBinding.bind(root)
        // 保存 binding
        binding = sheetBinding

        return root
    }

    override fun onStart() {
        super.onStart()
        // 调整 bottomSheet 高度比例
        view?.post {
            BottomSheetBehavior.from(requireView().parent as View).apply {
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                // Multiplying by 1 makes the peek height the full screen height, for example 2400
                // px, so the collapsed sheet shows at full size.
                peekHeight = (screenHeight * 1).toInt()
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0x00000000
    }

    /**
     * binding can be read here because onCreateView has already assigned it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 绑定点击事件
        val iconClickListener = ShareMembershipClickListener(this, 0)
        binding.icon.setOnClickListener(iconClickListener)
        binding.button.setOnClickListener(ShareMembershipClickListener(this, 1))


    }



}
