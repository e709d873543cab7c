package app.coroutine

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException

import java.util.concurrent.CancellationException

import app.network.NetworkConfig
import app.request.HttpMethod
import app.request.RequestBuilder
import app.request.RequestHelper
import app.setup.UserCache

class NetPostCoroutine(
    private val url: String,
    private val body: Any?,
    private val block: (RequestBuilder.() -> Unit)?
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke(scope: CoroutineScope): Any {
        // Stops before building the request if the caller is already cancelled.
        scope.coroutineContext.ensureActive()
        val builder = RequestBuilder()
        builder.url(url)
        builder.method = HttpMethod.POST
        builder.tag(scope.coroutineContext[Job])
        builder.body(body)

        // block runs after url, method and body are set, so it can override them. Headers from
        // requestInterceptor are added after it.
        if (block != null) block(builder)
        NetworkConfig.requestInterceptor?.addHeaders(builder)
        RequestHelper.attachType(builder.okHttpRequest, typeOf<Any>())
        val request = builder.build()
        // execute() blocks the thread, so callers run this on Dispatchers.IO.
        val response = builder.okHttpClient.newCall(request).execute()
        try {
            val responseBody: Any? = UserCache.converterOf(response.request).onConvert(typeOf<Any>().javaType, response)
            return responseBody as Any
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
