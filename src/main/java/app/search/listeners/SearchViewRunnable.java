/*
 * Runs one search-view step chosen by action. 0 focuses field j and requests input, 1 clears that
 * focus and dismisses input, 2 calls k(), and any other value calls i(). For the first two steps,
 * when flag z is set and ViewCompat.h yields a controller, that controller's a handles the
 * keyboard. Otherwise the step uses InputMethodManager.
 */
package app.search.listeners;

import W.InsetsController;
import W.ViewCompat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SearchViewRunnable implements Runnable {
    public final int action;
    public final com.google.android.material.search.SearchView searchView;

    public SearchViewRunnable(com.google.android.material.search.SearchView searchView, int action) {
        this.action = action;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        com.google.android.material.search.SearchView searchView = this.searchView;

        switch (action) {
            case 0: {
                View editText = searchView.j;
                // The accessibility event, type 8 (TYPE_VIEW_FOCUSED), is sent only when
                // requestFocus actually gave j focus.
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(8);
                }
                if (searchView.z) {
                    InsetsController controller = ViewCompat.h(editText);
                    if (controller != null) {
                        // With a controller, calling e() on its a replaces the InputMethodManager
                        // call and the method ends here. A null controller, or z false, falls
                        // through.
                        controller.a.e();
                        return;
                    }
                }
                Context context = editText.getContext();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(InputMethodManager.class);
                // Flag 1 is SHOW_IMPLICIT, so the keyboard is requested implicitly rather than
                // forced.
                inputMethodManager.showSoftInput(editText, 1);
                break;
            }

            case 1: {
                View editText = searchView.j;
                editText.clearFocus();
                // When t is set, it requests focus after j gives focus up; with t null, only the
                // clear happens.
                View view = searchView.t;
                if (view != null) {
                    view.requestFocus();
                }
                if (searchView.z) {
                    InsetsController controller = ViewCompat.h(editText);
                    if (controller != null) {
                        controller.a.a();
                        return;
                    }
                }
                Context context = editText.getContext();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(InputMethodManager.class);
                // Without an InputMethodManager service there is nothing to hide through, so the
                // step ends. Otherwise hiding uses j's window token.
                if (inputMethodManager == null) {
                    return;
                }
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                return;
            }

            case 2: {
                searchView.k();
                break;
            }

            default: {
                searchView.i();
                break;
            }
        }
    }
}
