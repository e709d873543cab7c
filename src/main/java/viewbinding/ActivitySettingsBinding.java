/*
 * Holds the settings screen's ConstraintLayout root and its recycler view. inflate creates the
 * layout without a parent and passes it to bind, which looks for the recycler among the root's
 * children.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.briverix.yumitask.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingsBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final RecyclerView recycler;

   public ActivitySettingsBinding(ConstraintLayout root, RecyclerView recycler) {
      this.root = root;
      this.recycler = recycler;
   }

   /**
    * Inflates the settings layout with no parent.
    */
   public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.activity_settings, null, false);
      return bind(root);
   }

   public static ActivitySettingsBinding bind(View view) {
      int id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(view, id);
      // The root is cast only after the recycler is found, so a missing recycler is reported
      // through the NullPointerException below before any cast error can occur.
      if (recycler != null) {
         return new ActivitySettingsBinding((ConstraintLayout)view, recycler);
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
