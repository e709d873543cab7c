/*
 * Shows the profile screen as one flat RecyclerView list and fetches chat prices for it.
 * onViewCreated builds a mixed list of profile rows and a settings group, flattens the group into
 * a group-title row followed by its items, and hands that list to the BRV adapter. After the list
 * is bound, it observes the view model's prices and starts getChatPrice. Each emitted price list
 * goes to ProfileClickHandler with code 0. The five settings rows pass their click argument to
 * ProfileClickHandler with codes 1 to 5.
 */
package com.briverix.yumitask.mvvm.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.scopeNetLife
import app.profile.ProfileUserItem
import app.profile.ProfileClickHandler
import app.profile.ProfileMyselfVip
import app.profile.SettingsListSetup
import app.profile.getChatPrice
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.briverix.yumitask.R
import com.briverix.yumitask.data.model.SettingGroup
import com.briverix.yumitask.data.model.SettingItem
import viewbinding.FragmentProfileBinding
import com.briverix.yumitask.mvvm.base.BaseFragment

class ProfileFragment : BaseFragment<FragmentProfileBinding>() {
    override fun getBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> FragmentProfileBinding = FragmentProfileBinding::inflate

    /**
     * Supplies the factory so the viewModels delegate can build ProfileViewModel; the instance is
     * scoped to this fragment and survives configuration changes.
     */
    private val viewModel: ProfileViewModel by viewModels {
        ProfileViewModel.FACTORY
    }

    /**
     * Asks the adapter to rebind every current row, from position 0 through itemCount. binding!!
     * throws if called while the view does not exist, so call it only between view creation and
     * destruction.
     */
    fun rebindAllRows() {
        binding!!.recyclerView.bindingAdapter.run {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val recyclerView = binding!!.recyclerView
        // Entries may be plain row models or SettingGroups; only groups are expanded by the loop
        // below.
        val entries =
            listOf(
                ProfileUserItem(),
                ProfileMyselfVip(),
                SettingGroup(
                    " ",
                    listOf(
                        SettingItem(
                            getString(R.string.feed_back),
                            onClick = {
                                ProfileClickHandler(this, 1).invoke(it)
                            },
                        ),
                        SettingItem(
                            getString(R.string.coinBuy),
                            onClick = {
                                ProfileClickHandler(this, 2).invoke(it)
                            },
                        ),
                        SettingItem(
                            getString(R.string.account),
                            onClick = {
                                ProfileClickHandler(this, 3).invoke(it)
                            },
                        ),
                        SettingItem(
                            getString(R.string.version),
                            onClick = {
                                ProfileClickHandler(this, 4).invoke(it)
                            },
                        ),
                        SettingItem(
                            getString(R.string.about),
                            onClick = {
                                ProfileClickHandler(this, 5).invoke(it)
                            },
                        ),
                    ),
                ),
            )
        // Groups are flattened into their title (if any) followed by their items
        val rows = ArrayList<Any>()
        // With these entries the result is 8 rows: ProfileUserItem, ProfileMyselfVip, the group
        // title " ", then the five SettingItems.
        for (entry in entries) {
            if (entry is SettingGroup) {
                // A single space is not empty, so the " " title here becomes its own row; only an
                // empty title adds no row.
                if (entry.groupTitle.isNotEmpty()) {
                    rows.add(entry.groupTitle)
                }
                rows.addAll(entry.items)
                continue
            }
            rows.add(entry)
        }
        // SettingsListSetup receives the same rows list that becomes the adapter's models, so both
        // see the same data.
        recyclerView.linear().setup(
            SettingsListSetup(rows, recyclerView),
        ).run {
            models = rows
        }
        rebindAllRows()

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // handler never sees a dead view.
        viewModel.prices.observe(viewLifecycleOwner) {
            ProfileClickHandler(this, 0).invoke(it)
        }
        // The observer is registered before getChatPrice starts, so an early price result still
        // reaches it.
        viewModel.scopeNetLife { viewModel.getChatPrice() }
    }
}
