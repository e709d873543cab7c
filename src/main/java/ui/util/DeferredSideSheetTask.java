/*
 * Runs one of two deferred actions chosen by kind. Kind 0 passes the stored int to an
 * ActionTarget's dispatch. Any other kind treats the target as a SideSheetBehavior and calls A
 * with the view from p and the stored int, doing nothing when that view is null.
 */
package ui.util;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DeferredSideSheetTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;

    /**
     * The order of the parameters differs from the fields: argument comes first, then kind, then
     * the target.
     */
    public DeferredSideSheetTask(int argument, int kind, Object o) {
        this.kind = kind;
        this.target = o;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.A(view, this.argument, false);
                    return;
                }
                return;
            }
            case 0:
                break;
        }
        ((ResourceCallbacks.ActionTarget) this.target).dispatch(this.argument);
    }
}
