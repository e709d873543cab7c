/*
 * Click handler whose behaviour depends on action. 0 empties the text of j and then calls i(), 1
 * calls k(), and any other value calls o.j() only while the state B is neither HIDDEN nor HIDING.
 */
package app.search.listeners;

import android.view.View;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int action;
    public final com.google.android.material.search.SearchView searchView;

    public SearchViewClickListener(com.google.android.material.search.SearchView searchView, int action) {
        this.action = action;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view) {
        com.google.android.material.search.SearchView searchView = this.searchView;
        switch (action) {

            case 0: {
                searchView.j.setText("");
                searchView.i();
                return;
            }

            case 1: {
                int i = com.google.android.material.search.SearchView.D;
                searchView.k();
                return;
            }

            default: {
                int i = com.google.android.material.search.SearchView.D;
                // A click that arrives while B is HIDDEN or HIDING does nothing, so o.j() is not
                // triggered during hiding or once hidden.
                if (!searchView.B.equals(com.google.android.material.search.SearchView.c_2.HIDDEN) && !searchView.B.equals(com.google.android.material.search.SearchView.c_2.HIDING)) {
                    searchView.o.j();
                }
                break;
            }
        }
    }
}
