/*
 * Binds the login page layout to typed fields. inflate builds fragment_login against the given
 * parent, adds it only if asked, and calls bind. bind resolves the logo, login button, agreement
 * box, agreement text and skip button in that order. Any missing child ends the chain and throws,
 * naming that child by its id.
 */
package com.briverix.yumitask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverix.yumitask.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the login page: logo, login button, agreement box and text, and the skip button.
 */
public final class FragmentLoginBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView ivLogo;
   public final MaterialButton btnLogin;
   public final CheckBox cbAgreement;
   public final TextView tvAgreement;
   public final MaterialButton btnOtherLogin;

   public FragmentLoginBinding(LinearLayout root, ImageView ivLogo, MaterialButton btnLogin, CheckBox cbAgreement, TextView tvAgreement, MaterialButton btnOtherLogin) {
      this.root = root;
      this.ivLogo = ivLogo;
      this.btnLogin = btnLogin;
      this.cbAgreement = cbAgreement;
      this.tvAgreement = tvAgreement;
      this.btnOtherLogin = btnOtherLogin;
   }

   /**
    * Inflates the layout with parent's layout params; attaches it only when asked.
    */
   public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Here the parent only supplies layout params; attaching happens below so that it stays
      // under attachToParent's control.
      View root = inflater.inflate(R.layout.fragment_login, parent, false);
      if (attachToParent) {
         // If attachToParent is true and parent is null, this call throws NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Every child is required; the error names the first one missing.
    */
   public static FragmentLoginBinding bind(View view) {
      // Lookups run in field order, and each one reassigns id first. So when btn_other_login is
      // absent after four successful lookups, the message names btn_other_login.
      int id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(view, id);
      if (ivLogo != null) {
         id = R.id.btn_login;
         MaterialButton btnLogin = ViewBindings.findChildViewById(view, id);
         if (btnLogin != null) {
            id = R.id.cb_agreement;
            CheckBox cbAgreement = ViewBindings.findChildViewById(view, id);
            if (cbAgreement != null) {
               id = R.id.tv_agreement;
               TextView tvAgreement = ViewBindings.findChildViewById(view, id);
               if (tvAgreement != null) {
                  id = R.id.btn_other_login;
                  MaterialButton btnOtherLogin = ViewBindings.findChildViewById(view, id);
                  if (btnOtherLogin != null) {
                     // The cast requires the root to be a LinearLayout and throws
                     // ClassCastException otherwise.
                     return new FragmentLoginBinding((LinearLayout)view, ivLogo, btnLogin, cbAgreement, tvAgreement, btnOtherLogin);
                  }
               }
            }
         }
      }

      // Reached only when one lookup returned null; id then names that child.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
