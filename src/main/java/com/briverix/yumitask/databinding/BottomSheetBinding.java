/*
 * Binds the browser sheet layout to typed fields. The class has no inflate of its own, so bind
 * works on an already inflated view. It looks up the header container, content container, web view
 * and footer container in that order. A lookup that fails stops the chain and throws with that
 * child's id.
 */
package com.briverix.yumitask.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverix.yumitask.R;

/**
 * Holds the browser sheet: header container, web view in its container, footer container.
 */
public final class BottomSheetBinding implements ViewBinding {
   public final LinearLayout root;
   public final FrameLayout legalHeaderContainer;
   public final FrameLayout container;
   public final WebView webView;
   public final FrameLayout legalFooterContainer;

   public BottomSheetBinding(LinearLayout root, FrameLayout legalHeaderContainer, FrameLayout container, WebView webView, FrameLayout legalFooterContainer) {
      this.root = root;
      this.legalHeaderContainer = legalHeaderContainer;
      this.container = container;
      this.webView = webView;
      this.legalFooterContainer = legalFooterContainer;
   }

   /**
    * Every child is required; the error names the first one missing.
    */
   public static BottomSheetBinding bind(View view) {
      // Each step reassigns id before searching, so the throw below reports the child whose search
      // returned null. If web_view is absent, the two containers are found and the message names
      // web_view.
      int id = R.id.legal_header_container;
      FrameLayout legalHeaderContainer = ViewBindings.findChildViewById(view, id);
      if (legalHeaderContainer != null) {
         id = R.id.container;
         FrameLayout container = ViewBindings.findChildViewById(view, id);
         if (container != null) {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(view, id);
            if (webView != null) {
               id = R.id.legal_footer_container;
               FrameLayout legalFooterContainer = ViewBindings.findChildViewById(view, id);
               if (legalFooterContainer != null) {
                  // The root is cast to LinearLayout, so a different root type fails here with
                  // ClassCastException.
                  return new BottomSheetBinding((LinearLayout)view, legalHeaderContainer, container, webView, legalFooterContainer);
               }
            }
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
