/*
 * Shows ShareGetFreeMembershipDialog in a plain activity and checks that its close icon is
 * visible. It then checks that the upgrade button dismisses the sheet and starts
 * MembershipActivity, reached through the /membership/Membership route.
 */
package com.briverix.yumitask.mvvm.common

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.briverix.yumitask.R
import com.briverix.yumitask.AppHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareGetFreeMembershipDialogTest {

    @Test
    fun sheetShowsItsButtonsAndUpgradeOpensMembership() {
        // AppHarness.start registers the route table that the upgrade navigation needs.
        AppHarness.start().close()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As MainActivity shows it.
        val sheet = ShareGetFreeMembershipDialog()
        sheet.show(activity.supportFragmentManager, "ShareGetFreeMembershipDialog")
        // show commits the fragment asynchronously, so the dialog exists only after the main
        // looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = sheet.requireDialog()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.icon)!!.visibility)

        dialog.findViewById<View>(R.id.button)!!.performClick()
        // The dismissal also goes through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(
            "com.briverix.yumitask.mvvm.membership.MembershipActivity",
            shadowOf(activity).nextStartedActivity.component!!.className,
        )
    }
}
