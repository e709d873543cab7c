package com.briverix.yumitask.util

import app.mmkv.MmkvStore
import androidx.appcompat.app.AppCompatDelegate
import app.prefs.MmkvDelegate

/**
 * Session settings kept in MMKV: debug and crash-report switches, the login session, the skipped
 * login, the theme mode, the chosen work mode and the one-time free-membership sheet.
 */
@MmkvStore(mmapID = "session_config")
object SessionPrefs {

    /**
     * Every property lives in the session_config MMKV store, so it outlives a restart; the given
     * default applies until the first write.
     */
    var debug: Boolean by MmkvDelegate<Boolean>(false) { null }

    var crashReport: Boolean by MmkvDelegate<Boolean>(false) { null }

    // 登录状态
    var isLogin: Boolean by MmkvDelegate<Boolean>(false) { null }

    // 跳过登录
    var loginFlag: Boolean by MmkvDelegate<Boolean>(false) { null }

    // AppCompatDelegate 的夜间模式：-1 跟随系统, 1 浅色, 2 深色
    var themeMode: Int by MmkvDelegate<Int>(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) { null }

    // 已同意隐私协议
    var isValid: Boolean by MmkvDelegate<Boolean>(false) { null }

    // 0 专业模式, 1 普通模式 (SelectModeActivity)
    var selectMode: Int by MmkvDelegate<Int>(-1) { null }

    // Shown once: MainActivity clears it when it shows the sheet.
    var app_show_free_dialog: Boolean by MmkvDelegate<Boolean>(true) { null }

    /**
     * Function forms of the stored switches, with no logic of their own.
     */
    fun isDebug() = debug

    fun isCrashReportEnabled() = crashReport

    fun isLoggedIn() = isLogin
}
