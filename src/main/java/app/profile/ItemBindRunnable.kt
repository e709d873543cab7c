package app.profile

import com.drake.brv.BindingAdapter as ListBinder
import viewbinding.ButtonLayoutBinding as PriceBinding
import viewbinding.SettingItemBinding
import viewbinding.TitleItemBinding
import viewbinding.LayoutTextBinding as UserNameBinding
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
    private val Binder: ListBinder.BindingViewHolder,
    private val Binders: ListBinder,
    private val recyclerView: RecyclerView) : Runnable
{
    // One runnable binds whichever item type this holder has; each block runs only when its
    // binding or data matches.
    override fun run() {
        val binding = Binder.getBindingOrNull<UserNameBinding>()
        val binding2 = Binder.getBindingOrNull<PriceBinding>()
        if (binding != null) {
            if (LoginPrefs.isLoggedIn()) {
                // A missing cached user falls back to a default UserInfo, so name and id are never
                // read from null.
                val name = (UserCache.userInfo ?: UserInfo()).name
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
        // The price row reads the adapter's item 1, not this holder's data, and shows an empty
        // string if that item is absent or not a ProfileMyselfVip.
        if (binding2 != null) {
            // The VIP price model sits at adapter position 1
            val data = Binders.getModelOrNull<ProfileMyselfVip>(1)
            val price = data?.price ?: ""
            binding2.actionButton.text = price
        }

        val binding3 = Binder.getBindingOrNull<TitleItemBinding>()

        if (binding3 != null) {
            // Non-text data yields null, which clears the title.
            val text = Binder.getModel<Any?>() as? CharSequence
            binding3.title.text = text
            val layoutParams = binding3.title.layoutParams
            // The title height is fixed at 20dp on every bind.
            layoutParams.height = SizeUtils.dp2px(20f)
            binding3.title.layoutParams = layoutParams
        }

        val data2 = Binder.getModel<Any>() as? SettingItem
        if (data2 != null) {
            val binding4 = Binder.getBindingOrNull<SettingItemBinding>()
            if (binding4 != null) {
                MarkeableBinder.bind(binding4.root, data2)
                val dp = 20f
                // Each bound setting row resets the whole list's left and right padding to
                // 20dp, keeping top and bottom as they are.
                recyclerView.setPadding(
                    SizeUtils.dp2px(dp),
                    recyclerView.paddingTop,
                    SizeUtils.dp2px(dp),
                    recyclerView.paddingBottom
                )
                binding4.tvTitle.text = data2.title
                // An icon resource id of 0 means no icon.
                if (data2.iconResId == 0) {
                    binding4.ivIcon.visibility = View.GONE
                } else {
                    binding4.ivIcon.visibility = View.VISIBLE
                    binding4.ivIcon.setImageResource(data2.iconResId)
                }


                // Empty subtitle or right text hides its view, so a recycled row shows no stale
                // text.
                if (data2.subtitle.isEmpty()) {
                    binding4.tvSubtitle.visibility = View.GONE
                } else {
                    binding4.tvSubtitle.visibility = View.VISIBLE
                    binding4.tvSubtitle.text = data2.subtitle
                }

                if (data2.rightText.isEmpty()) {
                    binding4.tvRightText.visibility = View.GONE
                } else {
                    binding4.tvRightText.visibility = View.VISIBLE
                    binding4.tvRightText.text = data2.rightText
                }


                // A null switch state means a navigation row with an arrow; any value shows the
                // switch instead.
                val switchChecked = data2.isSwitchChecked
                if (switchChecked == null) {
                    binding4.ivArrow.visibility = View.VISIBLE
                    binding4.switchView.visibility = View.GONE
                } else {
                    binding4.ivArrow.visibility = View.GONE
                    binding4.switchView.visibility = View.VISIBLE
                    // The recycled row's listener goes first, so setting the state cannot write
                    // into the previous item.
                    binding4.switchView.setOnCheckedChangeListener(null)
                    binding4.switchView.isChecked = switchChecked
                    // Toggling writes back into the item so the state survives rebinding.
                    binding4.switchView.setOnCheckedChangeListener { _:CompoundButton, isChecked:Boolean ->
                        data2.isSwitchChecked = isChecked
                    }
                }
            }
        }
    }
}
