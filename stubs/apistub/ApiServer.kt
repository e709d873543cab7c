// Stand-in for the app's HTTP API server (https://api.example/work/): a plain local server that
// answers the endpoints the app calls, keeping users, tokens and orders in memory. It answers in
// the {code, message, data} shape that com.valrovik.network.MoshiConverter reads ("200" is
// success; a failure has code and message, no data). It never completes a payment, and a user is
// VIP only after a test's own setVip call.
package apistub

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher

class ApiServer : AutoCloseable {

    data class User(val id: String, val phone: String, var unionId: String = "", var openId: String = "", var vip: Boolean = false)

    data class Order(val phone: String, val productId: Int, val prepayId: String)

    private class Product(val id: Int, val price: Int, val month: Int, val sort: Int)

    private class Failure(val code: Int, message: String) : Exception(message)

    private val lock = Any()
    private val random = SecureRandom()
    private val moshi = Moshi.Builder().build()
    private val jsonAdapter = moshi.adapter(Any::class.java).serializeNulls()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    private val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, String>() // token -> phone
    private val challenges = mutableMapOf<String, String>() // unionId -> str sent for RSA encryption
    private val smsCodes = mutableMapOf<String, String>() // phone -> code "sent" by SMS
    private val orders = mutableListOf<Order>()
    private var failStatus = 0
    private val payKey = newId()
    private val rsaKeys: KeyPair by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair() }

    /** Password of the built-in account "test" that `gen/tk` issues tokens for. */
    val testPassword: String = newId()

    private val products = listOf(Product(1, 1800, 1, 3), Product(2, 4800, 3, 2), Product(3, 16800, 12, 1))

    private var server: HttpServer? = null

    val baseUrl: String get() = "http://localhost:${server!!.address.port}/work/"

    fun start(): ApiServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return this
    }

    override fun close() {
        server?.stop(0)
        server = null
    }

    /** The next request answers with this HTTP status. */
    fun failNext(status: Int) = synchronized(lock) { failStatus = status }

    fun setVip(phone: String, vip: Boolean) = synchronized(lock) { userByPhone(phone)!!.vip = vip }

    /** A user with this phone, already bound to the WeChat user behind auth code `code`. */
    fun addWechatUser(code: String, phone: String) = synchronized(lock) {
        addUser(phone).apply { unionId = "union-$code"; openId = "open-$code" }.copy()
    }

    fun users(): List<User> = synchronized(lock) { users.map { it.copy() } }

    fun orders(): List<Order> = synchronized(lock) { orders.toList() }

    /** The SMS code last "sent" to this phone by `wechat/phone`, or null. */
    fun smsCode(phone: String): String? = synchronized(lock) { smsCodes[phone] }

    private fun handle(ex: HttpExchange) {
        try {
            val (status, body) = synchronized(lock) { answer(ex) }
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.write(bytes)
        } finally {
            ex.close()
        }
    }

    private fun answer(ex: HttpExchange): Pair<Int, String> {
        if (failStatus != 0) {
            val status = failStatus
            failStatus = 0
            return status to "{\"code\":\"$status\",\"message\":\"failNext\"}"
        }
        val path = ex.requestURI.path.removePrefix("/work/")
        val method = ex.requestMethod
        val params = params(ex)
        val token = ex.requestHeaders.getFirst("token") ?: params["token"]
        val data = try {
            when {
                method == "GET" && path == "user/info" -> userInfo(currentUser(token))
                method == "GET" && path == "wechat/price" -> products.map {
                    mapOf("ID" to it.id, "Price" to it.price, "Month" to it.month, "sort" to it.sort, "status" to 1)
                }
                method == "POST" && path == "wechat/pay" -> prepay(currentUser(token), params["product_id"])
                method == "GET" && path == "gen/tk" -> {
                    if (params["password"] != testPassword) throw Failure(400, "密码错误")
                    issueToken(userByPhone("test") ?: addUser("test"))
                }
                method == "POST" && path == "deregistration" -> {
                    val user = currentUser(token)
                    users.remove(user)
                    tokens.values.removeAll { it == user.phone }
                    true
                }
                method == "GET" && path == "wechat/login" -> wechatLogin(required(params, "code"))
                method == "POST" && path == "wechat/phone" -> sendSmsCode(params)
                method == "POST" && path == "register" -> register(params)
                else -> return 404 to "{\"code\":\"404\",\"message\":\"not found\"}"
            }
        } catch (e: Failure) {
            return 200 to jsonAdapter.toJson(mapOf("code" to e.code.toString(), "message" to e.message))
        }
        return 200 to jsonAdapter.toJson(mapOf("code" to "200", "message" to "success", "data" to data))
    }

    /** Query parameters plus the body's form fields or JSON object fields. */
    private fun params(ex: HttpExchange): Map<String, String> {
        val result = mutableMapOf<String, String>()
        fun form(text: String?) = text?.split("&")?.filter { it.isNotEmpty() }?.forEach {
            val i = it.indexOf('=')
            val key = if (i < 0) it else it.substring(0, i)
            result[URLDecoder.decode(key, "UTF-8")] = if (i < 0) "" else URLDecoder.decode(it.substring(i + 1), "UTF-8")
        }
        form(ex.requestURI.rawQuery)
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        if (body.isNotBlank()) {
            if (ex.requestHeaders.getFirst("Content-Type").orEmpty().contains("json")) {
                mapAdapter.fromJson(body)?.forEach { (k, v) ->
                    // Moshi reads JSON numbers as Double; whole numbers are kept without ".0".
                    result[k] = if (v is Double && v % 1 == 0.0) v.toLong().toString() else v.toString()
                }
            } else {
                form(body)
            }
        }
        return result
    }

    private fun required(params: Map<String, String>, name: String): String =
        params[name]?.takeIf { it.isNotEmpty() } ?: throw Failure(400, "缺少参数 $name")

    private fun currentUser(token: String?): User {
        val phone = tokens[token.orEmpty()] ?: throw Failure(401, "请先登录")
        return userByPhone(phone) ?: throw Failure(401, "请先登录")
    }

    private fun userByPhone(phone: String) = users.firstOrNull { it.phone == phone }

    private fun addUser(phone: String) = User((users.maxOfOrNull { it.id.toInt() } ?: 0).plus(1).toString(), phone).also { users += it }

    private fun issueToken(user: User) = newId().also { tokens[it] = user.phone }

    private fun userInfo(user: User) = mapOf(
        "id" to user.id, "paid" to "0", "phone" to user.phone, "name" to user.phone,
        "is_vip" to if (user.vip) 1 else 0, "expiry_date" to ""
    )

    private fun loginInfo(user: User, token: String) = mapOf(
        "token" to token, "openId" to user.openId, "unionId" to user.unionId, "phone" to user.phone, "str" to "", "pem" to ""
    )

    /** The WeChat auth code stands for one WeChat user; a user with a bound phone is logged in. */
    private fun wechatLogin(code: String): Map<String, String> {
        val unionId = "union-$code"
        val openId = "open-$code"
        users.firstOrNull { it.unionId == unionId }?.let { return loginInfo(it, issueToken(it)) }
        val str = newId()
        challenges[unionId] = str
        val pem = "-----BEGIN RSA PUBLIC KEY-----\n" +
            Base64.getEncoder().encodeToString(rsaKeys.public.encoded) + "\n-----END RSA PUBLIC KEY-----"
        return mapOf("token" to "", "openId" to openId, "unionId" to unionId, "phone" to "", "str" to str, "pem" to pem)
    }

    /** Checks that `code` is the RSA encryption of the str issued to unionId, then "sends" an SMS code. */
    private fun sendSmsCode(params: Map<String, String>): Map<String, Any?> {
        val phone = required(params, "phone")
        val expected = challenges[required(params, "unionId")] ?: throw Failure(400, "请先微信登录")
        val decrypted = try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, rsaKeys.private) }
            Base64.getDecoder().decode(required(params, "code")).asList().chunked(256)
                .joinToString("") { String(cipher.doFinal(it.toByteArray()), Charsets.UTF_8) }
        } catch (e: Exception) {
            ""
        }
        if (decrypted != expected) throw Failure(400, "校验失败")
        smsCodes[phone] = (random.nextInt(900000) + 100000).toString()
        return mapOf("data" to phone)
    }

    /** Binds the phone (name) to the WeChat user once the SMS code (password) matches. */
    private fun register(params: Map<String, String>): Map<String, String> {
        val phone = required(params, "name")
        val unionId = required(params, "unionId")
        if (challenges[unionId] == null) throw Failure(400, "请先微信登录")
        if (smsCodes[phone] == null || smsCodes[phone] != params["password"]) throw Failure(400, "验证码错误")
        smsCodes.remove(phone)
        challenges.remove(unionId)
        val user = userByPhone(phone) ?: addUser(phone)
        user.unionId = unionId
        user.openId = params["openId"].orEmpty()
        return loginInfo(user, issueToken(user))
    }

    /** Creates an order and answers the prepay fields of WeChat's PayReq; the order is never paid. */
    private fun prepay(user: User, productId: String?): Map<String, String> {
        val product = products.firstOrNull { it.id.toString() == productId } ?: throw Failure(400, "商品不存在")
        val order = Order(user.phone, product.id, "wx" + newId())
        orders += order
        val nonce = newId()
        val time = (System.currentTimeMillis() / 1000).toString()
        val signed = "noncestr=$nonce&package=Sign=WXPay&prepayid=${order.prepayId}&timestamp=$time&key=$payKey"
        val sign = MessageDigest.getInstance("MD5").digest(signed.toByteArray()).joinToString("") { "%02X".format(it) }
        return mapOf("prepay_id" to order.prepayId, "nonceStr" to nonce, "timesMap" to time, "sign" to sign, "paid" to "0")
    }

    private fun newId() = UUID.randomUUID().toString().replace("-", "")
}
