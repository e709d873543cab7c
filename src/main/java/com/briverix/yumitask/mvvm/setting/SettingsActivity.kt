package com.briverix.yumitask.mvvm.setting

import viewbinding.ActivitySettingsBinding
import base.ActivityRef
import util.BindingDelegates
import util.ResUtils
import user.UserCache
import session.SessionPrefs
import prefs.LoginPrefs
import settings.SettingsBinder
import android.os.Bundle
import com.briverix.yumitask.R
import com.briverix.yumitask.data.model.SettingGroup
import com.briverix.yumitask.data.model.SettingItem
import com.briverix.yumitask.data.model.UserInfo

/**
 * Open so that subclasses can replace the list by overriding populateSettings.
 */
open class SettingsActivity : ActivityRef() {
    val binding by BindingDelegates.viewBinding(this, ActivitySettingsBinding::inflate)

    /**
     * Called from onCreate, so an override runs before any state a subclass sets up after
     * super.onCreate.
     */
    open fun populateSettings() {
        with(binding) {
            SettingsBinder.bind(
                recycler,
                listOfNotNull(
                    SettingGroup(
                        getString(R.string.setting_login),
                        listOf(
                            if (LoginPrefs.isLogin()) {
                                // Even when logged in, a missing cached user falls back to a
                                // default UserInfo, so this never fails on null.
                                val user = UserCache.userInfo ?: UserInfo()
                                val name =
                                    user.name.ifEmpty {
                                        // An empty name shows the placeholder user name string
                                        // instead of a blank row.
                                        getString(R.string.userName)
                                    }
                                SettingItem(
                                    name,
                                    "name",
                                    action = {
                                    },
                                )
                            } else {
                                SettingItem(
                                    getString(R.string.loginNow),
                                    action = {
                                    },
                                )
                            },
                        ),
                    ),
                    SettingGroup(
                        ResUtils.getString(R.string.symbolSettings),
                        listOf(
                            SettingItem(
                                ResUtils.getString(R.string.setting_theme),
                                null,
                                null,
                                when (SessionPrefs.getNightMode()) {
                                    -1 -> ResUtils.getString(R.string.theme_follow_system)
                                    1 -> ResUtils.getString(R.string.theme_light)
                                    2 -> ResUtils.getString(R.string.theme_dark)
                                    else -> ""
                                },
                                action = {
                                },
                            ),
                        ),
                    ),
                    SettingGroup(
                        ResUtils.getString(R.string.setting_about),
                        listOfNotNull(
                            SettingItem(
                                ResUtils.getString(R.string.setting_clean_title),
                                action = {
                                },
                            ),
                            SettingItem(
                                ResUtils.getString(R.string.setting_ver),
                                null,
                                null,
                                "1.0",
                                action = {
                                },
                            ),
                            if (LoginPrefs.isLogin()) {
                                // The delete item is shown only when logged in. The null from the
                                // else branch is dropped by listOfNotNull.
                                SettingItem(
                                    ResUtils.getString(R.string.setting_delete),
                                    action = {
                                    },
                                )
                            } else {
                                null
                            },
                        ),
                    ),
                    if (LoginPrefs.isLogin()) {
                        // The logout group uses the " " title, which is non-empty, so it keeps a
                        // header row. The whole group is omitted when logged out.
                        SettingGroup(
                            " ",
                            listOf(
                                SettingItem(
                                    ResUtils.getString(R.string.setting_reg_out),
                                    action = {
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

    /**
     * populateSettings is virtual, so a subclass override replaces this list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        populateSettings()
    }

    companion object {
        private const val defaultIndex: Int = 0
    }
}
