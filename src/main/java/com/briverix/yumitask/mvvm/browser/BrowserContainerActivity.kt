/*
 * Hosts one browser fragment. TheRouter's Navigator builds it for the browser route, using the
 * launching intent's extras, and it is added to the container view only on a fresh start.
 */
package com.briverix.yumitask.mvvm.browser

import com.briverix.yumitask.mvvm.base.ActivityRef
import android.os.Bundle
import android.view.MotionEvent
import com.briverix.yumitask.R
import viewbinding.ActivityFragmentContainerBinding
import com.blankj.utilcode.util.LogUtils
import com.briverix.yumitask.util.viewBinding
import com.therouter.router.Navigator

open class BrowserContainerActivity : ActivityRef() {
    /**
     * The layout is inflated lazily through the viewBinding delegate the first time binding is
     * read, here in onCreate.
     */
    private val binding: ActivityFragmentContainerBinding by viewBinding(ActivityFragmentContainerBinding::inflate)

    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            val bounces: Boolean? = null
            // bounces is null here, so the else branch hands the event to normal dispatch. If
            // dispatch throws, the error is logged and dispatch is tried once more.
            when (bounces) {
                true -> {
                    true
                }

                false -> {
                    false
                }

                else -> {
                    super.dispatchTouchEvent(ev)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e.message)
            super.dispatchTouchEvent(ev)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            val navigator = Navigator("/browser/Browser_fra")
            val extras = intent.extras
            navigator.extras.putBundle("therouter_bundle", extras)
            // A null result ends onCreate with an empty container. A fragment of any other type
            // makes the cast throw.
            val fragment = navigator.createFragment() as BaseBrowserFragment<*>? ?: return
            // After recreation the fragment manager restores the earlier fragment itself, so
            // adding another here would show two.
            if (savedInstanceState == null) {
                val transaction = supportFragmentManager.beginTransaction()
                // The intent extras become the fragment's arguments, which
                // BaseBrowserFragment.onViewCreated reads for the page address and share settings.
                fragment.arguments = intent.extras
                transaction.add(R.id.fragment_container_view, fragment, "")
                transaction.commitAllowingStateLoss()
            }
        }
    }
}
