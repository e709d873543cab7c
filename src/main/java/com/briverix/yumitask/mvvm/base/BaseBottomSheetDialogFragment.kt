package com.briverix.yumitask.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.briverix.yumitask.R
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.therouter.TheRouter

/**
 * BaseBottomSheetDialogFragment - Bottom sheet base class with safe show capability.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * The page address the sheet shows, taken from the route's targetUrl extra.
     */
    var pageUrl = ""

    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so restored arguments are present; the override is
        // final so subclasses cannot skip it.
        TheRouter.inject(this)
        // The page address comes as the route's targetUrl extra (no generated injector fills it).
        arguments?.getString("targetUrl")?.let { pageUrl = it }
    }

    final fun showSafely(manager: FragmentManager, tag: String) {
        try {
            // Mark the dialog as shown through DialogFragment's private state fields
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissedField.isAccessible = true
            dismissedField[this] = false

            val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMeField.isAccessible = true
            shownByMeField[this] = true

            val transaction = manager.beginTransaction()
            // The previous fragment is looked up in the manager passed in, as this sheet may not
            // be added to any manager yet.
            val prev = manager.findFragmentByTag(tag)
            if (prev != null) {
                transaction.remove(prev)
            }
            transaction.add(this, tag)
            // Commits even after state is saved, so showing from a stopped host does not throw.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            try {
                // A failure of the normal show is only logged, so the sheet may silently not
                // appear.
                super.show(manager, tag)
            } catch (ex: Exception) {
                LogUtils.e(ex.message)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val window = requireDialog().window
        // Clearing the container background lets the sheet layout's own shape and color show
        // through.
        val layout = window?.findViewById<View>(R.id.design_bottom_sheet)
        layout?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }
}
