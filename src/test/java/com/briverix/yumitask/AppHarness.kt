package com.briverix.yumitask

import android.os.Looper
import apistub.ApiServer
import app.coroutine.DebugFlags
import com.blankj.utilcode.util.Utils
import com.therouter.InnerTheRouterContentProvider
import com.therouter.router.matchRouteMap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android would for a run or a test: the API stand-in on localhost, DebugFlags
 * pointing at it, the Application started again with that setting (MMKV keeps it, as in a new
 * process), and the manifest's providers, which Robolectric does not create by itself.
 */
object AppHarness {
    fun start(): ApiServer {
        val server = ApiServer().start()
        val app = RuntimeEnvironment.getApplication() as YumiTaskApplication
        Utils.init(app) // blankj keeps its first Application in a static; each test has a new one
        DebugFlags.isDebugMode = true
        DebugFlags.debugHost = server.baseUrl
        app.onCreate()
        Robolectric.setupContentProvider(InnerTheRouterContentProvider::class.java, "${app.packageName}.therouter.TheRouteContentProvider")
        idleUntil { matchRouteMap("/login/Login") != null }
        return server
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
