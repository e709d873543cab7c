/*
 * Runs a callback on the Android main thread: directly when the calling thread's looper is the
 * main looper, otherwise by posting it, wrapped in a TaskRunnable, to a Handler bound to the main
 * looper. That Handler comes from the mainHandler Lazy, whose MainHandlerFactory builds it on the
 * main looper.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import H2.TaskRunnable;

import l5.Lazy;
import l5.LazyFactory;
import l5.Unit;

import y5.Function0;

import z5.Intrinsics;
import z5.Lambda;

public final class MainThreadRunner {

    public static final Lazy mainHandler = LazyFactory.b(MainHandlerFactory.INSTANCE);

    public static final void runOnMainThread(Function0<Unit> action) {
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
