package viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.BindingHolder;

/**
 * Holds the frame root and its list. getRoot returns the frame.
 */
public final class FragmentProfileBinding implements BindingHolder {
   public final FrameLayout root;
   public final RecyclerView recycler;

   public FragmentProfileBinding(FrameLayout root, RecyclerView recycler) {
      this.root = root;
      this.recycler = recycler;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
