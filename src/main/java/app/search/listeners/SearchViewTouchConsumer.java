/*
 * Touch listener that returns true for every event, marking it consumed so the view's own
 * onTouchEvent does not run.
 */
package app.search.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class SearchViewTouchConsumer implements View.OnTouchListener {

    @Override
    public final boolean onTouch(final View v, MotionEvent event) {
        int i = com.google.android.material.search.SearchView.D;
        return true;
    }
}
