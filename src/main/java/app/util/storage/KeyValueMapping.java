/*
 * Marker interface with key and value type parameters and no methods.
 */
package app.util.storage;

public interface KeyValueMapping<K, V> {
}
