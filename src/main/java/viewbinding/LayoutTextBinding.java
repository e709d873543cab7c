/*
 * Binds an existing view that holds an avatar image and a text view. Both must be present, but
 * only the text view is stored, in the userName field.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutTextBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final TextView userName;

   public LayoutTextBinding(ConstraintLayout root, TextView userName) {
      this.root = root;
      this.userName = userName;
   }

   public static LayoutTextBinding bind(View view) {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout root = (ConstraintLayout)view;
      int id = 2131296797;
      QMUIRadiusImageView2 avatarView = ViewBindings.findChildViewById(view, id);
      if (avatarView != null) {
         // Once the avatar is found, id switches to the text view's ID. A missing text view is
         // then named in the error, while a missing avatar leaves the first ID there.
         id = 2131296988;
         TextView content = ViewBindings.findChildViewById(view, id);
         if (content != null) {
            return new LayoutTextBinding(root, content);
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
