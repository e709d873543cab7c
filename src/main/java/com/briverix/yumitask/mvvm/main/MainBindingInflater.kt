package com.briverix.yumitask.mvvm.main

import android.view.LayoutInflater
import viewbinding.MainBinding as ActivityMainBinding

/**
 * Inflater used by the viewBinding delegate to build the main screen's binding.
 */
object MainBindingInflater : (LayoutInflater) -> ActivityMainBinding {

    override fun invoke(inflater: LayoutInflater) =
        ActivityMainBinding.inflate(inflater)
}
