package app.login.action

import com.drake.net.request.BodyRequest

/** The `wechat/phone` params: the phone, the WeChat unionId and the RSA-encrypted str as code. */
class PhoneBindAction(private val phone: String, private val unionId: String, private val encryptedCode: String) :
    (BodyRequest) -> Unit {

    /**
     * Fills the `wechat/phone` body; the caller must have encrypted the code already.
     */
    override fun invoke(request: BodyRequest) {
        request.param("phone", phone)
        request.param("unionId", unionId)
        request.param("code", encryptedCode)
    }
}
