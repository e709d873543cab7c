/*
 * Hosts the main screen: a four-tab bar over a ViewPager2 whose pages come from HomePagerAdapter,
 * with swiping turned off. onCreate installs the splash screen, sends the user to the login route
 * when the session check fails, and refreshes cached user info in the background when logged in.
 * It then sets up edge-to-edge insets, event-bus observers, the back-press handler, the tabs and
 * the pager. The tab bar and pager are linked through TabSelectListener and the MainTabRunnable
 * posts, which all receive this activity. refreshHomeFragment reaches the first page by its
 * fragment tag to reload its list.
 */
package com.briverix.yumitask.mvvm.main

import app.coroutine.LoginPrefs
import app.coroutine.updateUserInfo
import app.dispatch.DispatchLauncher
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager2.widget.ViewPager2
import com.briverix.yumitask.R
import com.briverix.yumitask.mvvm.base.BaseFragment
import com.briverix.yumitask.mvvm.browser.BrowserFragment
import com.briverix.yumitask.mvvm.common.ShareGetFreeMembershipDialog
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.briverix.yumitask.mvvm.base.ActivityRef
import com.briverix.yumitask.util.SessionPrefs
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ui.main.BackPressHandler
import ui.main.HomePagerAdapter
import ui.main.MainObserver
import ui.main.MainTabRunnable
import ui.main.TabSelectListener
import com.briverix.yumitask.util.viewBinding

class MainActivity : ActivityRef() {

    val binding by viewBinding(MainBindingInflater)
    /**
     * Built by MainViewModel.FACTORY and kept in this activity's ViewModelStore, so the same
     * instance survives configuration changes.
     */
    val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        { viewModelStore },
        MainViewModel.Companion::FACTORY,
        { defaultViewModelCreationExtras }
    )

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val isBaseFragment = supportFragmentManager
                .findFragmentByTag("f${binding.viewPager.currentItem}") is BaseFragment<*>
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Reloads the list on the first page 200 ms later, posted on that fragment's root view. It
     * does nothing when the selected index is above 2, which with the four tabs added in onCreate
     * means only the last tab. It also does nothing when no BrowserFragment is tagged f0 or its
     * binding is null.
     */
    fun refreshHomeFragment() {
        if (binding.tabSegment.selectedIndex > 2) return
        val fragment = supportFragmentManager.findFragmentByTag("f0") as? BrowserFragment
        if (fragment != null) {
            fragment.binding?.root?.postDelayed({ fragment.loadList() }, 200L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so the splash screen library can take over the launch
        // theme.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        // Routes to login when the session is invalid, or when the user is neither logged in nor
        // marked by SessionPrefs.loginFlag. exitAppWhenFinish is true here, and the setup below
        // still runs in either case.
        if (!SessionPrefs.isValid || (!LoginPrefs.isLoggedIn() && !SessionPrefs.loginFlag)) {
            viewModel.routerLogin(this, hideSkipLogin = false, exitAppWhenFinish = true)
        }

        // Refresh the cached user info in the background
        if (LoginPrefs.isLoggedIn()) {
            val onUserInfoLoaded: () -> Unit = {}
            if (!LoginPrefs.isLoggedIn()) {
                ToastUtils.showShort(2131886132)
            } else {
                // updateUserInfo runs in a coroutine started by DispatchLauncher and then calls
                // onUserInfoLoaded, which does nothing here.
                val refresh: suspend CoroutineScope.() -> Unit = { updateUserInfo { onUserInfoLoaded() } }
                @Suppress("UNCHECKED_CAST")
                DispatchLauncher.launch(refresh as (CoroutineScope, Continuation<Unit>) -> Any?)
            }
        }

        // Lets content draw behind the system bars. The listener below pads the root by the bar
        // insets so views stay uncovered, and it returns the insets unconsumed so children still
        // receive them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            windowInsets
        }

        // Both observers are bound to this activity's lifecycle and build a fresh MainObserver for
        // each event, with 0 for isLogin and 1 for updateUserInfo.
        LiveEventBus.get<Boolean>("isLogin")
            .observe(this) { MainObserver(this, 0).onChanged(it) }
        LiveEventBus.get<Any>("updateUserInfo")
            .observe(this) { MainObserver(this, 1).onChanged(it) }

        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this))

        with(binding) {
            val addTab: (String) -> Unit = { title ->
                tabSegment.addTab(tabSegment.tabBuilder().setText(title).build(this@MainActivity))
            }
            // The order of these calls fixes tab indices 0 to 3, which refreshHomeFragment relies
            // on when it checks selectedIndex.
            addTab(getString(R.string.tab_browser))
            addTab(getString(R.string.tab_download_list))
            addTab(getString(R.string.tab_settings))
            addTab(getString(R.string.tab_mine))
            // Builds the tab views from the added tabs; without it the bar stays empty.
            tabSegment.notifyDataChanged()
            // Thin divider line above the tabs
            tabSegment.updateTopDivider(
                0,
                0,
                SizeUtils.dp2px(1f),
                QMUIResHelper.getAttrColor(this@MainActivity, R.attr.qmui_config_color_separator)
            )
            tabSegment.setMode(QMUIBasicTabSegment.MODE_FIXED)
            tabSegment.addOnTabSelectedListener(TabSelectListener(this, this@MainActivity))
            with(viewPager) {
                // Swiping is off, so the page changes only when code sets the current item.
                isUserInputEnabled = false
                // The default limit leaves offscreen pages to the RecyclerView's
                // own caching.
                offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
                adapter = HomePagerAdapter(this@MainActivity)
            }
        }

        window.navigationBarColor =
            QMUIResHelper.getAttrColor(this@MainActivity, R.attr.qmui_config_color_bottom_bar)

        // The runnable with 1 is posted on every creation after 100 ms. The one with 0 is posted
        // only when the activity is recreated from saved state, and it runs once the root view
        // processes its queue.
        handler.postDelayed(MainTabRunnable(this, 1), 100L)

        savedInstanceState?.let {
            binding.root.post(MainTabRunnable(this, 0))
        }

        // The flag is cleared before the dialog is shown, so it appears once each time the flag is
        // set.
        if (SessionPrefs.app_show_free_dialog) {
            SessionPrefs.app_show_free_dialog = false
            ShareGetFreeMembershipDialog().show(supportFragmentManager, "ShareGetFreeMembershipDialog")
        }
    }
}
