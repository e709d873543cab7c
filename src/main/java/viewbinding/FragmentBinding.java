package viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briverix.yumitask.widget.BlackBoxWebView;
import com.briverix.yumitask.widget.YumiTaskToolbar;

import binding.BindingHolder;

/**
 * Holds the screen's root layout, toolbar and web view. getRoot returns the root.
 */
public final class FragmentBinding implements BindingHolder {
   public final ConstraintLayout root;
   public final YumiTaskToolbar toolbar;
   public final BlackBoxWebView webView;

   public FragmentBinding(ConstraintLayout root, YumiTaskToolbar toolbar, BlackBoxWebView webView) {
      this.root = root;
      this.toolbar = toolbar;
      this.webView = webView;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
