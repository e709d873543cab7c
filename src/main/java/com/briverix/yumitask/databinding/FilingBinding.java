/*
 * Binds the filing sheet header, an already inflated view, to its agree and disagree buttons. bind
 * searches for legal_agree_button, then legal_disagree_button, and returns a binding whose root is
 * the view cast to LinearLayout.
 */
package com.briverix.yumitask.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverix.yumitask.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the filing sheet header: the agree and disagree buttons.
 */
public final class FilingBinding implements ViewBinding {
   public final LinearLayout root;
   public final MaterialButton legalAgreeButton;
   public final MaterialButton legalDisagreeButton;

   public FilingBinding(LinearLayout root, MaterialButton legalAgreeButton, MaterialButton legalDisagreeButton) {
      this.root = root;
      this.legalAgreeButton = legalAgreeButton;
      this.legalDisagreeButton = legalDisagreeButton;
   }

   /**
    * Every child is required; the error names the first one missing.
    */
   public static FilingBinding bind(View view) {
      // If the agree button is missing, the disagree button is never looked up, and the message
      // names legal_agree_button because id still holds it.
      int id = R.id.legal_agree_button;
      MaterialButton legalAgreeButton = ViewBindings.findChildViewById(view, id);
      if (legalAgreeButton != null) {
         id = R.id.legal_disagree_button;
         MaterialButton legalDisagreeButton = ViewBindings.findChildViewById(view, id);
         if (legalDisagreeButton != null) {
            return new FilingBinding((LinearLayout)view, legalAgreeButton, legalDisagreeButton);
         }
      }

      // getResourceName turns the failed id into its package:type/name form for the
      // NullPointerException message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
