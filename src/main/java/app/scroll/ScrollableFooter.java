/*
 * Wraps a scroll target in a ScrollHostView typed as a FooterContract, adding no behavior of its
 * own.
 */
package app.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import app.refresh.FooterContract;
import app.wrapper.ScrollHostView;

@SuppressLint("ViewConstructor")
public class ScrollableFooter extends ScrollHostView implements FooterContract {

    public ScrollableFooter(View scrollTarget) {
        super(scrollTarget);
    }

}
