/*
 * Sends a deregistration request with the stored login token on the IO dispatcher and waits for
 * it. When the call returns, it clears the saved login, the cached user and the session flag,
 * posts false on the "isLogin" event and runs settingsAction. launch() hands the same sequence to
 * DispatchLauncher instead of a caller's scope.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

import com.jeremyliao.liveeventbus.LiveEventBus

import app.dispatch.DispatchLauncher
import app.settings.SettingsAction
import app.cache.UserCache
import com.briverix.yumitask.util.SessionPrefs

/**
 *   用户注销
 */
class AccountCancellationCoroutine(private val settingsAction: SettingsAction) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val job = scope.async(Dispatchers.IO + SupervisorJob()) {
            NetPostCoroutine("deregistration", null) {
                param("token", LoginPrefs.loginInfo?.token)
            }(this)
        }
        // await rethrows a failed request, so none of the clearing below runs unless the call
        // returned.
        job.await()

        //成功后清除用户信息
        LoginPrefs.loginInfo = null
        UserCache.userInfo = null
        SessionPrefs.isLogin = false
        LiveEventBus.get<Boolean>("isLogin").post(false)
        settingsAction.invoke()
    }

    /** Starts the request and, on success, the clearing in DispatchLauncher's scope. */
    fun launch() {
        val block: suspend CoroutineScope.() -> Unit = { invoke(this) }
        @Suppress("UNCHECKED_CAST")
        DispatchLauncher.launch(block as (CoroutineScope, Continuation<Unit>) -> Any?)
    }
}
