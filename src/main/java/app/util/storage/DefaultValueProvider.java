/*
 * Lazy value that answers a recursive computation with EmptyElements.INSTANCE wrapped in a
 * RecursionResult, whatever the reentrant flag, instead of the superclass behaviour.
 */
package app.util.storage;

import collections.EmptyElements;
import functions.Function0;

public final class DefaultValueProvider extends LockBasedStorageManager.LazyValue<Object> {
    @Override
    public final LockBasedStorageManager.RecursionResult<Object> recursionDetected(boolean reentrantInvocation) {
        return new LockBasedStorageManager.RecursionResult<>(EmptyElements.INSTANCE, false);
    }

    public DefaultValueProvider(LockBasedStorageManager storageManager, Function0 computable) {
        super(storageManager, computable);
    }

}
