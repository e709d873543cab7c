/*
 * Implements W6.d_2 for Object without adding any members.
 */
package app.coroutine2;

public final class EmptyCollector implements W6.d_2<Object> {
}
