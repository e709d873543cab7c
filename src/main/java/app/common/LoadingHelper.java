package app.common;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.WeakHashMap;

/**
 * One loading tip dialog per activity.
 */
public final class LoadingHelper {
    /**
     * Keys are held weakly, so an activity is not kept reachable through the map's keys alone.
     */
    private static final WeakHashMap<Activity, QMUITipDialog> dialogs = new WeakHashMap<>();

    private LoadingHelper() {
    }

    /** Shows a loading tip with the text; the trailing int of the callers is not read. */
    public static void showLoading(Activity activity, String text, int unused) {
        // Any earlier dialog for this activity is dismissed first, so at most one stays mapped and
        // none is left showing.
        hideLoading(activity);
        QMUITipDialog dialog = new QMUITipDialog.Builder(activity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        dialogs.put(activity, dialog);
        dialog.show();
    }

    /**
     * Does nothing when the activity has no dialog, so repeated calls are harmless.
     */
    public static void hideLoading(Activity activity) {
        QMUITipDialog dialog = dialogs.remove(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
