// Stand-in for drake Net's OkHttpClient.Builder extensions (com.github.liangjingkanji:Net, not
// served): set in the config block of NetworkManager.initNetwork.
package com.drake.net.okhttp

import com.drake.net.NetConfig
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetErrorHandler
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.setErrorHandler(handler: NetErrorHandler): OkHttpClient.Builder = apply {
    NetConfig.errorHandler = handler
}

fun OkHttpClient.Builder.setRequestInterceptor(interceptor: RequestInterceptor): OkHttpClient.Builder = apply {
    NetConfig.requestInterceptor = interceptor
}
