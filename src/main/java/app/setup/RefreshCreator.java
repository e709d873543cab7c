/*
 * Registered as the refresh library's default header and footer creator, this class answers each
 * request with a new classic-style view built from the given context. The layout argument is not
 * consulted, so every refresh layout gets the same style.
 */
package app.setup;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import com.briverix.yumitask.YumiTaskApplication;

/**
 * Creates SmartRefreshLayout's default header and footer for the application.
 */
public final class RefreshCreator implements DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator {
    public final YumiTaskApplication application;

    public RefreshCreator(YumiTaskApplication application) {
        this.application = application;
    }

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // A new header on each call, so no two layouts share one view instance.
        return new ClassicsHeader(context);
    }

    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // Footers follow the same rule: one new instance per call.
        return new ClassicsFooter(context);
    }
}
