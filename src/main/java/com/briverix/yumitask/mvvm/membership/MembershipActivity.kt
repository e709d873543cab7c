/*
 * Shows the membership page: the user id and expiry taken from UserCache, an agreement line with a
 * clickable span, and a price list loaded by MembershipViewModel. onCreate builds the agreement
 * text, fills the user fields, observes priceList and then asks the ViewModel to load prices. Each
 * list that arrives is handed to MembershipPageCallback.
 */
package com.briverix.yumitask.mvvm.membership

import app.coroutine.LoginPrefs
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import app.cache.UserCache
import com.briverix.yumitask.R
import com.briverix.yumitask.data.model.UserInfo
import com.briverix.yumitask.mvvm.base.ActivityRef
import membership.ui.PrivacyClickableSpan
import membership.ui.MembershipPageCallback
import com.qmuiteam.qmui.util.QMUIResHelper
import com.briverix.yumitask.util.viewBinding

class MembershipActivity : ActivityRef() {

    val binding by viewBinding(MembershipBindingInflater)
    private val viewModel: MembershipViewModel by ViewModelLazy(
        MembershipViewModel::class,
        { viewModelStore },
        MembershipViewModel.Companion::FACTORY,
        { defaultViewModelCreationExtras }
    )

    /**
     * When logged in with a non-empty cached id, shows the id in the formatted label; for example,
     * id 42 gives 排单用户 42. In every other case, including when logged out, it shows the channel
     * string. A null cache falls back to a default UserInfo().
     */
    fun refreshMembershipInfo() {
        val userIdText = if (LoginPrefs.isLoggedIn()) {
            (UserCache.userInfo ?: UserInfo()).id.takeIf { it.isNotEmpty() }
                ?.let { String.format("排单用户 %s", it) } ?: getString(R.string.channel)
        } else {
            getString(R.string.channel)
        }
        binding.tvUserId.text = userIdText
        (UserCache.userInfo ?: UserInfo()).expire.takeIf { it.isNotEmpty() }?.let {
            binding.tvExpire.text = String.format(getString(R.string.vip_expiration), it)
        } ?: run {
            binding.tvExpire.text = ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding.tvAgreement) {
            // Builds a prefix in the theme's colorRoot, followed by the agreement text wrapped in
            // PrivacyClickableSpan, which receives this TextView.
            text = buildSpannedString {
                color(QMUIResHelper.getAttrColor(this@MembershipActivity, R.attr.colorRoot)) {
                    append(getString(R.string.of_course_you))
                }

                inSpans(PrivacyClickableSpan(this@MembershipActivity, this@with)) {
                    append(getString(R.string.agreed_membership_agreement))
                }
            }
            // Without LinkMovementMethod, taps on the clickable span would never reach it.
            movementMethod = LinkMovementMethod.getInstance()
        }

        refreshMembershipInfo()

        // Each posted list goes to a new MembershipPageCallback with mode 0 while the activity is
        // at least started.
        viewModel.priceList.observe(this) { MembershipPageCallback(this, 0).invoke(it) }

        viewModel.loadPrices()
    }
}
