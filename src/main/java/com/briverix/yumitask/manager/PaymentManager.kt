/*
 * Nests the Moshi-parsed prepay response model inside an otherwise empty manager class.
 */
package com.briverix.yumitask.manager

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class PaymentManager {

    @JsonClass(generateAdapter = true)
    @Keep
    data class PrepayInfo(
        @Json(name = "nonceStr") val nonceStr: String = "",
        @Json(name = "paid") val paid: String = "",
        @Json(name = "prepay_id") val prepayId: String = "",
        @Json(name = "sign") val sign: String = "",
        @Json(name = "timesMap") val timesMap: String = "",
    )
}
