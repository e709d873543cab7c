// Stand-in for drake Net's NetConfig (com.github.liangjingkanji:Net, not served): the global
// settings that NetworkManager and the app's setup write and that requests read.
package com.drake.net

import android.content.Context
import app.network.NetOkHttpInterceptor
import com.drake.net.cache.ForceCache
import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetErrorHandler
import okhttp3.Call
import okhttp3.OkHttpClient
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

object NetConfig {
    /** Base address that request paths are resolved against. */
    @JvmField var host: String = ""
    lateinit var app: Context

    /** Setting it makes sure the client runs NetOkHttpInterceptor and sets up the force cache. */
    var okHttpClient: OkHttpClient = OkHttpClient()
        set(value) {
            field = if (NetOkHttpInterceptor.INSTANCE in value.interceptors) value
            else value.newBuilder().addInterceptor(NetOkHttpInterceptor.INSTANCE).build()
            // The stub never reports upload progress, unlike Net, which feeds the listeners while
            // writing.
            forceCache = value.cache?.let { ForceCache() }
        }

    @JvmField var converter: NetConverter = NetConverter
    @JvmField var requestInterceptor: RequestInterceptor? = null
    @JvmField var errorHandler: NetErrorHandler = object : NetErrorHandler {}
    @JvmField var logEnabled: Boolean = true
    @JvmField var tag: String = "NET_LOG"
    @JvmField var forceCache: ForceCache? = null
    @JvmField val runningCalls = ConcurrentLinkedQueue<WeakReference<Call>>()
}
