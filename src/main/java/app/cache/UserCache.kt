package app.cache

import com.briverix.yumitask.data.model.UserInfo

/** The user that `user/info` last returned. */
object UserCache {
    /**
     * Starts null, before any `user/info` result is stored, so every reader must allow for null.
     */
    var userInfo: UserInfo? = null
}
