/*
 * Sets up the app process: attachBaseContext stores the instance for the static getAppContext
 * accessor, and onCreate initializes MMKV before it reads the SessionPrefs and LoginPrefs values
 * that drive the theme, logging, network host and crash reporting. Each network request goes
 * through HeaderInjector, which adds platform, version and token headers. Network errors go to
 * ErrorHandler. Routing gets pass-through interceptors. Crash reporting starts only when the saved
 * preference allows it, and then crashReportEnabled is set.
 */
package com.briverix.yumitask

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.drake.net.exception.ResponseException
import com.valrovik.network.NetworkManager
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetErrorHandler
import com.drake.net.okhttp.setErrorHandler
import com.drake.net.okhttp.setRequestInterceptor
import interceptors.AppInterceptor
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.drake.net.request.BaseRequest
import com.therouter.TheRouter
import com.therouter.router.addPathReplaceInterceptor
import com.therouter.router.interceptor.PathReplaceInterceptor
import com.therouter.router.setRouterInterceptor
import com.briverix.yumitask.util.SessionPrefs
import app.setup.CrashHandler
import app.setup.RefreshCreator
import app.coroutine.DebugFlags
import app.coroutine.LoginPrefs

class YumiTaskApplication : Application() {
    companion object {
        /**
         * Set to true only at the end of initBugly, so it stays false when the crash-report
         * preference is off.
         */
        var crashReportEnabled = false
        private lateinit var appContext: YumiTaskApplication

        /**
         * appContext is lateinit, so calling this before attachBaseContext has run throws
         * UninitializedPropertyAccessException.
         */
        fun getAppContext(): Application = appContext
    }

    /**
     * Runs before onCreate, so getAppContext works from the earliest point in the app lifecycle.
     */
    override fun attachBaseContext(base: Context?) {
        TheRouter.isDebug=true
        appContext = this
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // This runs first in onCreate, ahead of the preference reads that follow.
        MMKV.initialize(this)
        // 应用设置中保存的主题模式
        AppCompatDelegate.setDefaultNightMode(SessionPrefs.themeMode)
        val isDebug = SessionPrefs.isDebug()
        LogUtils.getConfig().setLogSwitch(isDebug)
        // These are static defaults, so only SmartRefreshLayout instances created after this call
        // pick them up.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshCreator(this))
        SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshCreator(this))
        // A debug base URL from DebugFlags replaces the fixed API address only when
        // DebugFlags.isDebugMode is true.
        NetworkManager.initNetwork(
            if (DebugFlags.isDebugMode) {
                DebugFlags.debugHost
            } else {
                "https://api.example/work/"
            },
            this,
            false
        ) {
            // Registered inside the network configuration block, so they apply to requests made
            // through NetworkManager.
            setErrorHandler(ErrorHandler())
            setRequestInterceptor(HeaderInjector())
        }

        // The route interceptor and path replacer here pass routes on unchanged, so they only hook into the
        // chain.
        setRouterInterceptor(AppInterceptor)
        addPathReplaceInterceptor(IdentityPathReplacer())

        initBugly()
        setupCrashHandler()
    }

    /** Passes strings through unchanged. */
    class IdentityPathReplacer : PathReplaceInterceptor() {
        override fun replace(path: String?) = path
    }

    private fun setupCrashHandler() {
        // Installed after initBugly, so this replaces whatever default uncaught-exception handler
        // was in place at that point.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
    }

    private fun initBugly() {
        // Returning early here leaves crashReportEnabled false and skips the whole crash-report
        // setup.
        if (!SessionPrefs.isCrashReportEnabled()) return

        val strategy = CrashReport.UserStrategy(this)
        if (!LoginPrefs.isLoggedIn()) {
            // Logged-out users get a fixed placeholder device ID, while logged-in users keep the
            // strategy's default.
            strategy.deviceID = "未登录用户"
        }

        // trimIndent strips the shared indentation, so the report gets one label:value line per
        // device property.
        strategy.deviceModel = """
            手机型号:${Build.MODEL}
            系统版本:${Build.VERSION.RELEASE}
            API Level:${Build.VERSION.SDK_INT}
            设备制造商:${Build.MANUFACTURER}
            设备名称:${Build.DEVICE}
            品牌:${Build.BRAND}
            系统内核:${Build.HARDWARE}
        """.trimIndent()

        strategy.appVersion = packageManager.getPackageInfo(packageName, 0).versionName
        strategy.setAppPackageName(packageName)

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy)
        CrashReport.setIsDevelopmentDevice(this, false)

        crashReportEnabled = true
    }

    class ErrorHandler : NetErrorHandler {
        override fun onError(e: Throwable) {
            // A ResponseException tagged "402" closes every open activity instead of using the
            // default handling. Other errors with a null or empty message are dropped silently,
            // and only those with text reach the default handler.
            if (e is ResponseException && e.tag == "402") {
                ActivityUtils.finishAllActivities()
            } else {
                val msg = e.message
                if (msg.isNullOrEmpty()) return

                super.onError(e)
            }
        }
    }

    class HeaderInjector : RequestInterceptor {
        override fun interceptor(request: BaseRequest) {
            request.okHttpRequest.apply {
                addHeader("OS", "Android")
                // The version header is always the fixed value "1".
                addHeader("VersionCode", "1")
                // A missing login or an empty token both give "", so the token header is left out
                // rather than sent empty.
                val token = LoginPrefs.loginInfo?.token ?: ""
                if (token.isNotEmpty()) {
                    addHeader("token", token)
                }
            }
        }
    }
}
