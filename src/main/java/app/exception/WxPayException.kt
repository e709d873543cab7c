package app.exception

/** A WeChat pay failure with WeChat's error code and message. */
class WxPayException(val code: Int, val msg: String?) : Exception(msg)
