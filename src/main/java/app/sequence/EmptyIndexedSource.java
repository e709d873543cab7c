/*
 * Stands for a sequence with no items, where every indexed subsource is the same empty instance.
 * Iterating it yields the shared A_2.a iterator.
 */
package app.sequence;

import java.util.Iterator;

import m5.A_2;

public final class EmptyIndexedSource implements ItemSequence<Object>, IndexedSource<Object> {
    public static final EmptyIndexedSource INSTANCE = new EmptyIndexedSource();
    
    @Override
    public ItemSequence<Object> getSubsource(int index) {
        return INSTANCE;
    }
    @Override
    public Iterator iterator() {
        return A_2.a;
    }
}
