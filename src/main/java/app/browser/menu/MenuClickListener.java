package app.browser.menu;

import app.coroutine.LoginPrefs;
import app.coroutine.ShareContent;
import com.blankj.utilcode.util.ImageUtils;
import com.drake.brv.BindingAdapter;
import kotlin.jvm.functions.Function2;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.briverix.yumitask.mvvm.browser.BrowserFragment;
import com.google.android.material.button.MaterialButton;

import java.util.Map;

// Handles a click on a list entry (kind 0) or on the share button of the browser page.
public final class MenuClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;
    public final Object owner;
    public final Object extra;

    public MenuClickListener(Object target, Object owner, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 treats target as the entry, owner as the BindingAdapter and extra as the BindingViewHolder.
        // Any other kind treats target as the FragmentActivity, owner as the BrowserFragment and
        // extra as the share button.
        switch (kind) {
            case 0:
                ((Function2) ((Map.Entry) target).getValue()).invoke((BindingAdapter.BindingViewHolder) extra, ((Map.Entry) target).getKey());
                return;
            default:
                MaterialButton materialButton = (MaterialButton) extra;

                String url = ((BrowserFragment) owner).
                        pageUrl;

                // An empty shareTitle or shareContent is replaced by the same string resource, read
                // through the button's context.
                String title = ((BrowserFragment) owner).
                        shareTitle.
                        length() == 0 ?
                        materialButton.getContext().getString(2131886113) :
                        ((BrowserFragment) owner).
                                shareTitle;

                String content = ((BrowserFragment) owner).
                        shareContent.
                        length() == 0 ?
                        materialButton.getContext().getString(2131886113) :
                        ((BrowserFragment) owner).
                                shareContent;

                Bitmap icon =  ImageUtils.
                        drawable2Bitmap(((FragmentActivity) target)
                                .getDrawable(2131165373));

                // ShareContent is built before requireLogin is called, so it holds the page values
                // as they were at click time.
                LoginPrefs
                        .INSTANCE
                        .requireLogin(((FragmentActivity) target)
                                , new ShareContent(
                                        ((FragmentActivity) target),
                                        url,
                                        title,
                                        content,
                                        icon));
                return;
        }
    }
}
