/*
 * Empty ViewModel subclass that view models can extend; it adds no members of its own.
 */
package com.briverix.yumitask.mvvm.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
