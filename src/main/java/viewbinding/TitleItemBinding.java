/*
 * Binds a layout whose root is a single TextView, so title and secondText both refer to that same
 * view.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TitleItemBinding implements ViewBinding {
   public final TextView title;
   public final TextView secondText;

   public TitleItemBinding(TextView title, TextView secondText) {
      this.title = title;
      this.secondText = secondText;
   }

   public static TitleItemBinding bind(View rootView) {
      // A null view fails early with a NullPointerException whose message is the parameter name; a
      // non-TextView root throws ClassCastException at the cast.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         TextView root = (TextView)rootView;
         return new TitleItemBinding(root, root);
      }
   }

   /**
    * title is the root view itself.
    */
   @Override
   public final View getRoot() {
      return this.title;
   }
}
