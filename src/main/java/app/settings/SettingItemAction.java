/*
 * Function1 that runs one of four settings actions, chosen by the action code given at
 * construction. The argument passed to invoke is ignored. Code 0 asks for login and, through
 * SettingsAction code 1, then finishes the activity. Code 1 opens the privacy page in a browser
 * bottom sheet. Code 2 asks for confirmation before account cancellation (SettingsAction code 3).
 * Any other code asks for confirmation before logging out (SettingsAction code 2).
 */
package app.settings;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.StringUtils;
import app.common.DialogHelper;
import app.coroutine.LoginPrefs;

import com.briverix.yumitask.mvvm.common.CommonBrowserBottomSheetDialog;
import com.briverix.yumitask.mvvm.setting.SettingsActivity;
import com.therouter.router.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingItemAction implements Function1 {
    public final int action;
    public final SettingsActivity activity;

    public SettingItemAction(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        SettingsActivity activity = this.activity;
        Unit result;
        switch (this.action) {
            case 0:
                int index = SettingsActivity.defaultIndex;
                LoginPrefs.INSTANCE.requireLogin(activity, new SettingsAction(activity, 1));
                result = Unit.INSTANCE;
                break;
            case 1:
                index = SettingsActivity.defaultIndex;
                Navigator navigator = new Navigator("/common/CommonBrowser_bottomSheet");
                navigator.getExtras().putString("targetUrl", "https://api.app-service.example/workPrivacy.html");
                // createFragment may give null, in which case no sheet is shown.
                CommonBrowserBottomSheetDialog dialog = (CommonBrowserBottomSheetDialog) navigator.createFragment();
                if (dialog != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                    dialog.showSafely(fragmentManager, "CommonBrowserBottomSheetDialog");
                }

                result = Unit.INSTANCE;
                break;
            case 2:
                index = SettingsActivity.defaultIndex;
                DialogHelper.showConfirm(activity, StringUtils.getString(2131886107), StringUtils.getString(2131886109), null, new SettingsAction(activity, 3), 492);
                result = Unit.INSTANCE;
                break;
            default:
                index = SettingsActivity.defaultIndex;
                String hint = activity.getString(2131886195);
                Intrinsics.checkNotNullExpressionValue(hint, "getString(...)");
                // Only this confirm dialog passes its own confirm label. The dialog for code 2
                // passes null in that place.
                DialogHelper.showConfirm(activity, hint, null, activity.getString(2131886194), new SettingsAction(activity, 2), 486);
                result = Unit.INSTANCE;
        }

        return result;
    }
}
