/*
 * Binds an already inflated view as the button layout. bind requires the button and two text views
 * to be present, but stores only the root and the button.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ButtonLayoutBinding implements ViewBinding {
   public final QMUIConstraintLayout root;
   public final MaterialButton actionButton;

   public ButtonLayoutBinding(QMUIConstraintLayout root, MaterialButton actionButton) {
      this.root = root;
      this.actionButton = actionButton;
   }

   public static ButtonLayoutBinding bind(View view) {
      // id always holds the last ID looked up, so when a view is missing, the exception below
      // names the first required view that was not found.
      int id = 2131296381;
      MaterialButton button = ViewBindings.findChildViewById(view, id);
      if (button != null) {
         // The cast happens only after the button is found, so a root of the wrong type fails with
         // ClassCastException only when the button exists.
         QMUIConstraintLayout root = (QMUIConstraintLayout)view;
         id = 2131296986;
         TextView textView = ViewBindings.findChildViewById(view, id);
         if (textView != null) {
            id = 2131296987;
            TextView tvTextInfo = ViewBindings.findChildViewById(view, id);
            if (tvTextInfo != null) {
               return new ButtonLayoutBinding(root, button);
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
