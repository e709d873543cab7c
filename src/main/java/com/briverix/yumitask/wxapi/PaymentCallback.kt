package com.briverix.yumitask.wxapi

/** Takes the pay result that WeChat reports back: its message, or null where it gives none. */
fun interface PaymentCallback {
    /**
     * Receives errStr as WeChat gives it, which may be null.
     */
    fun onResult(message: String?)
}
