/*
 * On each animation frame, combines startRadius, endRadius and the animator's current fraction
 * through MathUtils.a into a corner radius, then hands that radius and the fixed clipBounds
 * rectangle to the ClippableRoundedCornerLayout held in the search view's c field. The bounds stay
 * the same on every frame; only the radius follows the animation.
 */
package app.search.listeners;

import A2.MathUtils;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class ClipAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.search.e_2 searchView;
    public final float startRadius;
    public final float endRadius;
    public final Rect clipBounds;

    public ClipAnimationUpdater(
            com.google.android.material.search.e_2 searchView,
            float startRadius,
            float endRadius,
            Rect clipBounds) {

        this.searchView = searchView;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.clipBounds = clipBounds;

    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        com.google.android.material.search.e_2 searchView = this.searchView;
        // getClass() throws NullPointerException here if searchView is null, before any value is
        // read; the same call on the layout does this for c.
        searchView.getClass();
        float fraction = valueAnimator.getAnimatedFraction();
        float r = MathUtils.a(this.startRadius, this.endRadius, fraction);
        ClippableRoundedCornerLayout layout = searchView.c;
        layout.getClass();
        Rect rect = this.clipBounds;
        layout.a(rect.left, rect.top, rect.right, rect.bottom, r);
    }
}
