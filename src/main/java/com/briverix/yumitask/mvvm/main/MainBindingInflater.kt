/*
 * Wraps MainBinding.inflate as a function object so MainActivity can pass it to viewBinding.
 */
package com.briverix.yumitask.mvvm.main

import android.view.LayoutInflater
import viewbinding.MainBinding

object MainBindingInflater : (LayoutInflater) -> MainBinding {

    override fun invoke(inflater: LayoutInflater) =
        MainBinding.inflate(inflater)
}
