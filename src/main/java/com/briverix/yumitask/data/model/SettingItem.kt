/*
 * Holds one settings row: texts, icon, optional switch state and its callback, plus a required
 * click handler.
 */
package com.briverix.yumitask.data.model

data class SettingItem(
    var title: String = "",
    var tag: String = "",
    var subtitle: String = "",
    var rightText: String = "",
    var iconResId: Int = 0,
    var isSwitchChecked: Boolean? = null,
    var switchCheckedChangeListener: ((Boolean) -> Unit)? = null,
    var onClick: (Int) -> Unit,
) : Markeable()
