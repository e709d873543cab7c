/*
 * Dismisses a view on command. When the behavior's x check accepts the view, it is shifted one
 * full width sideways and made fully transparent, and true reports the command as handled.
 */
package app.anim;

import accessibility.ViewCommand;

import content.ViewAnimation;
import content.ViewCompat;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

// Moves a dismissable view one width off in the swipe direction and hides it.
public final class SwipeDismissListener implements ViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissListener(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override // accessibility.ViewCommand
    public final boolean perform(View view) {
        boolean canSwipeDismissView = this.behavior.x(view);
        boolean rtl = false;
        if (canSwipeDismissView) {
            WeakHashMap<View, ViewAnimation> weakHashMap = ViewCompat.animatorMap;
            if (view.getLayoutDirection() == 1) {
                rtl = true;
            }
            int direction = this.behavior.d;
            // The offset is negative when d is 0 in a right-to-left layout or 1 in a left-to-right
            // one, and positive otherwise. Example: width 300, left-to-right, d 0 gives +300.
            view.offsetLeftAndRight((direction == 0 && rtl) || (direction == 1 && !rtl) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }
}
