/*
 * Routes Animator events to one of several targets, chosen by the int kind fixed at construction.
 * Each override switches on kind, casts target to the type that kind expects and forwards the
 * event. Kind 1 passes start and end to a TransitionSet's listeners. Kinds 2 and 4 forward to
 * callback objects. Kind 3 settles a MainFragment's panel state at the end, and kind 5 starts a
 * follow-up popup animation. Ending with any other kind nulls a field on an
 * ExpandableTransformationBehavior. Events a kind does not handle fall through to the empty
 * AnimatorListenerAdapter methods.
 */
package app.anim;

import animation.AnimationCallbacks;
import main.MainFragment;
import panel.PanelState;
import transition.TransitionListener;
import transition.TransitionSet;
import popup.PopupViewHolder;

import content.ViewAnimationListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.util.ArrayList;

// Animator listener that forwards animation events to a target chosen by kind.
public final class AnimatorCallback extends AnimatorListenerAdapter {
    /**
     * Cast to a different type for each kind. A target of the wrong type for its kind fails with
     * ClassCastException on the first event that kind handles.
     */
    public final Object target;
    public final int kind;

    /**
     * The caller must pair kind with a matching target type; for example, kind 1 needs a
     * TransitionSet.
     */
    public AnimatorCallback(Object view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    /**
     * Always uses kind 4, so start, cancel and end all reach the listener; only the listener is
     * kept.
     */
    public AnimatorCallback(ViewAnimationListener listener, View view) {
        this.kind = 4;
        this.target = listener;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationCancel(Animator animator) {
        // Only kinds 2 and 4 react to cancel. A cancelled animator still receives onAnimationEnd
        // afterwards, where the end handling for every kind runs.
        switch (kind) {
            case 2:
                AnimationCallbacks callbacks = (AnimationCallbacks) target;
                callbacks.onCancel();
                return;
            case 4:
                ViewAnimationListener viewAnimationListener = (ViewAnimationListener) target;
                viewAnimationListener.onCancel();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 1:
                TransitionSet toolbar = (TransitionSet) target;
                // Listeners are copied before the loop, so a listener that adds or removes
                // listeners from within its callback does not disturb this iteration.
                ArrayList<TransitionListener> mListeners =
                        new ArrayList<TransitionListener>(toolbar.listeners);
                int numListeners = mListeners.size();
                for (int i = 0; i < numListeners; i++) {
                    TransitionListener listener = mListeners.get(i);
                    listener.onTransitionStart(toolbar);
                }
                return;
            case 2:
                ((AnimationCallbacks) target).onAnimationStart(animator);
                return;
            case 4:
                ViewAnimationListener
                        viewAnimationListener = (ViewAnimationListener) target;
                viewAnimationListener.onStart();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                ((HideBottomViewOnScrollBehavior) this.target).i_2 = null;
                return;
            case 1:
                TransitionSet toolbar = (TransitionSet) target;
                ArrayList<TransitionListener> mListeners =
                        new ArrayList<TransitionListener>(toolbar.listeners);
                int numListeners = mListeners.size();
                for (int i = 0; i < numListeners; i++) {
                    TransitionListener listener = mListeners.get(i);
                    listener.onTransitionEnd(toolbar);
                }
                return;
            case 2:
                ((AnimationCallbacks) target).onEnd();
                return;
            case 3:
                // Animations with zero duration are ignored.
                if (animator == null || animator.getDuration() != 0L) {
                    // A null animator also reaches this branch, so the end handling can be run
                    // directly without an animator.
                    MainFragment mainFragment = (MainFragment) this.target;
                    mainFragment.currentAnimator = null;
                    // In mode 0, a panel that is not pinned, not being dragged and left in a state
                    // other than None is reset to None. Otherwise, if the state reached differs
                    // from pendingState, it is passed to setViceState.
                    if (mainFragment.mode == 0
                            && mainFragment.currentState != PanelState.None
                            && !mainFragment.currentState.pinned
                            && !mainFragment.currentState.dragging) {
                        mainFragment.setState(PanelState.None);
                        return;
                    }
                    PanelState currentState = mainFragment.currentState;
                    if (currentState != mainFragment.pendingState) {
                        mainFragment.setViceState(currentState);
                    }
                }
                return;
            case 4:
                ViewAnimationListener viewAnimationListener = (ViewAnimationListener) target;
                viewAnimationListener.onEnd();
                return;
            case 5:
                PopupViewHolder popupViewHolder = (PopupViewHolder) target;
                // prepare runs before the holder's own animator starts, so the second animation
                // begins right after this one ends.
                popupViewHolder.prepare();
                popupViewHolder.animator.start();
                return;
            default:
                ((ExpandableTransformationBehavior) this.target).b = null;
                return;
        }
    }
}
