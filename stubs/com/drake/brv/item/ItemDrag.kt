// Stand-in for BRV's com.drake.brv.item.ItemDrag (com.github.liangjingkanji:BRV, not served):
// a model that can be dragged gives its ItemTouchHelper drag directions.
package com.drake.brv.item

interface ItemDrag {
    val itemOrientationDrag: Int
}
