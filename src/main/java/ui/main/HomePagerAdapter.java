/*
 * Supplies the two pages of the main ViewPager2: a BrowserFragment at position 0 and a
 * ProfileFragment at position 1. Other listeners look them up by the tags FragmentStateAdapter
 * gives them by default, f0 and f1.
 */
package ui.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.briverix.yumitask.mvvm.base.BaseFragment;
import com.briverix.yumitask.mvvm.browser.BrowserFragment;
import com.briverix.yumitask.mvvm.profile.ProfileFragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class HomePagerAdapter extends FragmentStateAdapter {

    @Override
    public final BaseFragment createFragment(int position) {

        BaseFragment fragment;

        // The browser page gets arguments that set isShowToolbar to false; the profile page gets
        // none.
        if (position == 0) {
            fragment = new BrowserFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowToolbar", false);

            fragment.setArguments(bundle);

        } else {
            // Any position other than 0 and 1 is rejected with an IllegalStateException.
            if (position != 1) {
                throw new IllegalStateException("home tab position error");
            }

            fragment = new ProfileFragment();

        }

        return fragment;
    }

    @Override
    public final int getItemCount() {
        // The two pages that createFragment can make.
        return 2;
    }

    public HomePagerAdapter(FragmentActivity fragment) {
        super(fragment);
    }
}
