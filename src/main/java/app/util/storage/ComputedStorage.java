/*
 * Lazy value with a post-compute step whose handling of recursive computation can be replaced:
 * when computeFunction is set, its result for the reentrant flag becomes the RecursionResult
 * value, otherwise the superclass decides. After computing, doPostCompute hands the value to
 * postComputeAction.
 */
package app.util.storage;

import G6.h_2$c;

public final class ComputedStorage extends LockBasedStorageManager.LazyValueWithPostCompute<Object> {
    /**
     * May be null, in which case recursionDetected defers to the superclass.
     */
    public final h_2$c computeFunction;
    public final _d postComputeAction;

    public ComputedStorage(LockBasedStorageManager storageManager, _b computable, h_2$c computeFunction, _d postComputeAction) {
        super(storageManager, computable);
        this.computeFunction = computeFunction;
        this.postComputeAction = postComputeAction;
    }

    @Override
    public final LockBasedStorageManager.RecursionResult<Object> recursionDetected(boolean reentrantInvocation) {
        h_2$c computeFunction = this.computeFunction;
        if (computeFunction == null) {
            return super.recursionDetected(reentrantInvocation);
        }
        Object invoke = computeFunction.invoke(reentrantInvocation);
        return new LockBasedStorageManager.RecursionResult<>(invoke, false);
    }

    @Override
    public final void doPostCompute(Object value) {
        this.postComputeAction.invoke(value);
    }

}
