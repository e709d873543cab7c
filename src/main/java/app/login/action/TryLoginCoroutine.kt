/*
 * Exchanges an auth code for user info and routes the result. Without a phone, the info is kept in
 * the view model and loginResult is signalled. With both a phone and a token, viewModel.login
 * takes over. With a phone but no token, a toast is shown.
 */
package app.login.action

import com.blankj.utilcode.util.ToastUtils
import com.briverix.yumitask.R
import com.briverix.yumitask.mvvm.login.LoginViewModel

/**
 * 尝试登录协程
 */
class TryLoginCoroutine(private val viewModel: LoginViewModel, private val authCode: String) {

    @Throws(Exception::class)
    suspend fun run() {
        val userInfo = fetchLoginInfo(authCode)

        if (userInfo.phone.isEmpty()) {
            viewModel.loginInfo = userInfo
            viewModel.loginResult.value = Unit
        } else {
            if (userInfo.token.isEmpty()) {
                ToastUtils.showShort(R.string.Data_serialization_exception)
            } else {
                viewModel.login(userInfo)
            }
        }
    }
}
