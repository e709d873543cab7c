package ui.main;

import androidx.viewpager2.widget.ViewPager2;

import com.briverix.yumitask.mvvm.main.MainActivity;

/**
 * Runnable for MainActivity picked by kind: 0 shows the first page, 1 selects tab 0, any other
 * value refreshes pages.
 */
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
                this.activity.getViewModel();
                pager.setCurrentItem(0);
                return;
            }

            case 1: {
                com.qmuiteam.qmui.widget.tab.a_2 tabs = this.activity.getBinding().tabSegment;
                // Passes the segment's own k field back in, so only the selected index changes.
                tabs.j(0, tabs.k, false);
                return;
            }

            default: {
                this.activity.refreshPages();
                return;
            }
        }
    }
}
