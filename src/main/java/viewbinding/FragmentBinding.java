/*
 * Binds the browser layout, holding its root, toolbar and web view. inflate creates the view and
 * optionally attaches it. bind then checks the two required children and casts the root to
 * ConstraintLayout.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.briverix.yumitask.R;

import com.briverix.yumitask.widget.BlackBoxWebView;
import com.briverix.yumitask.widget.YumiTaskToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final YumiTaskToolbar toolbar;
   public final BlackBoxWebView webView;

   public FragmentBinding(ConstraintLayout root, YumiTaskToolbar toolbar, BlackBoxWebView webView) {
      this.root = root;
      this.toolbar = toolbar;
      this.webView = webView;
   }

   /**
    * Inflates the browser layout into parent's layout params; attaches it only when asked.
    */
   public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with false and adding the view afterwards means the returned view is always the
      // inflated root, never the parent, whatever attachToParent says.
      View root = inflater.inflate(R.layout.fragment_browser, parent, false);
      if (attachToParent) {
         // parent must be non-null when attachToParent is true; when the flag is false, a null
         // parent is passed straight to the inflater.
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Both the toolbar and the web view are required; the error names the first one missing.
    */
   public static FragmentBinding bind(View view) {
      int id = R.id.toolbar;
      YumiTaskToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar != null) {
         id = R.id.web_view;
         BlackBoxWebView webView = ViewBindings.findChildViewById(view, id);
         if (webView != null) {
            // A root that is not a ConstraintLayout throws ClassCastException here, after both
            // children have been found.
            return new FragmentBinding((ConstraintLayout)view, toolbar, webView);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
