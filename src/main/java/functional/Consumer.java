/*
 * Callback that takes one value of type T and returns nothing.
 */
package functional;

public interface Consumer<T> {

    void accept(T t);

}
