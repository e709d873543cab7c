/*
 * Binds the profile layout: a FrameLayout root holding one required recycler view. Views from
 * inflate and views passed straight to bind both go through the same lookup and cast in bind.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.briverix.yumitask.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentProfileBinding implements ViewBinding {
   public final FrameLayout root;
   public final RecyclerView recyclerView;

   public FragmentProfileBinding(FrameLayout root, RecyclerView recycler) {
      this.root = root;
      this.recyclerView = recycler;
   }

   /**
    * Inflates the profile layout into parent's layout params; attaches it only when asked.
    */
   public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_profile, parent, false);
      // A true flag with a null parent throws NullPointerException at addView. The binding still
      // wraps the inflated root, not the parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentProfileBinding bind(View view) {
      int id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView != null) {
         // The constructor parameter is named recycler, and its value is stored in the
         // recyclerView field.
         return new FragmentProfileBinding((FrameLayout)view, recyclerView);
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
