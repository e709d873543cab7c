/*
 * Layout manager built on o_2 whose override of l returns -1.
 */
package swipe

import android.content.Context
import androidx.recyclerview.widget.o_2

class FixedLayoutManager(context: Context) : o_2(context) {
    override fun l(): Int {
        return -1
    }
}
