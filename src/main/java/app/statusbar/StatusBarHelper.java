/*
 * Styles the status bar according to a device ROM type. setDarkModeForRom detects the type once
 * and caches it in RomInfo.romType. Depending on the type, it applies only system-UI visibility
 * flags through the two setSystemUiLight methods, or it first changes a vendor window flag by
 * reflection and uses those flags as the fallback. setSystemUiLightApi11 adds a status switch and
 * ignores any exception it hits.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import g4.RomVersionParser;

import h.Activity2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {
    public static void setSystemUiLight(Activity2 activity, boolean isLightStatusBar, boolean isLightNavigationBar) {
        // Both booleans true sets 256 (SYSTEM_UI_FLAG_LAYOUT_STABLE). isLightStatusBar false sets
        // 1280, which adds SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, whatever the second value is. Status
        // true with navigation false leaves the current flags untouched.
        if (isLightStatusBar && isLightNavigationBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(256);
        } else if (!isLightStatusBar && !isLightNavigationBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
        } else if (!isLightStatusBar && isLightNavigationBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
        }
    }
    @TargetApi(11)
    public static void setSystemUiLightApi11(Activity2 activity, boolean isLightStatusBar, boolean isLightNavigationBar, boolean status) {
        try {
            if (status) {
                Window window = activity.getWindow();
                if (isLightStatusBar && isLightNavigationBar) {
                    window.getDecorView().setSystemUiVisibility(256);
                } else if (!isLightStatusBar && !isLightNavigationBar) {
                    window.getDecorView().setSystemUiVisibility(1280);
                } else if (!isLightStatusBar && isLightNavigationBar) {
                    window.getDecorView().setSystemUiVisibility(1280);
                }
            } else {
                // status false resets visibility to 0 and drops every flag, whatever the two
                // booleans are.
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        } catch (Exception e) {
        }
    }
    public static void setDarkModeForRom(Activity2 activity, boolean nightMode, boolean light, boolean status) {
        int type;
        // A cached type skips detection, so the version lookups run only until romType is first
        // set; later calls reuse 1, 2 or 3.
        Integer cachedType = RomInfo.romType;
        if (cachedType != null) {
            type = cachedType;
        } else {
            String name = RomInfo.getMiuiVersionName();
            int version = 0;
            if (!TextUtils.isEmpty(name)) {
                try {
                    // A parse failure leaves version at 0, which falls through to the next check.
                    version = RomVersionParser.b(name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A parsed version of 4 or more selects type 1. Otherwise a getFlymeVersion result of
            // 4 or more selects type 2, and anything else is type 3.
            if (version >= 4) {
                RomInfo.romType = 1; // 小米
                type = 1;
            } else if (RomInfo.getFlymeVersion() >= 4) {
                RomInfo.romType = 2; // 魅族
                type = 2;
            } else {
                RomInfo.romType = 3; // 其他
                type = 3;
            }
        }
        if (type == 1) {
            // The version is read again here because the cache keeps only the type, not the
            // number.
            String name = RomInfo.getMiuiVersionName();
            int version = 0;
            if (!TextUtils.isEmpty(name)) {
                try {
                    version = RomVersionParser.b(name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A version of 7 or more relies on the system-UI flags alone. Lower versions apply
            // setSystemUiLight and then also set an extra window flag by reflection.
            if (version >= 7) {
                setSystemUiLightApi11(activity,nightMode, light, status);
            } else {
                setSystemUiLight(activity,nightMode, light);
                Class<? extends Window> windowClass = activity.getWindow().getClass();


                try {
                    int darkModeFlag;
                    // The flag value is read from a class looked up by name and passed to
                    // setExtraFlags, found on the window's runtime class. A missing class, field
                    // or method lands in the catch, which applies setSystemUiLightApi11 instead.
                    Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    darkModeFlag = field.getInt(layoutParamsClass);
                    Method setExtraFlags = windowClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                    setExtraFlags.invoke(activity.getWindow(), 0, darkModeFlag);
                } catch (Exception e) {
                    setSystemUiLightApi11(activity,nightMode, light, status);
                }
            }
        } else if (type == 2) {
            setSystemUiLight(activity,nightMode, light);
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Clears only the dark-icon bit and keeps the rest: value 0b1010 with bit 0b0010
                // becomes 0b1000. setAttributes then writes the edited params back to the window.
                value &= ~bit;
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);

                // From version 7 on, setSystemUiLightApi11 is applied as well, after the bit is
                // cleared.
                if (RomInfo.getFlymeVersion() >= 7) {
                    setSystemUiLightApi11(activity,nightMode, light, status);
                }
            } catch (Exception e) {
                setSystemUiLightApi11(activity,nightMode, light, status);
            }
        } else if (type == 3) {
            // Type 3 skips all reflection and uses the system-UI flags directly.
            setSystemUiLightApi11(activity,nightMode, light, status);
        }
    }
}
