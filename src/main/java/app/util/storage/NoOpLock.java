/*
 * Lockable whose lock and unlock do nothing, shared through INSTANCE; it also has a static helper
 * that returns a ValueSupplier's result and ignores the property argument.
 */
package app.util.storage;

import reflect.KProperty;

public final class NoOpLock implements Lockable {
    public static final NoOpLock INSTANCE = new NoOpLock();

    @Override
    public void lock() {
        return;
    }

    @Override
    public void unlock() {
        return;
    }


    public static final Object runSupplier(ValueSupplier supplier, KProperty p) {
        return supplier.invoke();
    }

}
