/*
 * Pairs a MembershipPrice with a selection flag. isTop and isBottom are left out of data-class
 * equality.
 */
package com.briverix.yumitask.data.model

import com.briverix.yumitask.data.model.Markeable

data class MembershipPriceItem(
    var data: MembershipPrice,
    var isSelect: Boolean = false,
): Markeable()
