package com.briverix.yumitask.mvvm.login

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briverix.yumitask.databinding.FragmentBindPhoneBinding
import com.briverix.yumitask.mvvm.base.BaseFragment
import com.briverix.yumitask.util.ViewModelFactory

/**
 * 绑定手机号码 Fragment
 *
 * 该 Fragment 用于用户输入手机号并请求发送验证码
 */
class BindPhoneFragment : BaseFragment<FragmentBindPhoneBinding>() {

    // 和同级 Fragment 共用一个由 Activity 持有的 ViewModel
    private val viewModel by activityViewModels<LoginViewModel> { ViewModelFactory() }

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentBindPhoneBinding = FragmentBindPhoneBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 发送验证码按钮点击事件
        binding.sendCodeButton.setOnClickListener {
            // Both buttons hide the keyboard before calling the ViewModel, so the soft keyboard
            // does not stay over whatever the request result shows.
            hideKeyboard()
            viewModel.requestSendCode(
                binding.phoneEditText.text.toString(), countryCode = "+86",
            )
        }

        // 获得焦点
        binding.phoneEditText.requestFocus()

        // 验证码最多 6 位
        binding.codeEditText.filters = arrayOf(InputFilter.LengthFilter(6))

        // 登录/绑定手机号按钮点击事件
        binding.loginButton.setOnClickListener {
            hideKeyboard()
            // The phone is read again here rather than reused from the send-code step, so an edit
            // made after sending the code is what gets bound.
            viewModel.phone = binding.phoneEditText.text.toString()
            // The button's tag is inserted at index 0 of interName, so the most recent entry is
            // always first; a null tag is stored as the text "null".
            viewModel.interName.add(0, it.tag.toString())
            // 通知 LoginViewModel 开始绑定流程
            viewModel.requestLoginIn(
                mode = 0,
                countryCode = "+86",
                code = binding.codeEditText.text.toString().trim()
            )
        }

        // 监听绑定结果
        viewModel.kickOut.observe(viewLifecycleOwner) {
            // The callback is nullable, so a kick-out event with no callback set is ignored.
            searchChildHolderCallback?.invoke(binding.root, this)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
