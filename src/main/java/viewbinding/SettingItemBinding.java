package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import utils.RecyclerUtils;

import binding.BindingHolder;

public final class SettingItemBinding implements BindingHolder {
   public final ConstraintLayout root;
   public final QMUIRadiusImageView2 avatar;
   public final ImageView icon;
   public final MaterialSwitch switchView;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView valueText;

   public SettingItemBinding(ConstraintLayout root, QMUIRadiusImageView2 avatar, ImageView icon, MaterialSwitch switchView, TextView titleText, TextView subtitleText, TextView valueText) {
      this.root = root;
      this.avatar = avatar;
      this.icon = icon;
      this.switchView = switchView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
   }

   /**
    * The view itself is cast to the root, so a view of another type throws ClassCastException
    * before any lookup.
    */
   public static SettingItemBinding bind(View view) {
      ConstraintLayout root = (ConstraintLayout)view;
      // id always holds the child being looked up, so the error names the first child that is
      // missing.
      int id = 2131296520;
      // The support frame must be present but is not stored in the binding.
      FrameLayout support = (FrameLayout)RecyclerUtils.findChildViewById(view, 2131296520);
      if (support != null) {
         id = 2131296585;
         QMUIRadiusImageView2 iconView = (QMUIRadiusImageView2)RecyclerUtils.findChildViewById(view, 2131296585);
         if (iconView != null) {
            id = 2131296586;
            ImageView icon = (ImageView)RecyclerUtils.findChildViewById(view, 2131296586);
            if (icon != null) {
               id = 2131296884;
               MaterialSwitch switchView = (MaterialSwitch)RecyclerUtils.findChildViewById(view, 2131296884);
               if (switchView != null) {
                  id = 2131296962;
                  TextView titleText = (TextView)RecyclerUtils.findChildViewById(view, 2131296962);
                  if (titleText != null) {
                     id = 2131296963;
                     TextView subtitle = (TextView)RecyclerUtils.findChildViewById(view, 2131296963);
                     if (subtitle != null) {
                        id = 2131296964;
                        TextView value = (TextView)RecyclerUtils.findChildViewById(view, 2131296964);
                        if (value != null) {
                           // The radius image view fills the avatar field, and the plain image
                           // view fills icon.
                           return new SettingItemBinding(root, iconView, icon, switchView, titleText, subtitle, value);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the seven lookups returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
