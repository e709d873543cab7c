/*
 * Checks that the master and general buttons of SelectModeActivity store modes 0 and 1 in
 * SessionPrefs.selectMode and close the page. This is what SelectModeClickListener does for those
 * kinds.
 */
package com.briverix.yumitask.mvvm.common

import android.view.ViewGroup
import com.briverix.yumitask.AppHarness
import com.briverix.yumitask.databinding.SelectModeBinding
import com.briverix.yumitask.util.SessionPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectModeActivityTest {

    @Test
    fun eachModeButtonStoresItsModeAndCloses() {
        AppHarness.start().close()
        for (mode in 0..1) {
            val activity = Robolectric.buildActivity(SelectModeActivity::class.java).setup().get()
            // The binding is rebuilt over the content view's first child, the root of the inflated
            // layout.
            val binding = SelectModeBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
            (if (mode == 0) binding.master else binding.general).performClick()
            assertEquals(mode, SessionPrefs.selectMode)
            assertTrue(activity.isFinishing)
        }
    }
}
