/*
 * Binds a side sheet: a QMUIFrameLayout root with a button and an icon image. There is no inflate,
 * so bind takes a view created elsewhere, finds both children and only then casts the root.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.briverix.yumitask.R;
import com.google.android.material.button.MaterialButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class SideSheetBinding implements ViewBinding {
   public final QMUIFrameLayout root;
   public final MaterialButton button;
   public final ImageView icon;

   public SideSheetBinding(QMUIFrameLayout root, MaterialButton button, ImageView icon) {
      this.root = root;
      this.button = button;
      this.icon = icon;
   }

   /**
    * Both the button and the icon are required; the error names the first one missing.
    */
   public static SideSheetBinding bind(View view) {
      int id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(view, id);
      if (button != null) {
         id = R.id.icon;
         ImageView icon = ViewBindings.findChildViewById(view, id);
         if (icon != null) {
            // A root of another type throws ClassCastException here, even though both children
            // were found.
            return new SideSheetBinding((QMUIFrameLayout)view, button, icon);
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
