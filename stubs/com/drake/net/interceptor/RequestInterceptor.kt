// Stand-in for drake Net's RequestInterceptor (com.github.liangjingkanji:Net, not served): runs on
// every request built by Get/Post before it is sent (the app adds its headers here).
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
