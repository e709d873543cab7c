/*
 * Wraps ActivityMembershipBinding.inflate as a function object for the viewBinding delegate in
 * MembershipActivity.
 */
package com.briverix.yumitask.mvvm.membership

import android.view.LayoutInflater
import com.briverix.yumitask.databinding.ActivityMembershipBinding

object MembershipBindingInflater : (LayoutInflater) -> ActivityMembershipBinding {

    override fun invoke(inflater: LayoutInflater) =
        ActivityMembershipBinding.inflate(inflater)
}
