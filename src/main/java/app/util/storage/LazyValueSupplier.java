/*
 * Function0 returning T, with no methods of its own.
 */
package app.util.storage;

import functions.Function0;

public interface LazyValueSupplier<T> extends Function0<T> {
}
