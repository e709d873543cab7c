/*
 * Holds the profile screen's state: a ProfileRepository and a LiveData of price lists that
 * ProfileFragment observes. FACTORY is what the fragment's viewModels delegate uses to create it.
 */
package com.briverix.yumitask.mvvm.profile

import com.briverix.yumitask.mvvm.base.BaseViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.briverix.yumitask.data.model.Price

/**
 * 我的界面的ViewModel
 */
class ProfileViewModel : BaseViewModel() {
    val repository = ProfileRepository()
    val prices = MutableLiveData<List<Price>>() // 价格列表

    companion object {
        // 定义一个 ViewModelFactory 内部类，用于创建 ProfileViewModel 实例
        @Suppress("UNCHECKED_CAST")
        val FACTORY: ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // Ignores modelClass and extras and always returns a new ProfileViewModel, so this
                // factory must only be requested for ProfileViewModel.
                override fun <T : ViewModel> create(
                    modelClass: Class<T>,
                    extras: CreationExtras,
                ): T = ProfileViewModel() as T
            }
    }
}
