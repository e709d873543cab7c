/*
 * Tests what YumiTaskApplication sets up when AppHarness starts it, then uses that setup against
 * the local ApiServer. It covers the headers each request carries, tokens from gen/tk, and login
 * and session values that come back after MMKV is initialized again. It also covers the user
 * refresh, the error handler's cases and the crash path.
 */
package com.briverix.yumitask

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import apistub.ApiServer
import app.cache.UserCache
import app.coroutine.DebugFlags
import app.coroutine.LoginPrefs
import app.coroutine.updateUserInfo
import app.setup.RefreshCreator
import app.setup.CrashHandler
import com.briverix.yumitask.data.model.LoginInfo
import com.briverix.yumitask.data.model.UserInfo
import com.briverix.yumitask.util.SessionPrefs
import com.blankj.utilcode.util.Utils
import com.drake.net.Get
import com.drake.net.NetConfig
import com.drake.net.exception.ResponseException
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.tencent.bugly.crashreport.CrashReport
import com.therouter.router.matchRouteMap
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.security.Permission

/** The Application as Robolectric starts it from the manifest, and the core it sets up. */
@RunWith(RobolectricTestRunner::class)
class AppCoreTest {
    private val app = RuntimeEnvironment.getApplication() as YumiTaskApplication
    /**
     * JUnit makes a new instance for each test, so every test starts its own server and stop
     * closes it.
     */
    private val server = AppHarness.start()

    @After
    fun stop() = server.close()

    /**
     * Asks the server for a fresh token with its test password; the reply is JSON whose data field
     * holds the token.
     */
    private fun token(): String = runBlocking {
        JSONObject(Get<String>("gen/tk") { param("password", server.testPassword) }.await()).getString("data")
    }

    @Test
    fun startSetsUpNetworkRefreshAndCrashHandling() {
        assertEquals(server.baseUrl, NetConfig.host)
        assertTrue(NetConfig.errorHandler is YumiTaskApplication.ErrorHandler)
        assertTrue(NetConfig.requestInterceptor is YumiTaskApplication.HeaderInjector)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        // The refresh header creator is a private static of SmartRefreshLayout, so it is read here
        // by reflection.
        val creator = SmartRefreshLayout::class.java.getDeclaredField("sHeaderCreator").apply { isAccessible = true }
        assertTrue(creator.get(null) is RefreshCreator)
        assertFalse(YumiTaskApplication.crashReportEnabled)
        assertEquals("com.briverix.yumitask.mvvm.setting.DebugActivity", matchRouteMap("/setting/Deubg")!!.className)
        assertEquals("com.briverix.yumitask.mvvm.login.LoginActivity", matchRouteMap("/login/Login")!!.className)

        // A second start with debug mode off and crash reports allowed moves NetConfig.host from
        // the local server to the fixed https host and turns reporting on. Nobody is logged in, so
        // the crash reporter gets the logged-out device ID text.
        DebugFlags.isDebugMode = false
        SessionPrefs.crashReport = true
        app.onCreate()
        assertEquals("https://api.example/work/", NetConfig.host)
        assertTrue(YumiTaskApplication.crashReportEnabled)
        assertEquals("未登录用户", CrashReport.getDeviceID(app))
    }

    @Test
    fun requestsCarryTheAppHeadersAndTheTokenOnlyWhenLoggedIn() {
        // A network interceptor keeps the last request as it is sent, after the app's request
        // interceptor has added its headers.
        var sent: Request? = null
        NetConfig.okHttpClient = NetConfig.okHttpClient.newBuilder()
            .addNetworkInterceptor { chain -> chain.proceed(chain.request().also { sent = it }) }.build()
        // Without a login, the user request fails with a ResponseException tagged 401. It still
        // carries the OS and version headers, but no token header.
        val e = runCatching { runBlocking { Get<UserInfo>("user/info").await() } }.exceptionOrNull()
        assertEquals("401", (e as ResponseException).tag)
        assertEquals("Android", sent!!.header("OS"))
        assertEquals("1", sent!!.header("VersionCode"))
        assertNull(sent!!.header("token"))

        // Once LoginPrefs holds a real token, the same request succeeds and the token goes out as
        // a header.
        val token = token()
        LoginPrefs.loginInfo = LoginInfo(token = token, phone = "test")
        assertEquals("test", runBlocking { Get<UserInfo>("user/info").await() }.phone)
        assertEquals(token, sent!!.header("token"))
    }

    @Test
    fun loginAndSessionOutliveARestartAndSavingRefreshesTheUser() {
        // Saving a login also refreshes the user over the network on another thread, so the test
        // waits until UserCache is filled.
        runBlocking { LoginPrefs.saveLoginInfo(LoginInfo(token = token(), phone = "test")) }
        AppHarness.idleUntil { UserCache.userInfo != null }
        assertEquals("test", UserCache.userInfo!!.phone)
        SessionPrefs.isLogin = true
        SessionPrefs.themeMode = 2

        // Initializing MMKV again acts as a restart: the login, the session flag and the theme
        // must come back from its files.
        MMKV.initialize(app)

        assertTrue(LoginPrefs.isLoggedIn())
        assertEquals("test", LoginPrefs.loginInfo!!.phone)
        assertTrue(SessionPrefs.isLoggedIn())
        assertEquals(2, SessionPrefs.themeMode)
        // A login with a blank phone counts as logged out, even though it has a token.
        LoginPrefs.loginInfo = LoginInfo(token = "t", phone = " ")
        assertFalse(LoginPrefs.isLoggedIn())
    }

    @Test
    fun userRefreshCachesTheUserAndCallsBack() {
        LoginPrefs.loginInfo = LoginInfo(token = token(), phone = "test")
        var called: UserInfo? = null
        // updateUserInfo must both cache the user and hand the same object to its callback.
        runBlocking { updateUserInfo { called = it } }
        assertEquals("test", UserCache.userInfo!!.phone)
        assertEquals(UserCache.userInfo, called)
    }

    @Test
    fun errorHandlerFinishesOn402AndReportsOtherMessages() {
        val handler = YumiTaskApplication.ErrorHandler()
        // An error with an empty message shows no toast; a non-empty message is shown as it is.
        handler.onError(IllegalStateException(""))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())
        handler.onError(IllegalStateException("网络异常"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("网络异常", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)?.text)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The wrapped HTTP response has code 200. The 402 the test is named for is the exception's
        // tag, and it finishes the open activity.
        handler.onError(ResponseException(okhttp3.Response.Builder().request(Request.Builder().url("http://localhost/").build())
            .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("").build(), "需要付费", tag = "402"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun crashHandlerShowsTheCrashThenEndsTheProcess() {
        Robolectric.buildActivity(Activity::class.java).setup()
        var exitStatus: Int? = null
        // The security manager notes the status passed to System.exit and throws, so the test JVM
        // keeps running. Its checkPermission allows everything else, including removing the
        // manager in finally.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission?) {}
            override fun checkExit(status: Int) {
                exitStatus = status
                throw SecurityException("exit")
            }
        })
        try {
            runCatching { Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), RuntimeException("boom")) }
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(10, exitStatus)
        // The crash dialog is posted to the main looper, so it appears only after idling, after
        // the exit call has already been seen.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("boom"))
    }
}
