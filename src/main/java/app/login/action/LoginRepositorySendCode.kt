/*
 * Sends the phone, union ID and encrypted code as a POST to "wechat/phone" and waits for the
 * reply. run passes a PhoneBindAction as the builder that configures the request and runs
 * PostRequestCoroutine with async on the IO dispatcher. It awaits the parsed BaseApiData<String>
 * but discards it, so only exceptions reach the caller. PostRequestCoroutine builds a Net
 * BodyRequest, applies the builder and the global request interceptor, executes the OkHttp call
 * synchronously, and converts the response through the request's converter.
 */
package app.login.action

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.valrovik.network.BaseApiData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import okhttp3.Response
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 发送验证码 - 加密数据提交
 */
class LoginRepositorySendCode(private val phone: String, private val unionId: String, private val encryptedCode: String) {

    @Throws(Exception::class)
    suspend fun run(scope: CoroutineScope) {
        val action = PhoneBindAction(phone = phone, unionId = unionId, encryptedCode = encryptedCode)

        // The explicit SupervisorJob becomes the parent of this async in place of the caller's
        // Job, so a failure surfaces through await below rather than by cancelling the caller's
        // scope.
        val response = scope.async(Dispatchers.IO + SupervisorJob()) {
            PostRequestCoroutine("wechat/phone", null, action).run(this)
        }
        response.await()
    }

    private class PostRequestCoroutine(
        private val url: String,
        private val body: Any?,
        private val builder: ((BodyRequest) -> Unit)?,
    ) {
        @OptIn(ExperimentalStdlibApi::class)
        @Throws(Exception::class)
        suspend fun run(scope: CoroutineScope): BaseApiData<String> {
            // Stops before anything is built if the coroutine is already cancelled.
            scope.coroutineContext.ensureActive()


            val bodyRequest = BodyRequest()
            bodyRequest.setPath(url)
            bodyRequest.method = Method.POST
            // The Job and the body, which is null here, are tagged before the builder and the
            // global interceptor run, so both of those can still change the request.
            bodyRequest.tag(scope.coroutineContext[Job])
            bodyRequest.tag(body)
            builder?.invoke(bodyRequest)
            NetConfig.requestInterceptor?.interceptor(bodyRequest)
            // 记录期望的返回类型
            bodyRequest.okHttpRequest.setKType(typeOf<BaseApiData<String>>())

            val request: Request = bodyRequest.buildRequest()
            // execute() blocks the calling thread, which is why run dispatches this work on
            // Dispatchers.IO.
            val response: Response = bodyRequest.okHttpClient.newCall(request).execute()
            val responseType = typeOf<BaseApiData<String>>().javaType
            // Cancellation and Net exceptions pass through unchanged; any other converter error is
            // wrapped in a ConvertException that carries the response.
            return try {
                response.request.converter().onConvert<Any>(responseType, response) as BaseApiData<String>
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, "An unexpected error occurred in the converter", e)
            }
        }
    }
}
