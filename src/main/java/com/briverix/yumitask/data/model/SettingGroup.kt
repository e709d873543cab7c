/*
 * A titled group of setting items, which defaults to empty.
 */
package com.briverix.yumitask.data.model

data class SettingGroup(
    val groupTitle: String = "",
    val items: List<SettingItem> = emptyList(),
)
