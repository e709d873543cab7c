/*
 * Binds a price card: a MaterialCardView root with four text views for discount, period, unit and
 * price. bind looks the four up in that order and builds the binding only when all are present.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class PriceItemBinding implements ViewBinding {
   public final MaterialCardView root;
   public final MaterialCardView cardContent;
   public final TextView discountText;
   public final TextView periodText;
   public final TextView unitText;
   public final TextView priceText;

   public PriceItemBinding(MaterialCardView root, MaterialCardView cardContent, TextView discountText, TextView periodText, TextView unitText, TextView priceText) {
      this.root = root;
      this.cardContent = cardContent;
      this.discountText = discountText;
      this.periodText = periodText;
      this.unitText = unitText;
      this.priceText = priceText;
   }

   public static PriceItemBinding bind(View view) {
      // The root view also serves as the card content, so root and cardContent hold the same
      // object.
      MaterialCardView cardContent = (MaterialCardView)view;
      // id is reassigned before each lookup, so when a view is missing it still holds that view's
      // ID and the exception names it. If the period text is absent, for example, the message
      // carries the resource name of the second ID.
      int id = 2131296978;
      TextView discountText = ViewBindings.findChildViewById(view, id);
      if (discountText != null) {
         id = 2131296979;
         TextView periodText = ViewBindings.findChildViewById(view, id);
         if (periodText != null) {
            id = 2131296980;
            TextView unitText = ViewBindings.findChildViewById(view, id);
            if (unitText != null) {
               id = 2131296981;
               TextView priceText = ViewBindings.findChildViewById(view, id);
               if (priceText != null) {
                  return new PriceItemBinding(cardContent, cardContent, discountText, periodText, unitText, priceText);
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
