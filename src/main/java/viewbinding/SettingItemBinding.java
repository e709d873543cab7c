/*
 * Binds a settings row: a ConstraintLayout root with an icon, an arrow, a switch and three text
 * views for right text, subtitle and title. bind checks seven children one after another and
 * builds the binding only when all are found. The first child, a FrameLayout, must exist but is
 * not stored.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SettingItemBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final QMUIRadiusImageView2 ivIcon;
   public final ImageView ivArrow;
   public final MaterialSwitch switchView;
   public final TextView tvRightText;
   public final TextView tvSubtitle;
   public final TextView tvTitle;

   public SettingItemBinding(ConstraintLayout root, QMUIRadiusImageView2 ivIcon, ImageView ivArrow, MaterialSwitch switchView, TextView tvRightText, TextView tvSubtitle, TextView tvTitle) {
      this.root = root;
      this.ivIcon = ivIcon;
      this.ivArrow = ivArrow;
      this.switchView = switchView;
      this.tvRightText = tvRightText;
      this.tvSubtitle = tvSubtitle;
      this.tvTitle = tvTitle;
   }

   public static SettingItemBinding bind(View view) {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child is reported.
      ConstraintLayout root = (ConstraintLayout)view;
      // id is overwritten before every lookup. When the nesting stops at a null, id still holds
      // the ID that failed, and the exception names that view. For example, a missing switch
      // leaves the fourth ID in id, and the message carries that view's resource name.
      int id = 2131296520;
      FrameLayout support = ViewBindings.findChildViewById(view, id);
      if (support != null) {
         id = 2131296585;
         QMUIRadiusImageView2 iconView = ViewBindings.findChildViewById(view, id);
         if (iconView != null) {
            id = 2131296586;
            ImageView rightArrow = ViewBindings.findChildViewById(view, id);
            if (rightArrow != null) {
               id = 2131296884;
               MaterialSwitch switchView = ViewBindings.findChildViewById(view, id);
               if (switchView != null) {
                  id = 2131296962;
                  TextView rightText = ViewBindings.findChildViewById(view, id);
                  if (rightText != null) {
                     id = 2131296963;
                     TextView subtitle = ViewBindings.findChildViewById(view, id);
                     if (subtitle != null) {
                        id = 2131296964;
                        TextView title = ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                           // The radius image view fills ivIcon, and the plain image view fills
                           // ivArrow.
                           return new SettingItemBinding(root, iconView, rightArrow, switchView, rightText, subtitle, title);
                        }
                     }
                  }
               }
            }
         }
      }

      // This is reached only after a lookup returns null. getResourceName turns the failed ID into
      // its resource name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
