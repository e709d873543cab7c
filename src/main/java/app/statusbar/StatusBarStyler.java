package app.statusbar;

import android.util.AndroidRuntimeException;
import android.view.Window;

import h.Activity2;

public class StatusBarStyler {
    public static void applyStatusAndNavColors(Activity2 activity,int statusBarColor,int navigationBarColor) {
        try {
            Window window = activity.getWindow();
            // FEATURE_NO_TITLE throws once content is set. That is caught here, so the flags and
            // colours below still apply.
            try {
                window.requestFeature(1);
            } catch (AndroidRuntimeException ex) {
            }
            // Clears both translucent-bar flags, which would override the colours set below.
            window.clearFlags(67108864 | 134217728);
            StatusBarHelper.setDarkModeForRom(activity, false, false, statusBarColor == 0);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the colour setters to take effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
