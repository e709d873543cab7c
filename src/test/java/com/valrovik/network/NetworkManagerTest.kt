/*
 * Sends real HTTP requests through the client set up by NetworkManager.initNetwork to a local
 * ApiServer, which answers every reply in a {code, message, data} body. Before each test, init
 * clears the global request interceptor and points the network at this server's base URL. The
 * tests check three cases: a "200" body gives the data as the requested type, an error code inside
 * an HTTP 200 reply becomes a ResponseException, and HTTP 404 and 500 become their own exception
 * types.
 */
package com.valrovik.network

import android.app.Application
import apistub.ApiServer
import com.briverix.yumitask.data.model.Price
import com.briverix.yumitask.data.model.UserInfo
import com.drake.net.Get
import com.drake.net.NetConfig
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Requests through NetworkManager's client and MoshiConverter against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkManagerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server with fresh users
     * and tokens.
     */
    private val server = ApiServer().start()

    @Before
    fun init() {
        NetConfig.requestInterceptor = null // the app's header injector, left by other tests, is not part of this
        NetworkManager.initNetwork(server.baseUrl, RuntimeEnvironment.getApplication(), false)
    }

    @After
    fun stop() = server.close()

    @Test
    fun successGivesTheDataOfTheAskedType() = runBlocking {
        // gen/tk issues a token only when the password matches testPassword. Read as a String, the
        // whole body comes back, so the test takes the token out of the data field itself.
        val body = Get<String>("gen/tk") { param("password", server.testPassword) }.await()
        val token = JSONObject(body).getString("data")
        // The server looks for a token header first, then falls back to this query parameter.
        val user = Get<UserInfo>("user/info") { param("token", token) }.await()
        assertEquals("test", user.phone)
        assertEquals("1", Get<List<Price>>("wechat/price").await().first().id)
    }

    @Test
    fun errorCodeBecomesResponseExceptionTaggedWithTheCode() {
        // With no token, the server replies with HTTP 200 and code "401" in the body, so this
        // tests the body's code rather than the HTTP status.
        val e = assertThrows(ResponseException::class.java) { runBlocking { Get<UserInfo>("user/info").await() } }
        assertEquals("401", e.tag)
        assertEquals("请先登录", e.message)
    }

    @Test
    fun status4xxAnd5xxBecomeTheirExceptions() {
        // An unknown path gets HTTP 404 from the server.
        val e = assertThrows(RequestParamsException::class.java) { runBlocking { Get<UserInfo>("no/such/path").await() } }
        assertEquals("404", e.message)
        // Only the next request fails, after which failStatus goes back to 0, so a path that would
        // otherwise succeed returns 500.
        server.failNext(500)
        assertThrows(ServerResponseException::class.java) { runBlocking { Get<List<Price>>("wechat/price").await() } }
    }
}
