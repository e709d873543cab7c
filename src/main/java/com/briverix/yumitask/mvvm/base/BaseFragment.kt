package com.briverix.yumitask.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import router.RouterConfig
import androidx.viewbinding.ViewBinding as BindingHolder

/**
 * BaseFragment - Generic base fragment with ViewBinding support.
 */
abstract class BaseFragment<T : BindingHolder> : Fragment() {

    /**
     * Set in onCreateView and never cleared in this class, so it stays non-null after the view is
     * destroyed.
     */
    var binding: T? = null

    abstract fun getBindingInflater(): (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> T

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Final, so every subclass gets router injection before its own setup.
        RouterConfig.inject(this)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = getBindingInflater().invoke(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
