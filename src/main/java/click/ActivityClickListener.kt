package click

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.coroutine.wechatPayForVip
import com.blankj.utilcode.util.ToastUtils
import com.briverix.yumitask.R
import com.briverix.yumitask.data.model.MembershipPriceItem
import com.briverix.yumitask.mvvm.membership.MembershipActivity
import com.briverix.yumitask.wxapi.PaymentCallback
import com.drake.brv.utils.bindingAdapter
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch

/**
 * The membership screen's purchase button (kind 1, the only kind the app uses): pays the checked
 * price through WeChat; the pay result is shown on the screen, a missing one as unknown.
 */
class ActivityClickListener(private val activity: MembershipActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val adapter = activity.binding.priceList.bindingAdapter
        // With nothing checked the click does nothing; with several checked, the first position is
        // used.
        val position = adapter.checkedPositions.firstOrNull() ?: return
        val price = adapter.getModel<MembershipPriceItem>(position).data
        // A null message shows the unknown-result tip instead.
        val callback = PaymentCallback { message ->
            ToastUtils.showShort(message ?: activity.getString(R.string.tip_pay_result_unknown))
        }
        // Launched in the activity's lifecycle scope, so the payment coroutine is cancelled when
        // the activity is destroyed.
        activity.lifecycleScope.launch {
            wechatPayForVip(callback, price.id, WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID"))
        }
    }
}
