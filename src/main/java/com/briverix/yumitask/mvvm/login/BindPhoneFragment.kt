/*
 * Collects a phone number and a verification code and hands each to a coroutine action launched on
 * the shared LoginViewModel. The send button reads only the phone field, while the login button
 * reads the phone and the trimmed code, and both hide the keyboard first. Countdown values from
 * the view model are forwarded to an ActionDispatcher while this fragment's view is alive. Because
 * the view model is scoped to the activity, anything these actions set on it reaches
 * LoginActivity's observers.
 */
package com.briverix.yumitask.mvvm.login

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.scopeNetLife
import app.login.action.EncryptSendCodeCoroutine
import app.login.action.RegisterCoroutine
import app.sequence.ActionDispatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.briverix.yumitask.databinding.FragmentBindPhoneBinding
import com.briverix.yumitask.mvvm.base.BaseFragment

/**
 * 绑定手机号码 Fragment
 *
 * 该 Fragment 用于用户输入手机号并请求发送验证码
 */
class BindPhoneFragment : BaseFragment<FragmentBindPhoneBinding>() {

    // 和同级 Fragment 共用一个由 Activity 持有的 ViewModel
    private val viewModel by activityViewModels<LoginViewModel> { LoginViewModel.FACTORY }

    override fun getBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentBindPhoneBinding = FragmentBindPhoneBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read once here, so both click lambdas use the binding of the view created in this call.
        val binding = binding!!
        // 发送验证码按钮点击事件
        binding.sendCodeButton.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            // The phone is passed exactly as typed, whereas the code at the login button is
            // trimmed.
            val phone = binding.phoneEditText.text.toString()
            // Launched in a scope bound to the shared view model rather than to this fragment's
            // view.
            viewModel.scopeNetLife { EncryptSendCodeCoroutine(viewModel, phone).run() }
        }

        // 倒计时的每一跳显示在发送按钮上
        viewModel.countdownLiveData.observe(viewLifecycleOwner) { ActionDispatcher(this, 2).invoke(it) }

        // 获得焦点
        binding.phoneEditText.requestFocus()

        // 验证码最多 6 位
        binding.codeEditText.filters = arrayOf(InputFilter.LengthFilter(6))

        // 登录/绑定手机号按钮点击事件
        binding.loginButton.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            val phone = binding.phoneEditText.text.toString()
            // The input filter caps typed input at 6 characters, and trimming strips surrounding
            // spaces before the code is sent.
            val code = binding.codeEditText.text.toString().trim()
            // 开始绑定流程；成功后 loginStatus 变为 true
            viewModel.scopeNetLife { RegisterCoroutine(viewModel, phone, code).run() }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
