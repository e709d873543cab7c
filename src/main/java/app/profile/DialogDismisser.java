/*
 * Dismisses a tip dialog when run, so a caller can post it to a Handler with a delay and close the
 * tip later. Mode 0 first checks the dialog for null, and every other mode calls dismiss on it
 * directly.
 */
package app.profile;

import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public final class DialogDismisser implements Runnable {
    public final int mode;
    public final QMUITipDialog dialog;

    public DialogDismisser(QMUITipDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                QMUIBaseDialog baseDialog = this.dialog;
                if (baseDialog != null) {
                    baseDialog.dismiss();
                }
                return;
            }
            case 1:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
