package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import dispatch.TaskRunnable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainThreadRunner {

    /**
     * The Handler is created on first use only and is bound to the main looper, so any thread can
     * post to it.
     */
    public static final Lazy mainHandler = LazyKt.lazy(MainHandlerFactory.INSTANCE);

    public static final void runOnMainThread(Function0<Unit> action) {
        // Runs inline when already on the main thread. Otherwise it posts, so the action runs
        // later, after this returns.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            action.invoke();
        } else {
            ((Handler) mainHandler.getValue()).post(new TaskRunnable(action));
        }
    }

    public static final class MainHandlerFactory extends Lambda implements Function0 {
        public static final MainHandlerFactory INSTANCE = new MainHandlerFactory(0);

        public MainHandlerFactory(int arity) {
            super(arity);
        }

        @Override
        public final Handler invoke() {
            return new Handler(Looper.getMainLooper());
        }
    }
}
