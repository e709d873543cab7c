package ui.main;


import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.briverix.yumitask.mvvm.login.LoginActivity;
import com.briverix.yumitask.mvvm.main.MainActivity;
import com.briverix.yumitask.mvvm.profile.ProfileFragment;

import com.briverix.yumitask.mvvm.base.ActivityRef;
import kotlin.Unit;

/**
 * LiveData observer whose kind picks both the owner type and the action; the cast of owner must
 * match the kind.
 */
public final class MainObserver implements Observer {

    public MainObserver(ActivityRef activityRef, int kind) {
        this.kind = kind;
        this.owner = activityRef;
    }

    public final int kind;
    public final ActivityRef owner;

    @Override
    public final void onChanged(java.lang.Object obj) {

        switch (this.kind) {
            case 0: {

                Boolean bool = (Boolean) obj;

                MainActivity ctx = (MainActivity) this.owner;

                // The fragment may not exist yet or may be of another type, so a missing one is
                // skipped quietly.
                Fragment fr = ctx.getSupportFragmentManager().findFragmentByTag("f1");

                ProfileFragment f = null;

                if (fr instanceof ProfileFragment) {
                    f = (ProfileFragment) fr;
                }

                if (f != null) {
                    f.rebindAllRows();
                }

                // The refresh is delayed 200 ms so the scroll can start first.
                ctx.getBinding().getRoot().postDelayed(new MainTabRunnable(ctx, 2), 200L);

                return;
            }

            case 1: {

                Unit unit = (Unit) obj;

                MainActivity ctx = (MainActivity) this.owner;

                Fragment fr  = ctx.getSupportFragmentManager().findFragmentByTag("f1");

                ProfileFragment f = null;

                if (fr instanceof ProfileFragment) {
                    f = (ProfileFragment) fr;
                }

                if (f != null) {
                    f.rebindAllRows();
                }

                return;
            }

            default: {

                Boolean bool2 = (Boolean) obj;

                LoginActivity ctx1 = (LoginActivity)this.owner;

                ctx1.getBinding();

                // Unboxing a null Boolean here throws a NullPointerException.
                if (bool2) {
                    ctx1.finish();
                }

            }
        }

    }
}
