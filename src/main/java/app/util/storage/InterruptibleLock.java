/*
 * Lock wrapper whose lock() waits in rounds of tryLock with a 50 ms timeout, running
 * checkCancelled between rounds, so a cancellation check that throws ends the wait.
 */
package app.util.storage;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import lang.Unit;
import functions.Function1;

public final class InterruptibleLock extends AbstractLock {
    public final Runnable checkCancelled;
    public final Function1<InterruptedException, Unit> interruptedExceptionHandler;

    public InterruptibleLock(Lock lock, Runnable checkCancelled, Function1<? super InterruptedException, Unit> interruptedExceptionHandler) {
        super(lock);
        this.checkCancelled = checkCancelled;
        this.interruptedExceptionHandler = (Function1<InterruptedException, Unit>) interruptedExceptionHandler;
    }

    /**
     * Wraps a new ReentrantLock of its own.
     */
    public InterruptibleLock(Runnable checkCancelled, Function1<? super InterruptedException, Unit> interruptedExceptionHandler) {
        this(new ReentrantLock(), checkCancelled, interruptedExceptionHandler);
    }

    @Override
    public final void lock() {
        try {
            // An interrupt during any round goes to interruptedExceptionHandler, and lock() then
            // returns without holding the lock unless the handler throws.
            while (!lock.tryLock(50L, TimeUnit.MILLISECONDS)) {
                checkCancelled.run();
            }
        } catch (InterruptedException e) {
            interruptedExceptionHandler.invoke(e);
        }
    }

}
