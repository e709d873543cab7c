package listeners

import android.app.Activity
import android.view.View

/** Clicks of the mode-select page: 0 master, 1 general, 2 back. */
class SelectModeClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Which mode 0 and 1 store is SelectModeActivity's own step; back closes the page.
        if (kind == 2) activity.finish()
    }
}
