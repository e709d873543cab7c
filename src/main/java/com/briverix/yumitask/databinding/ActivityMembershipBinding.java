/*
 * Binds the membership screen's layout to typed fields. inflate builds the view tree from
 * activity_membership with no parent and hands it to bind. bind looks up each required child by id
 * in a fixed order and either builds the binding or throws, naming the first child that is
 * missing. The constructor sets the final fields once, so the binding holds no other state.
 */
package com.briverix.yumitask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverix.yumitask.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the membership screen: user id, expiry, price list, agreement text and purchase button.
 */
public final class ActivityMembershipBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView tvUserId;
   public final TextView tvExpire;
   public final RecyclerView priceList;
   public final TextView tvAgreement;
   public final MaterialButton purchaseButton;

   public ActivityMembershipBinding(LinearLayout root, TextView tvUserId, TextView tvExpire, RecyclerView priceList, TextView tvAgreement, MaterialButton purchaseButton) {
      this.root = root;
      this.tvUserId = tvUserId;
      this.tvExpire = tvExpire;
      this.priceList = priceList;
      this.tvAgreement = tvAgreement;
      this.purchaseButton = purchaseButton;
   }

   /**
    * Inflates the layout with no parent; the caller attaches the root.
    */
   public static ActivityMembershipBinding inflate(LayoutInflater inflater) {
      // No parent is given, so the caller must attach the root itself, for example through
      // setContentView as the viewBinding extension does.
      View root = inflater.inflate(R.layout.activity_membership, null, false);
      return bind(root);
   }

   /**
    * Every child is required; the error names the first one missing.
    */
   public static ActivityMembershipBinding bind(View view) {
      // id always holds the id of the lookup just tried, so a failed check falls through to the
      // throw with that id. If tv_expire is missing, id is R.id.tv_expire and the message ends
      // with its resource name.
      int id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(view, id);
      if (tvUserId != null) {
         id = R.id.tv_expire;
         TextView tvExpire = ViewBindings.findChildViewById(view, id);
         if (tvExpire != null) {
            id = R.id.price_list;
            RecyclerView priceList = ViewBindings.findChildViewById(view, id);
            if (priceList != null) {
               id = R.id.tv_agreement;
               TextView tvAgreement = ViewBindings.findChildViewById(view, id);
               if (tvAgreement != null) {
                  id = R.id.purchase_button;
                  MaterialButton purchaseButton = ViewBindings.findChildViewById(view, id);
                  if (purchaseButton != null) {
                     // Casting view to LinearLayout throws ClassCastException when the bound root
                     // is another type.
                     return new ActivityMembershipBinding((LinearLayout)view, tvUserId, tvExpire, priceList, tvAgreement, purchaseButton);
                  }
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
