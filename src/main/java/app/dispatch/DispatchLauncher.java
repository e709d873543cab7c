package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import com.drake.net.scope.NetCoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DispatchLauncher {

    /**
     * Runs the action in a NetCoroutineScope on the main dispatcher.
     */
    public static void launch(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> action) {
        // reads Dispatchers so its static state is set up before the dispatcher is used
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher dispatcher = Dispatchers.getMain();
        new NetCoroutineScope(null, null, dispatcher).launch(action);
    }
}
