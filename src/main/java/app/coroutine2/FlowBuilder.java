package app.coroutine2;

import T6.t0_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * A flow that can be re-created with another context, capacity and overflow strategy.
 */
public interface FlowBuilder<T> extends W6.c_2<T> {
    /**
     * Returns a flow that uses the given context, capacity and overflow strategy.
     */
    W6.c_2<T> fuse(CoroutineContext context, int capacity, V6.a_2 onBufferOverflow);

    /**
     * Applies default arguments to {@link FlowBuilder#fuse}: each set bit of {@code defaults}
     * replaces one argument, 1 with the empty context, 2 with capacity -3 and 4 with SUSPEND.
     */
    final class Defaults {
        public static W6.c_2 buffered(FlowBuilder flow,
                                      t0_2 context, int capacity, V6.a_2 onBufferOverflow, int defaults) {
            // For example, defaults 3 gives the empty context and capacity -3, and keeps the
            // caller's onBufferOverflow. Defaults 0 passes all three arguments unchanged.
            return flow.fuse((defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                    (defaults & 2) != 0 ? -3 : capacity,
                    (defaults & 4) != 0 ? V6.a_2.SUSPEND : onBufferOverflow);
        }
    }
}
