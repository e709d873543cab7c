/*
 * Makes a span of text open the privacy page in a browser bottom sheet over the membership
 * activity when tapped, and draws that span in a theme color. The activity supplies the fragment
 * manager and the context for the color. The TextView is used only to clear its highlight color.
 */
package membership.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.briverix.yumitask.mvvm.base.BaseBottomSheetDialogFragment;
import com.briverix.yumitask.mvvm.common.CommonBrowserBottomSheetDialog;
import com.briverix.yumitask.mvvm.membership.MembershipActivity;

import com.therouter.router.Navigator;
import com.qmuiteam.qmui.util.QMUIResHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyClickableSpan extends ClickableSpan {
    public final MembershipActivity activity;
    public final TextView view;

    public PrivacyClickableSpan(MembershipActivity membershipActivity, TextView textView) {
        this.activity = membershipActivity;
        this.view = textView;
    }

    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        Navigator navigator = new Navigator("/common/CommonBrowser_bottomSheet");
        // The page address reaches the sheet as the targetUrl extra.
        navigator.getExtras().putString("targetUrl", "https://api.privacy-site.example/workPrivacy.html");
        BaseBottomSheetDialogFragment bottomSheet = (CommonBrowserBottomSheetDialog) navigator.createFragment();
        // When the route yields no fragment, the tap does nothing.
        if (bottomSheet != null) {
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            bottomSheet.showSafely(supportFragmentManager, "CommonBrowserBottomSheetDialog");
        }
    }

    /**
     * Does not call super, so the default link underline and link color are not applied.
     */
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        textPaint.setColor(QMUIResHelper.getAttrColor(this.activity, 2130903337));
        // Clearing the TextView's highlight color stops taps from drawing a colored background;
        // the check skips the write when the color is already zero.
        if (this.view.getHighlightColor() != 0) {
            this.view.setHighlightColor(0);
        }
    }
}
