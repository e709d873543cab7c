/*
 * Factory contract for the storage primitives used in this package: lazy and nullable lazy values,
 * lazy and memoized functions, caches, and the two storage subclasses defined here. computeValue
 * runs a Computation directly instead of wrapping it.
 */
package app.util.storage;

import G6.h_2$c;
import computation.Computation;
import functions.Function0;
import functions.Function1;

public interface StorageManager {
    LockBasedStorageManager.LazyValue createLazyValue(Function0 computable);

    LockBasedStorageManager.LazyFunction createLazyFunction(Function1 computable);

    LockBasedStorageManager.Cache createCache();
	
    Object computeValue(Computation resolveResultKey);

    LockBasedStorageManager.ValueCache createValueCache();

    LockBasedStorageManager.MemoizedFunction createMemoizedFunction(Function1 computable);

    LockBasedStorageManager.NullableLazyValue createNullableLazy(Function0 computable);

    DefaultValueProvider createSupplierStorage(Function0 compute);

    ComputedStorage createComputedStorage(_b computable, h_2$c computeFunction, _d postComputeAction);
}
