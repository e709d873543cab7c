/*
 * Back-press callback that needs two presses within 2000 ms to close MainActivity, keeping the
 * time of the last press in the activity's view model.
 */
package ui.main;

import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.briverix.yumitask.mvvm.main.MainActivity;

public final class BackPressHandler extends OnBackPressedCallback {

    public BackPressHandler(MainActivity activity) {
        super(true);

        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public final void handleOnBackPressed() {
        // E.g. presses at 10000 and 11500 ms differ by 1500, so the activity finishes; a 2500 ms
        // gap only stores the new time and shows the toast.
        if (System.currentTimeMillis() - this.activity.getViewModel().lastBackPressTime <= 2000L) {
            this.activity.finish();
        } else {
            this.activity.getViewModel().lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this.activity, this.activity.getString(2131886339), Toast.LENGTH_SHORT).show();
        }
    }
}
