package viewbinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class PriceItemBinding implements ViewBinding {
   public final MaterialCardView root;
   public final MaterialCardView cardContent;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView detailText;
   public final TextView footerText;

   public PriceItemBinding(MaterialCardView root, MaterialCardView cardContent, TextView titleText, TextView subtitleText, TextView detailText, TextView footerText) {
      this.root = root;
      this.cardContent = cardContent;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.detailText = detailText;
      this.footerText = footerText;
   }

   /**
    * The card is both the root and cardContent. A view that is not a MaterialCardView throws
    * ClassCastException.
    */
   public static PriceItemBinding bind(View view) {
      MaterialCardView cardContent = (MaterialCardView)view;
      // id tracks the current lookup, so the error names the first missing child. All four text
      // views are required.
      int id = 2131296978;
      TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131296978);
      if (titleText != null) {
         id = 2131296979;
         TextView subtitle = (TextView)ViewBindings.findChildViewById(view, 2131296979);
         if (subtitle != null) {
            id = 2131296980;
            TextView detail = (TextView)ViewBindings.findChildViewById(view, 2131296980);
            if (detail != null) {
               id = 2131296981;
               TextView footer = (TextView)ViewBindings.findChildViewById(view, 2131296981);
               if (footer != null) {
                  return new PriceItemBinding(cardContent, cardContent, titleText, subtitle, detail, footer);
               }
            }
         }
      }

      // Reached only when a lookup found nothing.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
