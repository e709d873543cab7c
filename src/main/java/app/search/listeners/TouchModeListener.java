/*
 * Touch listener that never consumes events and has two modes. In mode 0, target is a SearchView,
 * and f() is called when g() is true. In any other mode, target is a PopupViewHolder: each finger
 * lift calls u() and records the lift time in o and sets the flag m.
 */
package app.search.listeners;

import android.view.MotionEvent;
import android.view.View;

import d3.PopupViewHolder;

public final class TouchModeListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchModeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Object target = this.target;
        switch (mode) {
            case 0: {
                int i = com.google.android.material.search.SearchView.D;
                com.google.android.material.search.SearchView searchView = (com.google.android.material.search.SearchView) target;
                if (searchView.g()) {
                    searchView.f();
                    return false;
                }
                return false;
            }
            default: {
                PopupViewHolder holder = (PopupViewHolder) target;
                holder.getClass();

                if (event.getAction() == 1) {
                    long now = System.currentTimeMillis();
                    // A gap over 300 ms, or a negative gap after the clock moves back, clears m
                    // before u() runs. Lifts at 1000 and 1200 ms leave m true from the earlier
                    // lift.
                    boolean isLongPress = now - holder.o < 0 || now - holder.o > 300;
                    if (isLongPress) {
                        holder.m = false;
                    }
                    holder.u();
                    holder.m = true;
                    holder.o = System.currentTimeMillis();
                }
                return false;
            }
        }
    }
}
