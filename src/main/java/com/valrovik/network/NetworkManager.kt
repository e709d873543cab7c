/*
 * Configures the Net library's global state: host, application context, converter and a shared
 * OkHttpClient. initNetwork builds the client with 30-second timeouts and a log interceptor. In
 * debug mode it also adds a body-level network logger and MockInterceptor. Then the caller's
 * config lambda adjusts the builder, and Net's own interceptor is added only if it is not already
 * there.
 */
package com.valrovik.network

import com.drake.net.NetConfig

import app.network.HttpLogInterceptor
import app.network.NetOkHttpInterceptor

import com.blankj.utilcode.util.LogUtils

import android.content.Context

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object NetworkManager {

    fun initNetwork(
        host: String,
        context: Context,
        debugEnable: Boolean,
        config: OkHttpClient.Builder.() -> Unit = {}) {
        NetConfig.host = host
        NetConfig.app = context

        val builder = OkHttpClient.Builder()
            .apply {
                configureClient(debugEnable, config, this)

                // 添加 Net 拦截器
                val netInterceptor = NetOkHttpInterceptor.INSTANCE
                // This runs after config, so the interceptor appears once even if config already
                // registered it.
                if (netInterceptor !in interceptors()) addInterceptor(netInterceptor)
            }
        val client = builder.build()

        // 赋值时会再次确认拦截器并建立强制缓存
        NetConfig.okHttpClient = client
    }

    private fun configureClient(
        debugEnable: Boolean,
        config: OkHttpClient.Builder.() -> Unit,
        builder: OkHttpClient.Builder
    ) {
        builder.connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        builder.addInterceptor(
            HttpLogInterceptor(debugEnable)
        )
        if (debugEnable) {
            builder.addNetworkInterceptor(
                HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        logMessage(message)
                    }
                })
                    .apply { level = HttpLoggingInterceptor.Level.BODY }
            )
            .addInterceptor(MockInterceptor())
        }
        NetConfig.converter = MoshiConverter()
        // Applied last, so caller settings override the defaults set above.
        config(builder)
    }

    private fun logMessage(message: String) {
        LogUtils.d(message)
    }

}
