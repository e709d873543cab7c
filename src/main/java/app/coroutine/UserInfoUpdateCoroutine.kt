/*
 * Loads the user info from the server into UserCache, tags crash reports with its id when
 * reporting is enabled, then passes it to the optional callback.
 */
package app.coroutine

import app.cache.UserCache
import com.briverix.yumitask.YumiTaskApplication
import com.briverix.yumitask.data.model.UserInfo
import com.drake.net.Get
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.updateUserInfo(onResult: ((UserInfo) -> Unit)? = null) {
    UserCache.userInfo = Get<UserInfo>("user/info").await()

    // 崩溃捕获 使用用户id作为设备id
    if (YumiTaskApplication.crashReportEnabled) {
        CrashReport.setDeviceId(YumiTaskApplication.getAppContext(), (UserCache.userInfo ?: UserInfo()).id)
    }

    // A null cached value becomes a default UserInfo, so the callback always receives a non-null
    // object.
    onResult?.invoke(UserCache.userInfo ?: UserInfo())
}
