/*
 * Function0 that performs one settings follow-up chosen by its action code. Codes 0 and 1 only
 * finish the activity, code 2 logs out, and any other code starts account cancellation.
 * SettingItemAction creates these as login and confirm callbacks. A code-0 instance is passed to
 * the cancellation coroutine.
 */
package app.settings;

import app.cache.UserCache;
import com.blankj.utilcode.util.StringUtils;
import app.common.LoadingHelper;
import app.coroutine.AccountCancellationCoroutine;
import app.coroutine.LoginPrefs;
import app.dispatch.DispatchLauncher;
import com.briverix.yumitask.util.SessionPrefs;

import com.briverix.yumitask.mvvm.setting.SettingsActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class SettingsAction implements Function0 {
    public final int action;
    public final SettingsActivity activity;

    public SettingsAction(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        SettingsActivity activity = this.activity;
        Unit result;
        switch (this.action) {
            case 0:
                int index = SettingsActivity.defaultIndex;
                activity.finish();
                result = Unit.INSTANCE;
                break;
            case 1:
                index = SettingsActivity.defaultIndex;
                activity.finish();
                result = Unit.INSTANCE;
                break;
            case 2:
                index = SettingsActivity.defaultIndex;
                LoginPrefs loginPrefs = LoginPrefs.INSTANCE;
                // Clears the stored login info, the cached user and the login flag. It then posts
                // false on the isLogin bus, so observers see the logout before the activity
                // closes.
                loginPrefs.setLoginInfo(null);
                UserCache.INSTANCE.setUserInfo(null);
                SessionPrefs sessionPrefs = SessionPrefs.INSTANCE;
                Boolean loggedIn = Boolean.FALSE;
                sessionPrefs.setLogin(loggedIn);
                LiveEventBus.get("isLogin").post(loggedIn);
                activity.finish();
                result = Unit.INSTANCE;
                break;
            default:
                index = SettingsActivity.defaultIndex;
                // The loading indicator is hidden as soon as launch() returns. The code-0 action
                // handed to the coroutine is the one that finishes the activity.
                LoadingHelper.showLoading(activity, StringUtils.getString(2131886108), 2);
                SettingsAction finishAction = new SettingsAction(activity, 0);
                new AccountCancellationCoroutine(finishAction).launch();
                LoadingHelper.hideLoading(activity);
                result = Unit.INSTANCE;
        }
        return result;
    }
}
