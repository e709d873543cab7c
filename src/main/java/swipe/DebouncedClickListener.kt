/*
 * Click listener that drops any click arriving within intervalMillis of the last accepted one,
 * timed on the elapsed-realtime clock.
 */
package swipe

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(val intervalMillis: Long = 500L, val block: (v: View) -> Unit) : View.OnClickListener {
    var lastClickTime = 0L

    override fun onClick(v: View) {
        val time = SystemClock.elapsedRealtime()

        if (time - lastClickTime <= intervalMillis) {
            return
        }

        lastClickTime = time

        block.invoke(v)
    }
}
