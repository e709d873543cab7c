/*
 * Binds the main screen: a ConstraintLayout root with a tab segment and a view pager. inflate
 * builds the layout without a parent and hands it to bind. bind checks both children before
 * constructing, so a binding obtained from either method has non-null tabSegment and viewPager.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.briverix.yumitask.R;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

import androidx.viewbinding.ViewBinding;

public final class MainBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final QMUITabSegment2 tabSegment;
   public final ViewPager2 viewPager;

   public MainBinding(ConstraintLayout root, QMUITabSegment2 tabSegment, ViewPager2 viewPager) {
      this.root = root;
      this.tabSegment = tabSegment;
      this.viewPager = viewPager;
   }

   /**
    * Inflates the main layout with no parent.
    */
   public static MainBinding inflate(LayoutInflater inflater) {
      // With a null parent, the root's own layout attributes are not turned into layout params;
      // the caller attaches the returned root itself.
      View root = inflater.inflate(R.layout.activity_main, null, false);
      return bind(root);
   }

   /**
    * Both the tab bar and the pager are required; the error names the first one missing.
    */
   public static MainBinding bind(View view) {
      int id = R.id.tab_segment;
      QMUITabSegment2 tabSegment = ViewBindings.findChildViewById(view, id);
      if (tabSegment != null) {
         id = R.id.view_pager;
         ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
         if (viewPager != null) {
            // The cast to ConstraintLayout runs only after both children are found; any other root
            // type throws ClassCastException.
            return new MainBinding((ConstraintLayout)view, tabSegment, viewPager);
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
