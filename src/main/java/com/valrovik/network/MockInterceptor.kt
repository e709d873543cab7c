/*
 * Intercepts every OkHttp call. When its private flag is on and the URL contains "detail", it
 * answers locally with a 402 response whose JSON body is mockData. Any other request goes on down
 * the chain.
 */
package com.valrovik.network

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockInterceptor : Interceptor {

    @Suppress("PropertyName")
    private var mockEnable = false

    val mockData: String = ""

    @Suppress("KotlinConstantConditions")
    override fun intercept(chain: Interceptor.Chain): Response {
        val url: String = chain.request().url.toUrl().toString()
        return when {
            url.contains("detail") && mockEnable -> {
                Response.Builder()
                    .code(402)
                    .message("Mock response")
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .body(mockData.toResponseBody("application/json; charset=utf-8".toMediaType()))
                    .build()
            }

            else -> {
                // Passes the request on unchanged, so ordinary traffic is unaffected.
                chain.proceed(chain.request())
            }
        }
    }
}
