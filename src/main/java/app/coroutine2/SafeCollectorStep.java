/*
 * Fold step that compares an emission's coroutine context with the context a CheckedFlowCollector
 * was created with. Given a running count and one context element, it returns the count plus one
 * when the element matches the collector's element under the same key. For a non-job key that
 * differs, it returns Integer.MIN_VALUE. The job key is handled separately: the emitting job's
 * ancestry is walked until it reaches the job that must equal the collector's, and any other
 * result throws.
 */
package app.coroutine2;

import T6.j0_2;

import Y6.y_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SafeCollectorStep extends Lambda implements Function2 {
    public final CheckedFlowCollector<?> safeCollector;

    public SafeCollectorStep(CheckedFlowCollector<?> collector) {
        super(2);
        this.safeCollector = collector;
    }

    @Override
    public final Object invoke(Object countValue, Object elementValue) {
        int count = ((Number) countValue).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) elementValue;
        CoroutineContext.Key<?> key = element.getKey();

        // Looks up the same key in the collector's own context. The result is null when that
        // context has no element for it.
        CoroutineContext.Element collectorElement = safeCollector.collectContext.get(key);
        if (key == j0_2.a_2.a) {
            j0_2 expectedChild = (j0_2) collectorElement;
            j0_2 emissionChild = (j0_2) element;
            j0_2 result = null;
            // walk up the parents while the job is a scope coroutine
            while (true) {
                if (emissionChild == null) {
                    break;
                } else {
                    // Stops at the expected job or at the first ancestor that is not a y_2,
                    // climbing through any y_2 layers in between.
                    if (emissionChild == expectedChild || !(emissionChild instanceof y_2)) {
                        result = emissionChild;
                        break;
                    }
                    emissionChild = emissionChild.getParent();
                }
            }
            // Throws if the walk ran past the top while a job was expected, or if it stopped at a
            // different job.
            if (result != expectedChild) {
                throw new IllegalStateException("Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of " + result + ", expected child of " + expectedChild + ".\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
            } else {
                // A matching job counts as one. When no job is expected and the walk found none,
                // the count is returned unchanged.
                return expectedChild != null ? count + 1 : count;
            }
        } else {
            // Other keys must hold the very same element instance. Any difference yields
            // Integer.MIN_VALUE instead of a count.
            return element != collectorElement ? Integer.MIN_VALUE : count + 1;
        }
    }
}
