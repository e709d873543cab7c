/*
 * Tab listener that maps the main tab segment onto the two-page pager. Indexes 0 to 2 all show the
 * browser page and load a different web page into it, and higher indexes show page 1. The browser
 * fragment is found under tag f0, and the debug flag chooses between a test path and a release
 * path on the same host.
 */
package ui.main;

import web.WebPageLoader;
import viewbinding.FragmentBinding;
import viewbinding.MainBinding;
import app.coroutine.DebugFlags;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.briverix.yumitask.mvvm.browser.BrowserFragment;
import com.briverix.yumitask.mvvm.main.MainActivity;

public final class TabSelectListener implements com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment.OnTabSelectedListener {

    public TabSelectListener(MainBinding startDestination, MainActivity provider) {
        super();

        this.binding = startDestination;
        this.activity = provider;
    }

    public final MainBinding binding;
    public final MainActivity activity;


    @Override
    public final void onTabSelected(int index) {

        ViewPager2 pager = this.binding.viewPager;

        // Pages change without animation; e.g. index 3 shows page 1 and loads nothing.
        if (index > 2) {
            pager.setCurrentItem(1, false);
        } else {
            pager.setCurrentItem(0, false);
            Fragment frag = this.activity.getSupportFragmentManager().findFragmentByTag("f0");
            // If the fragment under f0 is absent or is not a BrowserFragment, the pager still
            // switches but no page loads.
            BrowserFragment fragment = (BrowserFragment)(frag instanceof BrowserFragment ? frag : null);

            if (fragment != null) {

                String url;

                // Indexes 0, 1 and 2 pick the orders, schedule and schedule-share pages; any other
                // index reaching here, which can only be negative, gets an empty url.
                if (index == 0) {
                    url = DebugFlags.INSTANCE.isDebugMode() ? "https://web.example/maizePlanAndroidTest/#/pages/orders/index" : "https://web.example/maizePlanAndroid/#/pages/orders/index";
                } else if (index == 1) {
                    url = DebugFlags.INSTANCE.isDebugMode() ? "https://web.example/maizePlanAndroidTest/#/pages/schedule/index" : "https://web.example/maizePlanAndroid/#/pages/schedule/index";
                } else if (index == 2) {
                    url = DebugFlags.INSTANCE.isDebugMode() ? "https://web.example/maizePlanAndroidTest/#/pages/scheduleShare/index" : "https://web.example/maizePlanAndroid/#/pages/scheduleShare/index";
                } else {
                    url = "";
                }

                FragmentBinding browserBinding = fragment.getBinding();

                // Every load passes the fragment's own script setting and headers.
                WebPageLoader.loadPage(browserBinding.webView, url, fragment.allowScripts, fragment.headers);
            }
        }
    }

    @Override
    public final void onTabUnselected(int index) {
    }

    @Override
    public final void onTabReselected(int index) {
    }

    @Override
    public final void onDoubleTap(int index) {
    }
}
