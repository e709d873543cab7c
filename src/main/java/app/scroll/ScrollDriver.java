/*
 * Drives a scroll target inside a root view from a ValueAnimator. startScroll records the starting
 * offset, but only if the target can scroll in that direction. Each animation update then scrolls
 * by the difference from the previous value. findTargetChild picks the topmost scrollable child
 * under a point. translateViews shifts the header, the footer or the root for a pull offset. The
 * canNestedScroll checks combine the enable flags with ScrollUtils tests on anchorView.
 */
package app.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager2.widget.ViewPager2;

import app.nested.NestedScrollChild;
import app.scrollutil.ScrollUtils;
import app.wrapper.ScrollOffsets;

public class ScrollDriver implements ValueAnimator.AnimatorUpdateListener {
    public final ScrollOffsets offsets = new ScrollOffsets();
    /**
     * Holds the last animated value already applied. onAnimationUpdate scrolls by the value minus
     * this one, so startScroll must seed it before the animator runs.
     */
    public int lastOffset = 0;
    public View target;
    public final View rootView;
    public View anchorView;
    public View topView;
    public View bottomView;

    public boolean upEnabled = true;
    public boolean downEnabled = true;

    public ScrollDriver(View rootView) {
        target = rootView;
        this.rootView = rootView;
        anchorView = rootView;
    }

    public static View findTargetChild(View child, PointF point, View target) {
        if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            int count = group.getChildCount();
            View view;
            PointF offset = new PointF();

            // Walks the children from last to first so the one drawn on top wins. Only the first
            // child that contains the point is examined.
            for (int index = count; index > 0; index--) {
                View current = group.getChildAt(index - 1);
                if (ScrollUtils.isPointInChild(group, current, point.x, point.y, offset)) {
                    if (!(current instanceof NestedScrollChild)
                            && !(current instanceof ViewPager2)
                            && (ScrollUtils.isScrollable(current))) {
                        return current;
                    }
                    // Shifts the point into the child's coordinates for the recursive search, then
                    // shifts it back, because the caller's point object is reused.
                    point.offset(offset.x, offset.y);
                    view = findTargetChild(current, point, target);
                    point.offset(-offset.x, -offset.y);
                    return view;
                }
            }
        }
        // Views that are not groups, and points that hit no child, fall back to the given target.
        return target;
    }

    public final boolean canNestedScrollDown() {
        return downEnabled && ScrollUtils.canScrollDown(anchorView, offsets.point, offsets.flag);
    }

    public final boolean canNestedScrollUp() {
        return upEnabled && ScrollUtils.canScrollUp(anchorView, offsets.point);
    }

    public final void translateViews(int offset, int headerId, int footerId) {
        boolean enabled = false;
        if (headerId != View.NO_ID) {
            View header = rootView.findViewById(headerId);
            if (header != null) {
                // A positive (downward) offset moves the header. A header left translated by an
                // earlier pull is reset once the offset is no longer positive.
                if (offset > 0) {
                    header.setTranslationY(offset);
                    enabled = true;
                } else if (header.getTranslationY() > 0) {
                    header.setTranslationY(0);
                }
            }
        }
        if (footerId != View.NO_ID) {
            View footer = rootView.findViewById(footerId);
            if (footer != null) {
                if (offset < 0) {
                    footer.setTranslationY(offset);
                    enabled = true;
                } else if (footer.getTranslationY() < 0) {
                    footer.setTranslationY(0);
                }
            }
        }

        // The root moves only when no header or footer took the offset. For example, offset 40
        // with a header present moves the header to 40 and keeps the root at 0. Without a header,
        // the root moves to 40.
        if (!enabled) {
            rootView.setTranslationY(offset);
        } else {
            rootView.setTranslationY(0);
        }
        // topView follows only downward offsets and bottomView only upward ones. For example,
        // offset -30 gives topView 0 and bottomView -30.
        if (topView != null) {
            topView.setTranslationY(Math.max(0, offset));
        }
        if (bottomView != null) {
            bottomView.setTranslationY(Math.min(0, offset));
        }
    }

    public final ScrollDriver startScroll(int offset) {
        // A negative offset requires that the target can scroll down (direction +1), and a
        // positive one that it can scroll up. Otherwise null signals that no scroll starts.
        if (target == null || offset == 0
                || (offset < 0 && !target.canScrollVertically(+1))
                || (offset > 0 && !target.canScrollVertically(-1))) {
            return null;
        }
        lastOffset = offset;
        return this;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        try {
            // Scrolls by the change since the last frame, scaled by the target's vertical scale.
            // For example, lastOffset 100, value 80 and scaleY 1 scroll by -20.
            float distance = (value - lastOffset) * target.getScaleY();
            // List views are moved with scrollListBy rather than scrollBy.
            if (target instanceof AbsListView) {
                float density = ScrollUtils.density;
                ((AbsListView) target).scrollListBy((int) distance);
            } else {
                target.scrollBy(0, (int) distance);
            }
        } catch (Throwable throwable) {
            // Failures are printed and ignored. lastOffset still advances, so the next frame does
            // not repeat this change.
            throwable.printStackTrace();
        }
        lastOffset = value;
    }
}
