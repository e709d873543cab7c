/*
 * Adapts a platform window-insets listener to the shared WindowInsetsHelper. Each dispatch is
 * wrapped in WindowInsetsCompat, handed to the helper, and turned back into platform insets. Below
 * API 30 it first forwards the raw insets to a listener stored as a tag on the host sheet view. At
 * those levels it also caches the last compat insets and the last result, so an equal dispatch
 * returns the cached result without running the helper again.
 */
package app.insets;

import content.ViewCompat;
import content.ViewProperties;
import content.WindowInsetsCompat;

import sheet.SheetView;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class InsetsListenerAdapter implements View.OnApplyWindowInsetsListener {
    public final WindowInsetsHelper insetsHelper;
    /**
     * Below API 30 this holds the compat insets from the last dispatch that was not
     * short-circuited; from API 30 it is never written.
     */
    public WindowInsetsCompat lastInsets = null;
    public WindowInsets lastResult = null;
    public final SheetView hostView;

    public InsetsListenerAdapter(SheetView sheetView, WindowInsetsHelper windowInsetsHelper) {
        this.hostView = sheetView;
        this.insetsHelper = windowInsetsHelper;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.g(view, insets);
        int sdkInt = Build.VERSION.SDK_INT;
        // Before API 30 the tagged listener is called by hand and unchanged insets reuse the last result
        if (sdkInt < 30) {
            SheetView sheetView = this.hostView;
            View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) sheetView.getTag(2131296902);
            if (onApplyWindowInsetsListener != null) {
                // The tagged listener sees every dispatch, including the ones that then return the
                // cached result.
                onApplyWindowInsetsListener.onApplyWindowInsets(sheetView, insets);
            }
            if (windowInsetsCompat.equals(this.lastInsets)) {
                return this.lastResult;
            }
            this.lastInsets = windowInsetsCompat;
        }
        this.insetsHelper.onApplyWindowInsets(view, windowInsetsCompat);
        // From API 30 the helper's changes are returned directly and neither cache field is
        // touched.
        if (sdkInt >= 30) {
            return windowInsetsCompat.toWindowInsets();
        }
        WeakHashMap<View, ViewProperties> weakHashMap = ViewCompat.a;
        ViewCompat.c_2.c(view);
        WindowInsets result = windowInsetsCompat.toWindowInsets();
        // Stored so that the next equal dispatch below API 30 returns this same object.
        this.lastResult = result;
        return result;
    }
}
