/*
 * ItemTouchHelper callback that lets list items opt into dragging and swiping and applies the
 * results to a ListBinder's footers list. Flags come from the bound item, swipe drawing moves only
 * a child tagged "swipe", moves reorder the list and notify the adapter, and swipes remove a
 * header or a list entry. onMove records the holders and the first target's c() value, which
 * onSelectedChanged checks and clears when a drag returns to idle.
 */
package swipe

import recycler.RecyclerUtils
import binder.ListBinder
import item.DragFlagsProvider
import item.SwipeFlagsProvider
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

open class SwipeTouchCallback : ItemTouchHelper.Callback() {
    var sourceHolder: ListBinder.ItemBinder? = null
    var targetHolder: ListBinder.ItemBinder? = null
    var dragStartId: Int? = null

    /**
     * Holds the last non-idle state seen by onSelectedChanged, so at idle it still tells whether
     * the finished gesture was a drag.
     */
    var actionState = 0

    final override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        // Resets the offset left by onChildDraw so the row is not drawn shifted when the holder is
        // reused.
        viewHolder.itemView.findViewWithTag<View>("swipe")?.translationX = 0.0f
    }

    final override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        // Only the tagged child is translated and the row itself stays put; rows without the tag
        // fall back to default drawing, which moves the whole item.
        val swipeView = viewHolder.itemView.findViewWithTag<View>("swipe")

        if (swipeView != null) {
            swipeView.translationX = dX

            return
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    final override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // A threshold of 1.0 means the row must be swiped its full width before it counts as
        // swiped.
        return 1.0f
    }

    final override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        var dragFlags = 0
        var swipeFlags = 0

        // Holders other than ItemBinder, and items implementing neither provider, get 0 flags and
        // cannot be dragged or swiped.
        if (viewHolder is ListBinder.ItemBinder) {
            val item = viewHolder.getItem()

            if (item is DragFlagsProvider) {
                dragFlags = item.getDragFlags()
            }

            if (item is SwipeFlagsProvider) {
                swipeFlags = item.getSwipeFlags()
            }
        }

        return makeMovementFlags(dragFlags, swipeFlags)
    }

    final override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = RecyclerUtils.getBinder(recyclerView)
        val list = adapter.footers

        val fromPosition = RecyclerView.L(source.itemView)
        val toPosition = RecyclerView.L(target.itemView)

        // Moves onto header or footer positions return false. Adapter positions include headers,
        // so their count is subtracted; e.g. with 2 headers, dragging from 3 to 5 moves list entry
        // 1 to index 3.
        if (list is MutableList && source is ListBinder.ItemBinder && target is ListBinder.ItemBinder && !adapter.isHeader(toPosition) && !adapter.isFooter(toPosition)) {
            val from = fromPosition - adapter.headers.size
            val to = toPosition - adapter.headers.size

            list.add(to, list.removeAt(from))

            adapter.a.c(fromPosition, toPosition)

            // Only the first move of a gesture sets dragStartId; later moves keep it.
            if (dragStartId == null) {
                dragStartId = target.c()
            }

            sourceHolder = source
            targetHolder = target

            return true
        }

        return false
    }

    final override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        val adapter = viewHolder.bindingAdapter as? ListBinder ?: return
        val fromPosition = viewHolder.d()
        val headerSize = adapter.headers.size
        val observable = adapter.a

        // Header positions equal header indices, so a swiped header is removed and notified at the
        // same position, e.g. position 1 with 2 headers.
        if (fromPosition < headerSize) {
            if (adapter.headers.isNotEmpty()) {
                val headerIndex = fromPosition

                adapter.headers.removeAt(headerIndex)

                observable.f(headerIndex)
            }

            return
        }

        // A missing or read-only list leaves the data unchanged after a swipe.
        val list = adapter.footers ?: return
        if (list !is MutableList) {
            return
        }

        // Header rows are subtracted to get the list index. The notification below uses the
        // adapter position.
        list.removeAt(fromPosition - headerSize)

        observable.f(fromPosition)
    }

    final override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            val holder: RecyclerView.ViewHolder? = sourceHolder

            val target = targetHolder

            // c() on the source holder runs only when the gesture that just ended was a drag with
            // at least one accepted move; dragStartId is then reset for the next gesture.
            if (this.actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder != null && target != null && dragStartId != null) {
                holder.c()
            }

            dragStartId = null
        } else {
            this.actionState = actionState
        }
    }
}
