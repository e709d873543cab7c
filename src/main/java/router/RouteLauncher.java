/*
 * One-argument function object whose invoke does one of three jobs picked by kind, with target and
 * payload holding what that job needs. Kind 0 removes a pending ResumeTask from a
 * LooperDispatcher's handler. Kind 1 reacts to an Activity: when it is the class the route item
 * names and the item has an action, it builds a Navigator for that action and, when
 * RouteRegistry.routes has an entry under routeNav.d(), calls routeNav.f with the activity. Any
 * other kind passes a Deferred's outcome (success, failure or cancellation) into the completer
 * held by a DeferredState.
 */
package router;

import coroutines.Deferred;
import coroutines.FailedState;
import coroutines.IncompleteState;
import coroutines.ResultKt;

import android.app.Activity;
import android.text.TextUtils;

import com.therouter.router.RouteItem;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

import routerconfig.RouterConfig;
import navigation.Navigator;
import routemap.RouteRegistry;
import routehandlers.RouteHandler;
import routecallbacks.RouteCallback;
import lang.Unit;
import futures.Completer;
import futures.DeferredState;
import lambdas.Function1;
import internal.Intrinsics;
import internal.Lambda;

public final class RouteLauncher extends Lambda implements Function1 {

    /**
     * General form: kind 0 expects a LooperDispatcher target and a ResumeTask payload, and kinds
     * other than 0 and 1 expect a DeferredState target and a Deferred payload.
     */
    public RouteLauncher(int kind, Object target, Object payload) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public final int kind;
    public final Object target, payload;

    /**
     * Route form: always kind 1, with the route item as target and the navigator as payload.
     */
    public RouteLauncher(RouteItem routeItem, RouteCallback routeCallback, Navigator navigator) {
        super(1);
        this.kind = 1;
        this.target = routeItem;
        this.payload = navigator;
    }

    @Override
    public final Object invoke(Object argument) {

        // The casts below depend on the constructor having paired kind with matching target and
        // payload types; a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0: {

                Throwable it = (Throwable) argument;

                ((LooperDispatcher) this.target).handler.removeCallbacks((ResumeTask) this.payload);

                return Unit.INSTANCE;
            }

            case 1: {

                Activity activity = (Activity) argument;

                RouteItem routeItem = (RouteItem) this.target;

                Intrinsics.e(activity, "it");

                // Only an activity whose runtime class name equals the route item's class name
                // leads on to navigation; any other activity falls through to return Unit.
                if (activity.getClass().getName().equals(routeItem.getClassName())) {

                    Navigator navigator = (Navigator) this.payload;

                    Intrinsics.e(navigator, "navigator");

                    // TextUtils.isEmpty treats a null and an empty action alike, and both skip
                    // navigation.
                    if (!TextUtils.isEmpty(routeItem.getAction())) {

                        String action = routeItem.getAction();

                        boolean debug = RouterConfig.debug;

                        Navigator routeNav = new Navigator(action);

                        routeNav.h(navigator, "therouter_object_navigator");
                        routeNav.h(activity, "therouter_object_current_activity");

                        ConcurrentHashMap<String, List<RouteHandler>> routes = RouteRegistry.routes;

                        // The call on routeNav.f happens only when the registry holds a non-null
                        // entry for routeNav.d(); otherwise nothing further runs.
                        if (RouteRegistry.routes.get(routeNav.d()) != null) {
                            routeNav.f(activity, null);
                        }
                    }

                }

                return Unit.INSTANCE;
            }

            default: {
                Throwable throwable = (Throwable) argument;

                DeferredState state = (DeferredState) this.target;

                // A non-null throwable means the Deferred ended abnormally; null means it finished
                // and its result has to be read.
                if (throwable != null) {
                    // Cancellation is passed on as cancel(true) on the completer's b rather than
                    // as an error.
                    if (throwable instanceof CancellationException) {
                        // attempted is set before the call, so it is true even when no completer
                        // is present or the call returns false.
                        state.attempted = true;
                        Completer completer = state.completer;

                        // The three state fields are cleared only when the call returns true; a
                        // false return leaves them in place.
                        if (completer != null && completer.b.cancel(true)) {
                            state.tag = null;
                            state.completer = null;
                            state.cancellationFuture = null;
                        }
                    } else {
                        state.attempted = true;
                        Completer completer = state.completer;
                        if (completer != null && completer.b.t(throwable)) {
                            state.tag = null;
                            state.completer = null;
                            state.cancellationFuture = null;
                        }
                    }
                } else {
                    Deferred it = (Deferred) this.payload;

                    // The raw job state is read here, and the checks below turn it into either a
                    // plain result or an exception.
                    Object jobState = it.I();

                    Object result;

                    if (jobState instanceof IncompleteState) {
                        throw new IllegalStateException("This job has not completed yet");
                    }

                    if (jobState instanceof FailedState) {
                        // The outer throw only lets the compiler see that this branch ends;
                        // sneakyThrow itself throws the stored cause, checked or not.
                        throw sneakyThrow(((FailedState) jobState).cause);
                    }

                    result = ResultKt.a(jobState);

                    // Unlike the failure paths, attempted is set here only after the state has
                    // passed both checks.
                    state.attempted = true;

                    Completer completer = state.completer;

                    // Success is delivered through s with the value from ResultKt.a, under the
                    // same clearing rule.
                    if (completer != null && completer.b.s(result)) {
                        state.tag = null;
                        state.completer = null;
                        state.cancellationFuture = null;
                    }


                }

                return Unit.INSTANCE;
            }
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
