// Stand-in for BRV's com.drake.brv.item.ItemSwipe (com.github.liangjingkanji:BRV, not served):
// a model that can be swiped gives its ItemTouchHelper swipe directions.
package com.drake.brv.item

interface ItemSwipe {
    val itemOrientationSwipe: Int
}
