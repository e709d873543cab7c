/*
 * Inset callbacks for the search view. a() sets the padding of the view in field g from its
 * initial padding plus the horizontal insets. b() passes the insets to SearchView.e. Both methods
 * return the insets they receive unchanged.
 */
package app.search.listeners;

import R2.PaddingHelper;
import R2.PaddingHelper.PaddingInitialState;
import R2.PaddingHelper.PaddingListener;

import W.OnApplyWindowInsetsListener;
import W.WindowInsetsCompat;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewPaddingListener implements PaddingListener, OnApplyWindowInsetsListener {
    public final SearchView searchView;

    public SearchViewPaddingListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public WindowInsetsCompat a(View view, WindowInsetsCompat systemWindowInsets, PaddingInitialState initialPadding) {
        View searchViewLayout = this.searchView.g;
        // When PaddingHelper.c returns true for the view, the initial a and c values swap sides:
        // with a 8 and c 16, the left base becomes 16 and the right base becomes 8.
        boolean isRtl = PaddingHelper.c(searchViewLayout);
        int leftPadding = isRtl ? initialPadding.c : initialPadding.a;
        int rightPadding = isRtl ? initialPadding.a : initialPadding.c;
        // Insets are added only on the left and right. Top and bottom keep the initial b and d
        // values. Each call rebuilds the padding from the initial state, so it never grows with
        // repeated passes.
        searchViewLayout.setPadding(systemWindowInsets.b() + leftPadding,
                initialPadding.b,
                systemWindowInsets.c() + rightPadding,
                initialPadding.d);
        return systemWindowInsets;
    }

    @Override
    public WindowInsetsCompat b(View view, WindowInsetsCompat systemWindowInsets) {
        // Delegates inset handling to SearchView.e and passes the systemWindowInsets on unchanged.
        com.google.android.material.search.SearchView.e(this.searchView, systemWindowInsets);
        return systemWindowInsets;
    }
}
