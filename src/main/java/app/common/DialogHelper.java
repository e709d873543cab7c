package app.common;

import android.content.Context;

import com.briverix.yumitask.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import kotlin.jvm.functions.Function0;

/**
 * Confirmation dialogs.
 */
public final class DialogHelper {
    /**
     * No instances; the class only offers the static helper.
     */
    private DialogHelper() {
    }

    /**
     * Shows title and message (either may be null) with a cancel and a confirm action; confirming
     * closes the dialog, then runs onConfirm. A null confirmText shows the plain confirm word. The
     * trailing int of the callers is not read.
     */
    public static void showConfirm(Context context, String title, String message, String confirmText, Function0<?> onConfirm, int unused) {
        // Cancel only dismisses. Confirm is added with no icon (0) and the negative prop, after
        // cancel, so it is the second action.
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .addAction(context.getString(R.string.dialog_cancel), (dialog, index) -> dialog.dismiss())
                .addAction(0, confirmText != null ? confirmText : context.getString(R.string.dialog_confirm),
                        QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            // Dismissed first, so the dialog is already gone even if onConfirm
                            // throws or opens another dialog.
                            dialog.dismiss();
                            onConfirm.invoke();
                        })
                .show();
    }
}
