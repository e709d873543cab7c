/*
 * Function1 from P to R, with no methods of its own.
 */
package app.util.storage;

import functions.Function1;

public interface ValueMapper<P, R> extends Function1<P, R> {
}
