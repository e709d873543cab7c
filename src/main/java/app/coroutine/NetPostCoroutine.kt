/*
 * Sends one POST through the Net library's BodyRequest and returns the converted body as Any. The
 * call uses OkHttp's blocking execute, so callers here wrap it in an async on the IO dispatcher.
 */
package app.coroutine

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException

import java.util.concurrent.CancellationException

import com.drake.net.NetConfig
import com.drake.net.request.Method
import com.drake.net.request.BodyRequest
import com.drake.net.request.setKType
import com.drake.net.request.converter

class NetPostCoroutine(
    private val url: String,
    private val body: Any?,
    private val block: (BodyRequest.() -> Unit)?
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke(scope: CoroutineScope): Any {
        // Throws CancellationException if the scope is already cancelled, before anything is sent.
        scope.coroutineContext.ensureActive()
        val builder = BodyRequest()
        builder.setPath(url)
        builder.method = Method.POST
        builder.tag(scope.coroutineContext[Job])
        builder.tag(body)

        // The caller's block runs after the defaults, so it can change path, tags or body, and the
        // global interceptor then sees its result.
        if (block != null) block(builder)
        NetConfig.requestInterceptor?.interceptor(builder)
        builder.okHttpRequest.setKType(typeOf<Any>())
        val request = builder.buildRequest()
        // Errors thrown by execute are outside the try and reach the caller unwrapped.
        val response = builder.okHttpClient.newCall(request).execute()
        try {
            val responseBody: Any? = response.request.converter().onConvert(typeOf<Any>().javaType, response)
            // A null result fails this cast inside the try and comes out as a ConvertException.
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
