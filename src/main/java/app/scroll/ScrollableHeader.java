package app.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import app.refresh.RefreshFooter;
import app.wrapper.ScrollHostView;

@SuppressLint("ViewConstructor")
public class ScrollableHeader extends ScrollHostView implements RefreshFooter {

    /**
     * Host view that wraps scrollTarget and is typed as a RefreshFooter.
     */
    public ScrollableHeader(View scrollTarget) {
        super(scrollTarget);
    }

}
