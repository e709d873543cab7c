package app.dispatch;

import T6.CoroutineDispatcher;
import T6.Dispatchers;

import U1.DispatchedJob;

import Y6.DispatcherHolder;

import a7.CoroutineScope;

import y5.ActionRequest;

public final class DispatchLauncher {

    /**
     * Runs the action as a DispatchedJob on the dispatcher held in DispatcherHolder.a.
     */
    public static void launch(ActionRequest action) {
        // reads Dispatchers so its static state is set up before the dispatcher is used
        CoroutineScope defaultScope = Dispatchers.a;
        CoroutineDispatcher dispatcher = DispatcherHolder.a;
        new DispatchedJob(null, null, dispatcher, 3, null).f(action);
    }
}
