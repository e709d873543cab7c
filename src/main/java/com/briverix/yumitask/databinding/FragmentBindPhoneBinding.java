/*
 * Binds the bind-phone page layout to typed fields for a fragment. inflate builds
 * fragment_bind_phone against the given parent and passes the root to bind. bind finds the phone
 * field, code field, send-code button and bind button in that order. A missing child stops the
 * chain and throws with its id; otherwise the final fields hold the views for the binding's
 * lifetime.
 */
package com.briverix.yumitask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverix.yumitask.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the bind-phone page: phone and code fields, the send-code button and the bind button.
 */
public final class FragmentBindPhoneBinding implements ViewBinding {
   public final LinearLayout root;
   public final EditText phoneEditText;
   public final EditText codeEditText;
   public final MaterialButton sendCodeButton;
   public final MaterialButton loginButton;

   public FragmentBindPhoneBinding(LinearLayout root, EditText phoneEditText, EditText codeEditText, MaterialButton sendCodeButton, MaterialButton loginButton) {
      this.root = root;
      this.phoneEditText = phoneEditText;
      this.codeEditText = codeEditText;
      this.sendCodeButton = sendCodeButton;
      this.loginButton = loginButton;
   }

   /**
    * Inflates the layout with parent's layout params; attaches it only when asked.
    */
   public static FragmentBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach set to false lets the inflater read the root's layout
      // attributes against parent without adding the root yet.
      View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
      if (attachToParent) {
         // If attachToParent is true and parent is null, this call throws NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Every child is required; the error names the first one missing.
    */
   public static FragmentBindPhoneBinding bind(View view) {
      // id tracks the lookup in progress. A missing code_edit_text leaves id at
      // R.id.code_edit_text, and the throw names it.
      int id = R.id.phone_edit_text;
      EditText phoneEditText = ViewBindings.findChildViewById(view, id);
      if (phoneEditText != null) {
         id = R.id.code_edit_text;
         EditText codeEditText = ViewBindings.findChildViewById(view, id);
         if (codeEditText != null) {
            id = R.id.send_code_button;
            MaterialButton sendCodeButton = ViewBindings.findChildViewById(view, id);
            if (sendCodeButton != null) {
               id = R.id.login_button;
               MaterialButton loginButton = ViewBindings.findChildViewById(view, id);
               if (loginButton != null) {
                  // The root must be a LinearLayout, or this cast throws.
                  return new FragmentBindPhoneBinding((LinearLayout)view, phoneEditText, codeEditText, sendCodeButton, loginButton);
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
