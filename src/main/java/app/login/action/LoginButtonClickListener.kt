package app.login.action

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.briverix.yumitask.databinding.FragmentLoginBinding
import com.briverix.yumitask.mvvm.login.LoginFragment
import com.briverix.yumitask.util.SessionPrefs
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The login page's buttons: index 0 ("暂不登录") remembers that login was skipped and closes the
 * page; index 1 asks WeChat for an auth code, or says that WeChat is not installed.
 */
class LoginButtonClickListener(
    private val binding: FragmentLoginBinding,
    private val fragment: LoginFragment,
    private val actionButton: View,
    private val actionIndex: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (actionIndex == 0) {
            // Set before finishing, so the skip is remembered even though the page closes right
            // after.
            SessionPrefs.loginFlag = true
            // The activity is null once the fragment is detached; then nothing closes.
            fragment.activity?.finish()
            return
        }
        val api = WXAPIFactory.createWXAPI(fragment.requireContext(), "YOUR_WECHAT_APP_ID")
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("未安装微信")
            return
        }
        // The auth code comes back through WeChat's callback, not here; the state value travels
        // with it.
        api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo"; state = "login" })
    }
}
