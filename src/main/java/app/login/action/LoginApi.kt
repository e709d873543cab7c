package app.login.action

import com.briverix.yumitask.data.model.LoginInfo
import com.drake.net.Get
import com.drake.net.Post
import kotlinx.coroutines.coroutineScope

/** `wechat/login`: the login info of the WeChat user behind the auth code (no phone until one is bound). */
suspend fun fetchLoginInfo(code: String): LoginInfo = coroutineScope {
    // Suspends until the response parses as LoginInfo; a failure is thrown from here.
    Get<LoginInfo>("wechat/login") { param("code", code) }.await()
}

/** `register`: binds the phone (name) with its SMS code (password) to the WeChat user. */
suspend fun registerUser(name: String, password: String, unionId: String, openId: String): LoginInfo = coroutineScope {
    // Values are sent as given; a blank phone or code is not rejected here.
    Post<LoginInfo>("register") {
        param("name", name)
        param("password", password)
        param("unionId", unionId)
        param("openId", openId)
    }.await()
}
