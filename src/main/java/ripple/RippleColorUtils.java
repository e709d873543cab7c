package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public class RippleColorUtils {
    public static final int[] STATE_ATTRS = new int[]{16842910, 16842919};
    public static final String TAG = RippleColorUtils.class.getSimpleName();

    /**
     * A null list becomes a single fully transparent color. Otherwise the same list is returned
     * unchanged. On API 27 and below it only logs a warning when the default is transparent but
     * the STATE_ATTRS state is not.
     */
    public static ColorStateList ensureDefaultColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (Build.VERSION.SDK_INT <= 27) {
                if (Color.alpha(colorStateList.getDefaultColor()) == 0) {
                    if (Color.alpha(colorStateList.getColorForState(STATE_ATTRS, 0)) != 0) {
                        Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
                    }
                }
            }
            return colorStateList;
        }
        return ColorStateList.valueOf(0);
    }

    /**
     * True only when the set holds 16842910 and at least one of the other three ids; an empty set
     * gives false.
     */
    public static boolean hasEnabledAndFocusedState(int[] stateSet) {
        boolean z = false;
        boolean z2 = false;
        for (int i : stateSet) {
            if (i == 16842910) {
                z = true;
            } else if (i == 16842908 || i == 16842919 || i == 16843623) {
                z2 = true;
            }
        }
        return z && z2;
    }
}
