package app.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import app.wrapper.ScrollHostView;

@SuppressLint("ViewConstructor")
public class ScrollableHeader extends ScrollHostView implements RefreshHeader {

    /**
     * Host view that wraps scrollTarget and is typed as a RefreshHeader.
     */
    public ScrollableHeader(View scrollTarget) {
        super(scrollTarget);
    }

}
