/*
 * Supplies the main screen's ViewModel, which is created through its own factory, along with a
 * helper that opens the login route through TheRouter.
 */
package com.briverix.yumitask.mvvm.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.briverix.yumitask.mvvm.base.BaseViewModel
import com.therouter.router.Navigator
import ui.main.MainRepository

/**
 * Holds the time of the last back press, starting at 0, and opens the login route.
 */
class MainViewModel(repository: MainRepository) : BaseViewModel() {

    @JvmField
    var lastBackPressTime = 0L

    /**
     * Builds a Navigator for /login/Login, carries both flags as boolean extras, and navigates
     * from context with no callback. MainActivity passes false and true.
     */
    fun routerLogin(context: Context, hideSkipLogin: Boolean, exitAppWhenFinish: Boolean) {
        val navigator = Navigator("/login/Login")
        navigator.extras.putBoolean("hideSkipLogin", hideSkipLogin)
        navigator.extras.putBoolean("exitAppWhenFinish", exitAppWhenFinish)
        navigator.navigation(context, null)
    }

    companion object {

        val FACTORY = MainViewModelFactory()
    }

    /**
     * Ignores modelClass and extras and always returns a MainViewModel with a new MainRepository.
     * It therefore suits only requests for MainViewModel, which is what ViewModelLazy makes in
     * MainActivity.
     */
    class MainViewModelFactory : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return MainViewModel(MainRepository()) as T
        }
    }
}
