/*
 * Hosts the login flow in one fragment container: it adds LoginFragment on first creation and
 * replaces it with BindPhoneFragment whenever loginResult emits. State moves through
 * LoginViewModel, where a WeChat auth code from the event bus starts TryLoginCoroutine, and a
 * "bindSuccess" event on "isLogin" sets loginStatus to true after one second. A true loginStatus
 * records the session, posts true on "isLogin", runs any pending post-login callback once and
 * finishes the activity. Two intent extras override the defaults of hideSkipLogin and
 * exitAppWhenFinish. Without a recorded session, a filing dialog is shown, and any action key
 * other than "next" closes the activity.
 */
package com.briverix.yumitask.mvvm.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commitNow
import androidx.lifecycle.scopeNetLife
import app.coroutine.LoginPrefs
import app.login.action.TryLoginCoroutine
import viewbinding.ActivityFragmentContainerBinding
import com.briverix.yumitask.mvvm.base.ActivityRef
import com.briverix.yumitask.mvvm.common.FilingBottomSheetDialog
import com.briverix.yumitask.util.SessionPrefs
import com.briverix.yumitask.util.viewBinding
import com.briverix.yumitask.wxapi.WXEntryActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.reflect.full.createInstance

/**
 * 登录主容器
 */
class LoginActivity : ActivityRef() {

    var exitAppWhenFinish = false
    var hideSkipLogin = true

    val binding by viewBinding(ActivityFragmentContainerBinding::inflate)

    private val viewModel by viewModels<LoginViewModel> { LoginViewModel.FACTORY }


    /**持有 FragmentManager 与 tag，用于按 tag 查找 fragment*/
    class FragmentHolder<T, V>(val fragmentManager: FragmentManager, val tag: String)

    /**登录与绑定手机号 fragment 的查找入口*/
    private val loginFragmentHolder  = FragmentHolder<LoginFragment?, FragmentTransaction>(supportFragmentManager, "LoginFragment")
    private val bindPhoneFragmentHolder  = FragmentHolder<BindPhoneFragment?, FragmentTransaction>(supportFragmentManager, "BindPhoneFragment")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 路由参数：hideSkipLogin 隐藏“暂不登录”，exitAppWhenFinish 时返回需确认
        hideSkipLogin = intent.getBooleanExtra("hideSkipLogin", hideSkipLogin)
        exitAppWhenFinish = intent.getBooleanExtra("exitAppWhenFinish", exitAppWhenFinish)
        // 首次访问 binding，完成视图初始化
        binding

        // 首次自动添加登录 Fragment
        if (savedInstanceState == null) {
            // Runs only on first creation because after recreation the fragment manager restores
            // the fragment itself; the commit is synchronous and allows state loss.
            supportFragmentManager.commitNow(true) {
                loginFragmentHolder.run {
                    // Reuses a fragment already registered under the tag and creates one
                    // reflectively only if none exists.
                    val instance = (fragmentManager.findFragmentByTag(tag)
                        ?: LoginFragment::class.createInstance()) as LoginFragment
                    add(2131296525, instance, tag)
                }
            }
        }

        // 首次登录校验
        if (!SessionPrefs.isLoggedIn()) {
            showFilingDialog()
        }

        // 响应登录事件
        LiveEventBus.get<Any>("isLogin")
            .observe(this) {
                // The same channel also carries the Boolean true posted below; only the exact
                // string "bindSuccess" matches here, so that post does not set loginStatus again.
                if (it is String && it == "bindSuccess") {
                    // 延迟后再进入主界面
                    Handler(Looper.getMainLooper()).postDelayed({
                        viewModel.loginStatus.value = true
                    }, 1_000L)
                }
            }

        // 微信授权回调的 code，用它尝试登录
        LiveEventBus.get<String>(WXEntryActivity.AUTH_CODE)
            .observe(this) { viewModel.scopeNetLife { TryLoginCoroutine(viewModel, it).run() } }

        // 登录成功后关闭登录页
        viewModel.loginStatus.observe(this) {
            // true (logged in) closes the login screen; false changes nothing.
            if (it) {
                // 记录登录状态并通知，与退出登录对应
                SessionPrefs.isLogin = true
                LiveEventBus.get<Boolean>("isLogin").post(true)
                // 经 requireLogin 打开时，执行一次登录后的操作
                if (intent.getBooleanExtra("doAfterLoginFlag", false)) {
                    // The callback is cleared before it is invoked, so a later true emission finds
                    // null and runs nothing.
                    LoginPrefs.loginCallback?.also { LoginPrefs.loginCallback = null }?.invoke()
                }
                finish()
            }
        }

        // 需要绑定手机号时切换到绑定页
        viewModel.loginResult.observe(this) {
            // TryLoginCoroutine posts loginResult when the WeChat user has no phone bound yet.
            supportFragmentManager.commitNow(true) {
                // A new BindPhoneFragment replaces whatever is in the container on every emission.
                bindPhoneFragmentHolder.run { replace(2131296525, BindPhoneFragment(), tag) }
            }
        }
    }

    fun showFilingDialog() {
        // A dialog already registered under this tag is reused and given the callback again, so
        // rotation does not stack dialogs.
        val dialog = (supportFragmentManager.findFragmentByTag("FilingBottomSheetDialog") as? FilingBottomSheetDialog ?: FilingBottomSheetDialog()).apply {
            // The messages argument is ignored, and only the key decides whether the activity
            // finishes.
            this.actionCallback = { messages: Any?, key: Any ->
                if (key != "next") {
                    finish()
                }
            }
        }

        dialog.showSafely(supportFragmentManager, "FilingBottomSheetDialog")
    }
}
