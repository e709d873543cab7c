/*
 * Registers a user with the given name and password plus the union and open IDs already held in
 * the view model's login info. A reply with an empty token shows a failure toast and changes no
 * state. Otherwise a new LoginInfo with that token is saved through LoginPrefs, and loginStatus is
 * set to true.
 */
package app.login.action

import app.coroutine.LoginPrefs
import com.blankj.utilcode.util.ToastUtils
import com.briverix.yumitask.R
import com.briverix.yumitask.data.model.LoginInfo
import com.briverix.yumitask.mvvm.login.LoginViewModel

/**
 * 注册协程
 */
class RegisterCoroutine(private val viewModel: LoginViewModel, private val name: String, private val password: String) {

    @Throws(Exception::class)
    suspend fun run() {
        // Both IDs must be present; a missing one throws before registerUser is called.
        val unionId = viewModel.loginInfo?.unionId ?: throw IllegalStateException("unionId is null")
        val openId = viewModel.loginInfo?.openId ?: throw IllegalStateException("openId is null")

        val userInfo = registerUser(name, password, unionId, openId)

        if (userInfo.token.isEmpty()) {
            ToastUtils.showShort(R.string.Data_loading_failed)
        } else {
            // The name entered for registration is stored in the phone field.
            val loginInfo = LoginInfo(
                token = userInfo.token,
                openId = viewModel.loginInfo?.openId ?: "",
                unionId = viewModel.loginInfo?.unionId ?: "",
                phone = name
            )
            LoginPrefs.saveLoginInfo(loginInfo,500L)
            // loginStatus is set only after the login info has been saved.
            viewModel.loginStatus.value = true
        }
    }
}
