/*
 * Ties touch-exploration monitoring to the search bar's time in a window. On attach it wraps the
 * bar's u0 in a TouchExplorationListener and registers it with the bar's t0. On detach it builds
 * another wrapper around the same u0 and passes it to the matching remove call.
 */
package app.search.listeners;

import android.view.View;

import X.TouchExplorationListener;

import com.google.android.material.search.SearchBar;

public final class SearchBarAttachListener implements View.OnAttachStateChangeListener {

    public final SearchBar searchBar;

    public SearchBarAttachListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        SearchBar searchBar = this.searchBar;
        TouchExplorationListener touchListener = new TouchExplorationListener(searchBar.u0);
        searchBar.t0.addTouchExplorationStateChangeListener(touchListener);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        SearchBar searchBar = this.searchBar;
        TouchExplorationListener touchListener = new TouchExplorationListener(searchBar.u0);
        searchBar.t0.removeTouchExplorationStateChangeListener(touchListener);
    }
}
