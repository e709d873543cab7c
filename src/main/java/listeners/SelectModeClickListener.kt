package listeners

import android.app.Activity
import android.view.View
import com.briverix.yumitask.util.SessionPrefs

/** Clicks of the mode-select page: 0 master, 1 general, 2 back. */
class SelectModeClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Modes 0 and 1 are remembered; every button then closes the page.
        if (kind != 2) SessionPrefs.selectMode = kind
        // Kind 2 leaves selectMode as it was, -1 until a mode is first chosen.
        activity.finish()
    }
}
