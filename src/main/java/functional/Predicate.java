/*
 * Tests a value of type T; get also supplies one.
 */
package functional;

public interface Predicate<T> {

    boolean test(T t);

    T get();
}
