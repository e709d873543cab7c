package listeners

import android.view.View
import com.briverix.yumitask.mvvm.common.FilingBottomSheetDialog
import com.briverix.yumitask.util.SessionPrefs

/**
 * The privacy sheet's buttons: kind 1 (agree) records the consent and reports "next", kind 0
 * (disagree) reports "cancel"; both close the sheet.
 */
class OnFilingButtonClickListener(private val dialog: FilingBottomSheetDialog, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Consent is saved before the callback, so a "next" handler already sees isValid true.
        if (kind == 1) SessionPrefs.isValid = true
        dialog.actionCallback?.invoke(null, if (kind == 1) "next" else "cancel")
        dialog.dismiss()
    }
}
