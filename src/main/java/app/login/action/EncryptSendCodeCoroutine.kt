/*
 * Encrypts a server-supplied string with an RSA public key taken from the view model's login info,
 * Base64-encodes the ciphertext, and sends it with the phone number and union ID through
 * LoginRepositorySendCode. When that request completes, the view model's timer starts. run reads
 * pem, str and unionId from viewModel.loginInfo, so that info must be set before run is called.
 * encryptBytes does the RSA work and returns null on empty input or any failure, which run turns
 * into an empty code string.
 */
package app.login.action

import android.os.Build
import android.util.Base64
import com.briverix.yumitask.mvvm.login.LoginViewModel
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import kotlinx.coroutines.coroutineScope

/**
 * 加密发送验证码协程
 */
class EncryptSendCodeCoroutine(private val viewModel: LoginViewModel, private val phone: String) {

    @Throws(Exception::class)
    suspend fun run() {
        // A missing pem or str throws before any work is done, but a missing unionId below only
        // returns, without sending anything or starting the timer.
        val pem = viewModel.loginInfo?.pem ?: throw IllegalStateException("pem is null")
        val plainText = viewModel.loginInfo?.str ?: throw IllegalStateException("str is null")

        // 清理PEM格式
        val cleanPem = pem
            .replace("-----BEGIN RSA PUBLIC KEY-----", "")
            .replace("-----END RSA PUBLIC KEY-----", "")
            .replace("\n", "")

        // 加密逻辑
        val plainBytes = plainText.toByteArray(Charsets.UTF_8)
        // Only the PEM header, footer and "\n" are stripped before decoding; an empty remainder
        // skips decoding, and encryptBytes then returns null.
        val keyBytes = if (cleanPem.isEmpty()) byteArrayOf() else Base64.decode(cleanPem, Base64.NO_WRAP)

        val encryptedResult = encryptBytes(plainBytes, keyBytes)
        // A null or empty ciphertext becomes an empty array, so the request is still sent, with an
        // empty code.
        val encodedResult = if (encryptedResult != null && encryptedResult.isNotEmpty()) {
            Base64.encode(encryptedResult, Base64.NO_WRAP)
        } else {
            byteArrayOf()
        }

        // 执行网络请求
        val unionId = viewModel.loginInfo?.unionId ?: return
        val encryptedCode = String(encodedResult, Charsets.UTF_8)

        // 调用实际的 Repository 方法
        coroutineScope {
            // run awaits the request, so the timer below starts only after a response; an
            // exception from the request propagates and the timer never starts.
            LoginRepositorySendCode(phone, unionId, encryptedCode).run(this)
        }
        // 验证码已发送，开始倒计时
        viewModel.timer.start()
    }

    private fun encryptBytes(data: ByteArray, keyData: ByteArray): ByteArray? {
        if (data.isEmpty() || keyData.isEmpty()) return null

        return try {
            // From API 28 the default provider is used; below that, the provider named "BC" is
            // requested explicitly.
            val keyFactory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                KeyFactory.getInstance("RSA")
            } else {
                KeyFactory.getInstance("RSA", "BC")
            }

            // keyData must be an X.509 SubjectPublicKeyInfo encoding, not a bare PKCS#1 key.
            val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(keyData))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)

            // 分块加密逻辑
            val dataSize = data.size
            // The literal always ends with "pkcs1padding", so blockSize is always 245. For
            // example, 500 bytes gives loopCount 2: two 245-byte blocks, then a 10-byte remainder,
            // with the three ciphertexts concatenated.
            val blockSize = if ("RSA/ECB/PKCS1Padding".lowercase().endsWith("pkcs1padding")) 245 else 256
            val loopCount = dataSize / blockSize
            var result = byteArrayOf()

            if (loopCount > 0) {
                val buffer = ByteArray(blockSize)
                var pos = 0
                repeat(loopCount) {
                    System.arraycopy(data, pos, buffer, 0, blockSize)
                    val encryptedBlock = cipher.doFinal(buffer)
                    result += encryptedBlock
                    pos += blockSize
                }
                if (pos != dataSize) {
                    val lastBlock = ByteArray(dataSize - pos)
                    System.arraycopy(data, pos, lastBlock, 0, dataSize - pos)
                    result += cipher.doFinal(lastBlock)
                }
                result
            } else {
                // Input shorter than one block is encrypted in a single call.
                cipher.doFinal(data)
            }
        } catch (e: Exception) {
            // Any failure, such as a bad key, a missing provider or an oversized block, is logged
            // and yields null.
            e.printStackTrace()
            null
        }
    }
}
