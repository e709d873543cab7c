/*
 * Function1 that expects a KeyWithComputation and returns the result of running its computation;
 * any other input throws ClassCastException.
 */
package app.util.storage;

import functions.Function1;

public final class ThunkInvoker implements Function1 {
    @Override
    public final Object invoke(Object input) {
        return ((LockBasedStorageManager.KeyWithComputation) input).computation.invoke();
    }
}
