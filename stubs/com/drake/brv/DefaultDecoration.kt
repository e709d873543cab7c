// Stand-in for BRV's com.drake.brv.DefaultDecoration (com.github.liangjingkanji:BRV, not served):
// only the grid spacing the app sets up (orientation GRID, a divider width, visible edges).
package com.drake.brv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

/** Leaves an even gap of the divider width between the cells of a grid (nothing is drawn). */
open class DefaultDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    var orientation: DividerOrientation = DividerOrientation.GRID

    /** Also leaves the gap along the grid's outer edges. */
    var includeVisible: Boolean = false

    private var size = 1

    /** The gap in pixels. */
    fun setDivider(width: Int) {
        size = width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only a GridLayoutManager gets offsets in this stub; BRV's DefaultDecoration also spaces
        // linear lists and draws the divider.
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = manager.spanCount
        val lookup = manager.spanSizeLookup
        val first = lookup.getSpanIndex(position, spanCount)
        val last = first + lookup.getSpanSize(position) - 1
        val row = lookup.getSpanGroupIndex(position, spanCount)
        if (includeVisible) {
            outRect.left = size - first * size / spanCount
            outRect.right = (last + 1) * size / spanCount
            outRect.top = if (row == 0) size else 0
            outRect.bottom = size
        } else {
            outRect.left = first * size / spanCount
            outRect.right = size - (last + 1) * size / spanCount
            outRect.top = if (row > 0) size else 0
            outRect.bottom = 0
        }
    }
}
