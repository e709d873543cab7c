/*
 * The basic iterable contract that the sequence types share.
 */
package app.sequence;

import java.util.Iterator;

public interface ItemSequence<T>{
	Iterator<T> iterator();
}
