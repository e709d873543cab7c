/*
 * Moshi-parsed user record; absent JSON fields fall back to empty strings or 0.
 */
package com.briverix.yumitask.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "id") val id: String = "",
    @Json(name = "paid") val paid: String = "",
    @Json(name = "phone") val phone: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "is_vip") val _isVip: Int = 0,
    @Json(name = "expiry_date") val expire: String = ""
) {
    /**
     * Only 1 counts as VIP; the default 0 or any other number gives false.
     */
    fun isVip(): Boolean {
        return _isVip == 1
    }
}
