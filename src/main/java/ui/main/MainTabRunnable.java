/*
 * Deferred UI action for MainActivity: kind 0 moves the view pager to its first page, kind 1
 * selects tab 0 in the tab segment, and any other kind refreshes the home fragment, as
 * MainObserver does with kind 2.
 */
package ui.main;

import androidx.viewpager2.widget.ViewPager2;

import com.briverix.yumitask.mvvm.main.MainActivity;

public final class MainTabRunnable implements Runnable {

    public MainTabRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    public final int kind;
    public final MainActivity activity;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ViewPager2 pager = this.activity.getBinding().viewPager;
                // The one-argument setCurrentItem animates the change.
                pager.setCurrentItem(0);
                return;
            }

            case 1: {
                com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment tabs = this.activity.getBinding().tabSegment;
                tabs.selectTab(0);
                return;
            }

            default: {
                this.activity.refreshHomeFragment();
                return;
            }
        }
    }
}
