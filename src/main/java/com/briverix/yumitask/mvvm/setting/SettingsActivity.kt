/*
 * Builds the settings screen: onCreate calls populateSettings, which assembles the groups and
 * passes them with the recycler to SettingsBinder.bind. Login state is read through
 * LoginPrefs.isLoggedIn() while the list is built. It decides the first row, whether the delete
 * row appears and whether the trailing group appears. Rows that are not shown are built as null
 * and dropped by listOfNotNull. Clicks go to SettingItemAction or SettingsAction with integer
 * codes, except cache cleaning, which runs inline. The class is open so that subclasses such as
 * DebugActivity can replace populateSettings.
 */
package com.briverix.yumitask.mvvm.setting

import viewbinding.ActivitySettingsBinding
import com.briverix.yumitask.mvvm.base.ActivityRef
import com.briverix.yumitask.util.viewBinding
import com.blankj.utilcode.util.StringUtils
import app.cache.UserCache
import com.briverix.yumitask.util.SessionPrefs
import app.coroutine.LoginPrefs
import app.settings.SettingsBinder
import app.settings.SettingItemAction
import ui.main.SettingsAction
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.ToastUtils
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.briverix.yumitask.R
import com.briverix.yumitask.data.model.SettingGroup
import com.briverix.yumitask.data.model.SettingItem
import com.briverix.yumitask.data.model.UserInfo

open class SettingsActivity : ActivityRef() {
    val binding by viewBinding(ActivitySettingsBinding::inflate)

    /**
     * Rebuilds the whole list from current state each time it runs. When logged out, it yields 3
     * groups with 1, 1 and 2 rows; when logged in, it yields 4 groups, the third with 3 rows.
     */
    open fun populateSettings() {
        with(binding) {
            SettingsBinder.bind(
                recycler,
                listOfNotNull(
                    SettingGroup(
                        getString(R.string.setting_login),
                        listOf(
                            if (LoginPrefs.isLoggedIn()) {
                                // A missing cached user falls back to a default UserInfo, so the
                                // name lookup below does not need a null check.
                                val user = UserCache.userInfo ?: UserInfo()
                                val name =
                                    user.name.ifEmpty {
                                        // An empty user name is replaced by the R.string.userName
                                        // text.
                                        getString(R.string.userName)
                                    }
                                SettingItem(
                                    name,
                                    "name",
                                    onClick = {
                                    },
                                )
                            } else {
                                // Logged out: the first row becomes the login entry, which
                                // dispatches SettingItemAction code 0.
                                SettingItem(
                                    getString(R.string.loginNow),
                                    onClick = {
                                        SettingItemAction(this@SettingsActivity, 0).invoke(it)
                                    },
                                )
                            },
                        ),
                    ),
                    SettingGroup(
                        StringUtils.getString(R.string.symbolSettings),
                        listOf(
                            SettingItem(
                                StringUtils.getString(R.string.setting_theme),
                                "",
                                "",
                                when (SessionPrefs.themeMode) {
                                    // Maps the stored theme mode to its label; for example,
                                    // MODE_NIGHT_YES shows theme_dark. Any other stored value
                                    // shows an empty string.
                                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> StringUtils.getString(R.string.theme_follow_system)
                                    AppCompatDelegate.MODE_NIGHT_NO -> StringUtils.getString(R.string.theme_light)
                                    AppCompatDelegate.MODE_NIGHT_YES -> StringUtils.getString(R.string.theme_dark)
                                    else -> ""
                                },
                                onClick = {
                                    SettingsAction(this@SettingsActivity, this, 2).invoke(it)
                                },
                            ),
                        ),
                    ),
                    SettingGroup(
                        StringUtils.getString(R.string.setting_about),
                        listOfNotNull(
                            SettingItem(
                                StringUtils.getString(R.string.setting_clean_title),
                                onClick = {
                                    CleanUtils.cleanInternalCache()
                                    ToastUtils.showShort(R.string.cache_cleaned)
                                },
                            ),
                            SettingItem(
                                StringUtils.getString(R.string.setting_ver),
                                "",
                                "",
                                "1.0",
                                onClick = {
                                },
                            ),
                            if (LoginPrefs.isLoggedIn()) {
                                // The delete row exists only while logged in; otherwise the null
                                // is dropped and the About group keeps two rows.
                                SettingItem(
                                    StringUtils.getString(R.string.setting_delete),
                                    onClick = {
                                        SettingItemAction(this@SettingsActivity, 2).invoke(it)
                                    },
                                )
                            } else {
                                null
                            },
                        ),
                    ),
                    if (LoginPrefs.isLoggedIn()) {
                        // A trailing group with a blank title holds the single code-3 row and is
                        // present only while logged in.
                        SettingGroup(
                            " ",
                            listOf(
                                SettingItem(
                                    StringUtils.getString(R.string.setting_reg_out),
                                    onClick = {
                                        SettingItemAction(this@SettingsActivity, 3).invoke(it)
                                    },
                                ),
                            ),
                        )
                    } else {
                        null
                    },
                ),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per creation, so a change in login state or theme is shown only after
        // populateSettings is called again or the activity is recreated.
        populateSettings()
    }

    companion object {
        const val defaultIndex: Int = 0
    }
}
