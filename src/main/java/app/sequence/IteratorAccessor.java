/*
 * Wraps ItemSequence.iterator() as a one-argument function object: invoke casts its argument to
 * ItemSequence and returns that sequence's iterator. ITERATOR passes arity 1, the owner class, the
 * name and the JVM signature to the superclass i.
 */
package app.sequence;

import y5.l_2;

import z5.i;
import z5.j_2;

public final class IteratorAccessor extends i implements l_2 {
    public static final IteratorAccessor ITERATOR = new IteratorAccessor(1, ItemSequence.class, "iterator", "iterator()Ljava/util/Iterator;", 0);
	
	@Override
	public Object invoke(Object receiver){
		ItemSequence itemSequence=(ItemSequence)receiver;
		// A receiver that is not an ItemSequence fails at the cast above, before reaching j_2.e.
		j_2.e(itemSequence,"p0");
		return(itemSequence.iterator());
	}
	
	public IteratorAccessor(int arity,Class owner,String name,String signature,int flags){
		super(arity,owner,name,signature,flags);
	}
}
