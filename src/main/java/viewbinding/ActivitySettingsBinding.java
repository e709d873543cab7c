package viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingHolder;

/**
 * Holds the settings root layout and its list. getRoot returns the root.
 */
public final class ActivitySettingsBinding implements BindingHolder {
   public final ConstraintLayout root;
   public final RecyclerView recycler;

   public ActivitySettingsBinding(ConstraintLayout root, RecyclerView recycler) {
      this.root = root;
      this.recycler = recycler;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
