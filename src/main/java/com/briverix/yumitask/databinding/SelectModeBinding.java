/*
 * Binds the mode choice screen layout to typed fields. inflate builds select_mode with no parent
 * and passes it to bind. bind finds the back button, master option, general option and the general
 * option's label group in that order. A missing child stops the chain and throws with its resource
 * name, and the caller attaches the root.
 */
package com.briverix.yumitask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverix.yumitask.R;

/**
 * Holds the mode choice screen: back button, master option, general option and its label group.
 */
public final class SelectModeBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView backButton;
   public final TextView master;
   public final LinearLayout general;
   public final LinearLayout yellowGeneralUsersLabelGroup;

   public SelectModeBinding(LinearLayout root, ImageView backButton, TextView master, LinearLayout general, LinearLayout yellowGeneralUsersLabelGroup) {
      this.root = root;
      this.backButton = backButton;
      this.master = master;
      this.general = general;
      this.yellowGeneralUsersLabelGroup = yellowGeneralUsersLabelGroup;
   }

   /**
    * Inflates the layout with no parent; the caller attaches the root.
    */
   public static SelectModeBinding inflate(LayoutInflater inflater) {
      // No parent is given, so nothing here attaches the root; it must be set as content or added
      // elsewhere before it shows.
      View root = inflater.inflate(R.layout.select_mode, null, false);
      return bind(root);
   }

   /**
    * Every child is required; the error names the first one missing.
    */
   public static SelectModeBinding bind(View view) {
      // id is reassigned before each search. If only the label group is missing, the throw names
      // yellow_general_users_label_group.
      int id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(view, id);
      if (backButton != null) {
         id = R.id.master;
         TextView master = ViewBindings.findChildViewById(view, id);
         if (master != null) {
            id = R.id.general;
            LinearLayout general = ViewBindings.findChildViewById(view, id);
            if (general != null) {
               id = R.id.yellow_general_users_label_group;
               LinearLayout yellowGeneralUsersLabelGroup = ViewBindings.findChildViewById(view, id);
               if (yellowGeneralUsersLabelGroup != null) {
                  // The root is cast to LinearLayout, which throws ClassCastException for any
                  // other root type.
                  return new SelectModeBinding((LinearLayout)view, backButton, master, general, yellowGeneralUsersLabelGroup);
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
