/*
 * Fills one recycled RecyclerView row from its holder's binding and model when run. Each block
 * tests for its own binding type, so a row may match several blocks or none. The user header shows
 * the cached user's name. The price button takes its text from the ProfileMyselfVip model that the
 * adapter holds. Setting rows show or hide their icon, subtitle, right text, arrow and switch from
 * the SettingItem fields. Every visibility is set on every bind, so a reused view never keeps
 * another row's state.
 */
package app.profile

import com.drake.brv.BindingAdapter
import viewbinding.ButtonLayoutBinding
import viewbinding.SettingItemBinding
import viewbinding.TitleItemBinding
import viewbinding.LayoutTextBinding
import app.coroutine.LoginPrefs
import app.cache.UserCache
import markers.MarkeableBinder

import android.view.View
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.briverix.yumitask.R
import com.briverix.yumitask.data.model.SettingItem
import com.briverix.yumitask.data.model.UserInfo
import com.blankj.utilcode.util.SizeUtils

class ItemBindRunnable(
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter,
    private val recyclerView: RecyclerView) : Runnable
{
    override fun run() {
        // Lookups return null for rows built from other layouts, which is what lets one runnable
        // serve every row type.
        val binding = holder.getBindingOrNull<LayoutTextBinding>()
        val priceBinding = holder.getBindingOrNull<ButtonLayoutBinding>()
        if (binding != null) {
            if (LoginPrefs.isLoggedIn()) {
                // A null cache is replaced by a default UserInfo, so the name is read without a
                // null check.
                val name = (UserCache.userInfo ?: UserInfo()).name
                // An empty name falls back to the user id, for example id 42 formats as "排单用户 42".
                if (name.length > 0) {
                    binding.userName.text = (UserCache.userInfo ?: UserInfo()).name
                } else
                    binding.userName.text = String.format(
                        "排单用户 %s", (UserCache.userInfo ?: UserInfo()).id
                    )
            }else {
                binding.userName.setText(R.string.default_user_name)
            }
        }
        if (priceBinding != null) {
            // The VIP price model sits at adapter position 1
            val data = adapter.getModelOrNull<ProfileMyselfVip>(1)
            // With no model returned for position 1, the button text is empty.
            val price = data?.price ?: ""
            priceBinding.actionButton.text = price
        }

        val titleBinding = holder.getBindingOrNull<TitleItemBinding>()

        if (titleBinding != null) {
            // A model that is not text leaves the title blank instead of failing the bind.
            val text = holder.getModel<Any?>() as? CharSequence
            titleBinding.title.text = text
            val layoutParams = titleBinding.title.layoutParams
            // The title height is fixed at 20dp on every bind.
            layoutParams.height = SizeUtils.dp2px(20f)
            titleBinding.title.layoutParams = layoutParams
        }

        // Only SettingItem models reach this block, even when the row has a SettingItemBinding.
        val settingItem = holder.getModel<Any>() as? SettingItem
        if (settingItem != null) {
            val settingBinding = holder.getBindingOrNull<SettingItemBinding>()
            if (settingBinding != null) {
                MarkeableBinder.bind(settingBinding.root, settingItem)
                val dp = 20f
                // Each bound setting row resets the whole list's left and right padding to
                // 20dp, keeping top and bottom as they are.
                recyclerView.setPadding(
                    SizeUtils.dp2px(dp),
                    recyclerView.paddingTop,
                    SizeUtils.dp2px(dp),
                    recyclerView.paddingBottom
                )
                settingBinding.tvTitle.text = settingItem.title
                // Resource id 0 is never a valid Android resource, so it marks a row without an
                // icon.
                if (settingItem.iconResId == 0) {
                    settingBinding.ivIcon.visibility = View.GONE
                } else {
                    settingBinding.ivIcon.visibility = View.VISIBLE
                    settingBinding.ivIcon.setImageResource(settingItem.iconResId)
                }


                // An empty subtitle hides the view rather than showing a blank line, and the right
                // text below works the same way.
                if (settingItem.subtitle.isEmpty()) {
                    settingBinding.tvSubtitle.visibility = View.GONE
                } else {
                    settingBinding.tvSubtitle.visibility = View.VISIBLE
                    settingBinding.tvSubtitle.text = settingItem.subtitle
                }

                if (settingItem.rightText.isEmpty()) {
                    settingBinding.tvRightText.visibility = View.GONE
                } else {
                    settingBinding.tvRightText.visibility = View.VISIBLE
                    settingBinding.tvRightText.text = settingItem.rightText
                }


                // A null value shows the arrow instead of a switch, while true or false shows the
                // switch in that state.
                val switchChecked = settingItem.isSwitchChecked
                if (switchChecked == null) {
                    settingBinding.ivArrow.visibility = View.VISIBLE
                    settingBinding.switchView.visibility = View.GONE
                } else {
                    settingBinding.ivArrow.visibility = View.GONE
                    settingBinding.switchView.visibility = View.VISIBLE
                    // The recycled row's listener goes first, so setting the state cannot write
                    // into the previous item.
                    settingBinding.switchView.setOnCheckedChangeListener(null)
                    settingBinding.switchView.isChecked = switchChecked
                    // Toggling writes back into the item so the state survives rebinding.
                    settingBinding.switchView.setOnCheckedChangeListener { _:CompoundButton, isChecked:Boolean ->
                        settingItem.isSwitchChecked = isChecked
                    }
                }
            }
        }
    }
}
