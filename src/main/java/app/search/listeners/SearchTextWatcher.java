/*
 * Shows the search view's k view while the query text is non-empty, and hides it with GONE when
 * the text is cleared, so it then takes no layout space. Only onTextChanged acts; the other two
 * callbacks are empty.
 */
package app.search.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchTextWatcher implements TextWatcher {

    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence seq, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.searchView.k.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
