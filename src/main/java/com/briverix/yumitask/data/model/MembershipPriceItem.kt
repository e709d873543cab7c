package com.briverix.yumitask.data.model

import items.BaseItem

/**
 * Wraps a price with its selection state for a list.
 */
data class MembershipPriceItem(
    var data: MembershipPrice,
    var isSelect: Boolean = false,
): BaseItem()
