/*
 * Binds the fragment-container layout. inflate creates the layout with no parent and confirms that
 * the fragment container child exists, but only the ConstraintLayout root is stored.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityFragmentContainerBinding implements ViewBinding {
   public final ConstraintLayout root;

   public ActivityFragmentContainerBinding(ConstraintLayout root) {
      this.root = root;
   }

   public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(2131492909, null, false);
      int id = 2131296525;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(root, id);
      // A missing child throws NullPointerException, and the message carries the resource name
      // looked up for the ID rather than the raw number.
      if (fragmentContainer == null) {
         String resourceName = root.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The cast requires the inflated root to be a ConstraintLayout; any other type throws
         // ClassCastException.
         return new ActivityFragmentContainerBinding((ConstraintLayout)root);
      }
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
