/*
 * Holds the login session in the "account_config" MMKV store and gates actions on it. isLoggedIn
 * decides from loginInfo. saveLoginInfo writes loginInfo and launches updateUserInfo once the
 * record counts as logged in. requireLogin either runs the action at once or parks it in
 * loginCallback and opens the login route.
 */
package app.coroutine

import android.content.Context

import com.briverix.yumitask.YumiTaskApplication
import com.briverix.yumitask.data.model.LoginInfo
import com.tencent.mmkv.MMKV

import java.lang.reflect.ParameterizedType

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import app.json.JsonUtil
import app.dispatch.DispatchLauncher
import app.mmkv.MmkvStore
import app.prefs.MmkvDelegate
import com.therouter.router.Navigator

@MmkvStore(mmapID = "account_config")
object LoginPrefs {

    @JvmField
    var loginCallback: (()->Unit)? = null

    // 初始化加载   加载之前存漯的历史登录信息
    var loginInfo: LoginInfo? by MmkvDelegate<LoginInfo?>(
        MMKV.defaultMMKV().decodeString("loginInfo")?.let { json ->
            try {
                // The anonymous TypeToken subclass keeps LoginInfo as its superclass type
                // argument, which is read back to give Moshi the target type.
                val genericSuperclass = object : JsonUtil.TypeToken<LoginInfo>() {}.javaClass.genericSuperclass as ParameterizedType
                JsonUtil.moshi.adapter<LoginInfo>(genericSuperclass.actualTypeArguments.first()).fromJson(json)
            } catch (e: Exception) {
                // A stored string that fails to parse leaves the session starting as logged out.
                e.printStackTrace()
                null
            }
        }
    ) { null }

    /**
     * Needs a record whose token and phone are both non-blank, so a whitespace-only token counts
     * as logged out.
     */
    fun isLoggedIn(): Boolean { val info = loginInfo; return info != null && !info.token.isBlank() && !info.phone.isBlank() }

    suspend fun saveLoginInfo(loginInfo: LoginInfo? ,delayTime :Long = 0) {
        this.loginInfo = loginInfo
        delay(delayTime)
        // Checked after the delay, so a record without token or phone is still stored but starts
        // no refresh.
        if (!isLoggedIn()) return
        val refresh: suspend CoroutineScope.() -> Unit = { updateUserInfo() }
        @Suppress("UNCHECKED_CAST")
        DispatchLauncher.launch(refresh as (CoroutineScope, Continuation<Unit>) -> Any?)
    }

    /**
     * 检查登录状态，如果未登录则跳转到登录页面
     * @param context 上下文
     * @param onSuccess 登录成功后的回调（可选）
     */
    fun requireLogin(context: Context? ,onSuccess: (() -> Unit)? = null) {
        if (isLoggedIn()) {
            // 已登录，直接执行成功回调
            onSuccess?.invoke()
        } else {
            // 未登录，设置回调并跳转到登录页面
            loginCallback = onSuccess
            val navigator = Navigator("/login/Login")
            navigator.extras.putBoolean("hideSkipLogin", true)
            navigator.extras.putBoolean("doAfterLoginFlag", true)
            navigator.navigation(context ?: YumiTaskApplication.getAppContext(), null)
        }
    }
}
