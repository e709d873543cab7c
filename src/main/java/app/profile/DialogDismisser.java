package app.profile;

/**
 * Runnable that dismisses a dialog; only mode 0 tolerates a null dialog.
 */
public final class DialogDismisser implements Runnable {
    public final int mode;
    public final F4.l_2 dialog;

    public DialogDismisser(F4.l_2 dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                F4.a_2 baseDialog = this.dialog;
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
