package app.coroutine2;

import Y6.D_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import z5.C_2;

/**
 * Runs a block in the current thread with the thread state of the given context switched in,
 * and restores the previous thread state afterwards.
 */
public final class UndispatchedKt {
  public static final Continuation[] EMPTY_ARRAY = new Continuation[0];


  public static final Object startUndispatched(CoroutineContext context, Object value, Object contextElement, Function2 block, Continuation completion) {
    // The state returned here goes back to D_2.a in the finally block. The previous thread state
    // is restored even when the block throws.
    Object oldState = D_2.c(context, contextElement);
    Object result;
    try {
      ContextContinuation continuation = new ContextContinuation<>(completion, context);
      // A block that is not an r5.a_2 is started through q5.f_2.c. Other blocks are invoked
      // directly, with the continuation as the second argument.
      if (!(block instanceof r5.a_2)) {
        result = q5.f_2.c(continuation, block, value);
      } else {
        C_2.d(2, block);
        result = block.invoke(value, continuation);
      }
    } finally {
      D_2.a(context, oldState);
    }
    // A suspended result means completion is resumed later. Any other result is the block's own
    // value and is returned at once.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      Intrinsics.checkNotNullParameter(completion, "frame");
    }
    return result;
  }
}
