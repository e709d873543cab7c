/*
 * Lifecycle observer that reacts to events for either MainActivity or LoginActivity, with kind
 * choosing the reaction and owner holding the activity. Kinds 0 and 1 rebind all rows of the
 * ProfileFragment found under tag f1, the tag ViewPager2 gives page 1 by default. Kind 0 then
 * schedules a home-fragment refresh through MainTabRunnable kind 2. Any other kind finishes
 * LoginActivity once the event is true.
 */
package ui.main;


import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.briverix.yumitask.mvvm.login.LoginActivity;
import com.briverix.yumitask.mvvm.main.MainActivity;
import com.briverix.yumitask.mvvm.profile.ProfileFragment;

import com.briverix.yumitask.mvvm.base.ActivityRef;
import kotlin.Unit;

public final class MainObserver implements Observer {

    public MainObserver(ActivityRef activityRef, int kind) {
        this.kind = kind;
        this.owner = activityRef;
    }

    public final int kind;
    public final ActivityRef owner;

    @Override
    public final void onChanged(java.lang.Object event) {

        // Kinds 0 and 1 need a MainActivity owner and the default needs a LoginActivity; a
        // mismatched owner throws ClassCastException.
        switch (this.kind) {
            case 0: {

                Boolean loggedIn = (Boolean) event;

                MainActivity activity = (MainActivity) this.owner;

                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f1");

                ProfileFragment f = null;

                // The profile page may not exist yet or may be another fragment; then rebinding is
                // skipped, but the delayed refresh still runs.
                if (fragment instanceof ProfileFragment) {
                    f = (ProfileFragment) fragment;
                }

                if (f != null) {
                    f.rebindAllRows();
                }

                // The refresh is delayed 200 ms so the rows can rebind first.
                activity.getBinding().getRoot().postDelayed(new MainTabRunnable(activity, 2), 200L);

                return;
            }

            case 1: {

                Unit unit = (Unit) event;

                MainActivity activity = (MainActivity) this.owner;

                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f1");

                ProfileFragment f = null;

                if (fragment instanceof ProfileFragment) {
                    f = (ProfileFragment) fragment;
                }

                if (f != null) {
                    f.rebindAllRows();
                }

                return;
            }

            default: {

                Boolean loggedIn = (Boolean) event;

                LoginActivity loginActivity = (LoginActivity)this.owner;

                loginActivity.getBinding();

                // Unboxing throws NullPointerException if a null Boolean is posted, and false
                // leaves the login screen open.
                if (loggedIn) {
                    loginActivity.finish();
                }

            }
        }

    }
}
