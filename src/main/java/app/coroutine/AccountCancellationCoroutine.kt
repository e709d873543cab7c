package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

import com.jeremyliao.liveeventbus.LiveEventBus

import app.deferred.NetDeferred
import app.settings.SettingsAction
import app.setup.UserCache
import app.session.SessionPrefs

/**
 *   用户注销
 */
class AccountCancellationCoroutine(private val settingsAction: SettingsAction) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The new SupervisorJob replaces the scope's job as parent, so a failure here does not
        // cancel the caller's scope. await still rethrows it.
        val job = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            NetPostCoroutine("deregistration", null) {
                add("token", LoginPrefs.loginInfo?.token)
            }(this)
        })
        job.await()

        //成功后清除用户信息
        LoginPrefs.loginInfo = null
        UserCache.userInfo = null
        SessionPrefs.isLogin = false
        LiveEventBus.get<Boolean>("isLogin").post(false)
        settingsAction.invoke()
    }
}
