/*
 * Applies window insets to a saved MarginLayoutParams: the left margin becomes startMargin plus
 * the wic.b() inset, and the right margin becomes endMargin plus the wic.c() inset.
 */
package app.search.listeners;

import W.OnApplyWindowInsetsListener;
import W.WindowInsetsCompat;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.search.SearchView;

public final class SearchViewInsetsMarginListener implements OnApplyWindowInsetsListener {

    public final ViewGroup.MarginLayoutParams marginParams;
    public final int startMargin;
    public final int endMargin;

    public SearchViewInsetsMarginListener(
            ViewGroup.MarginLayoutParams marginParams, int startMargin, int endMargin) {
        this.marginParams = marginParams;
        this.startMargin = startMargin;
        this.endMargin = endMargin;
    }

    @Override
    public final WindowInsetsCompat b(View view, WindowInsetsCompat wic) {
        int i = SearchView.D;
        // The stored base margins do not change, so repeated inset passes do not pile up:
        // startMargin 16 with an inset of 24 gives 40 on every call. The insets are returned
        // unchanged.
        marginParams.leftMargin = startMargin + wic.b();
        marginParams.rightMargin = wic.c() + endMargin;
        return wic;
    }
}
