package listeners

import android.view.View
import com.briverix.yumitask.mvvm.common.ShareGetFreeMembershipDialog
import com.therouter.router.Navigator

/**
 * The free-membership sheet's buttons: kind 0 (the close icon) dismisses the sheet, kind 1 (the
 * upgrade button) opens the membership page and dismisses the sheet.
 */
class ShareMembershipClickListener(private val dialog: ShareGetFreeMembershipDialog, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 1) {
            // Navigates before dismissing, while the sheet still has a context; any kind but 1
            // only dismisses.
            Navigator("/membership/Membership").navigation(dialog.requireContext(), null)
        }
        dialog.dismiss()
    }
}
