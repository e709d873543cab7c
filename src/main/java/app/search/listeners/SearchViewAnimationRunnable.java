/*
 * Starts one of two animator sets on the search view object, chosen by action. 0 runs the set from
 * d(true) with an a_2 listener; any other value runs the set from h(true) with a c_2 listener.
 */
package app.search.listeners;

import android.animation.AnimatorSet;
import android.view.View;

public final class SearchViewAnimationRunnable implements Runnable {
    public final int action;
    public final com.google.android.material.search.e_2 searchView;

    public SearchViewAnimationRunnable(com.google.android.material.search.e_2 searchView, int action) {
        this.action = action;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        com.google.android.material.search.e_2 searchView = this.searchView;
        AnimatorSet set;

        switch (action) {

            case 0: {
                 set = searchView.d(true);
                 set.addListener(new com.google.android.material.search.a_2(searchView));
                 set.start();
                 break;
            }

            default: {
                View view = searchView.c;
                // Shifts view c down by its own height before the set is built, so the set from h
                // starts with c displaced: a 300-pixel-tall c begins at translationY 300.
                view.setTranslationY(view.getHeight());
                set = searchView.h(true);
                set.addListener(new com.google.android.material.search.c_2(searchView));
                set.start();
                break;
            }
        }
    }
}
