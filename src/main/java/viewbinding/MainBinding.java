package viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

import binding.BindingHolder;

/**
 * Holds the root layout with its tab bar and pager. getRoot returns the root.
 */
public final class MainBinding implements BindingHolder {
   public final ConstraintLayout root;
   public final QMUITabSegment2 tabSegment;
   public final ViewPager2 viewPager;

   public MainBinding(ConstraintLayout root, QMUITabSegment2 tabSegment, ViewPager2 viewPager) {
      this.root = root;
      this.tabSegment = tabSegment;
      this.viewPager = viewPager;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
