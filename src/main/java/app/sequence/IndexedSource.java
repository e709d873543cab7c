/*
 * A sequence that can also hand out a child sequence for an int index.
 */
package app.sequence;

public interface IndexedSource<T> extends ItemSequence<T> {
     ItemSequence<T> getSubsource(int index);
}
