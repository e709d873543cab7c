package viewbinding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import binding.BindingHolder;

/**
 * Holds the sheet's frame root with its button and icon. getRoot returns the frame.
 */
public final class SideSheetBinding implements BindingHolder {
   public final QMUIFrameLayout root;
   public final MaterialButton button;
   public final ImageView icon;

   public SideSheetBinding(QMUIFrameLayout root, MaterialButton button, ImageView icon) {
      this.root = root;
      this.button = button;
      this.icon = icon;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
