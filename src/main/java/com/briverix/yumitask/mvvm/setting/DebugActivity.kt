/*
 * Overrides the settings screen so that SettingsActivity.onCreate binds one debug group instead of
 * the normal settings. The group title shows the cached user's id, or the id of a default UserInfo
 * when nothing is cached. The two rows are switches whose changes go to DispatchLambda with codes
 * 7 and 9; their row clicks do nothing. Every label, right text and switch state is read from
 * DebugFlags once, when the list is built, so the rows do not refresh until populateSettings runs
 * again.
 */
package com.briverix.yumitask.mvvm.setting

import app.coroutine.DebugFlags
import app.cache.UserCache
import app.settings.SettingsBinder
import app.setup.DispatchLambda
import com.briverix.yumitask.data.model.SettingGroup
import com.briverix.yumitask.data.model.SettingItem
import com.briverix.yumitask.data.model.UserInfo

class DebugActivity : SettingsActivity() {
    override fun populateSettings() {
        // Inside with(binding), this.recycler is the binding's RecyclerView, not a member of the
        // activity.
        with(binding) {
            SettingsBinder.bind(
                this.recycler,
                listOf(
                    SettingGroup(
                        "调试模式 用户id:${(UserCache.userInfo ?: UserInfo()).id}",
                        listOf(
                            SettingItem(
                                "当前处于:${if (DebugFlags.isDebug()) {
                                    "调试模式"
                                } else {
                                    "正式环境"
                                }}, 切换后重启生效",
                                rightText =
                                    if (DebugFlags.isDebug()) {
                                        "(${DebugFlags.debugHost})"
                                    } else {
                                        "(https://server.example/work/)"
                                    },
                                isSwitchChecked = DebugFlags.isDebug(),
                                switchCheckedChangeListener = {
                                    DispatchLambda(7).invoke(it)
                                },
                                onClick = {
                                },
                            ),
                            SettingItem(
                                "复制加载的Link？",
                                isSwitchChecked = DebugFlags.copyLink,
                                switchCheckedChangeListener = {
                                    DispatchLambda(9).invoke(it)
                                },
                                onClick = {
                                },
                            ),
                        ),
                    ),
                ),
            )
        }
    }

    companion object {
        private const val defaultIndex2: Int = 0
    }
}
