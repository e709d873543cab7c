package app.profile

import com.briverix.yumitask.R
import com.briverix.yumitask.YumiTaskApplication

/**
 * VIP price text, defaulting to a string resource read through the application context.
 */
data class ProfileMyselfVip(var price: String = YumiTaskApplication.getAppContext().getString(
    R.string.default_vip_price
)
)
