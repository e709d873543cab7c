/*
 * Loads membership prices from MembershipRepository into priceList, which MembershipActivity
 * observes, and provides the factory used to create this ViewModel.
 */
package com.briverix.yumitask.mvvm.membership

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewmodel.CreationExtras
import com.briverix.yumitask.data.model.MembershipPrice
import com.briverix.yumitask.mvvm.base.BaseViewModel
import ui.membership.MembershipRepository

class MembershipViewModel : BaseViewModel() {

    val repository = MembershipRepository()
    val priceList = MutableLiveData<List<MembershipPrice>>()

    /**
     * Fetches inside a scopeNetLife coroutine. priceList changes only after getPriceList returns,
     * and the direct value assignment requires the scope to resume on the main thread.
     */
    fun loadPrices() {
        scopeNetLife {
            priceList.value = repository.getPriceList()
        }
    }

    companion object {

        val FACTORY = MembershipViewModelFactory()
    }

    /**
     * Returns a fresh MembershipViewModel whatever class is requested.
     */
    class MembershipViewModelFactory : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return MembershipViewModel() as T
        }
    }
}
