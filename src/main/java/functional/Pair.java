/*
 * Immutable holder of two values whose equality and hash depend only on both components, with null
 * allowed in either.
 */
package functional;

import java.util.Objects;

public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        } else {
            Pair<?, ?> pair = (Pair)o;
            // Only the runtime class is checked, so pairs with equal components are equal whatever
            // their type arguments.
            return Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second);
        }
    }

    public final int hashCode() {
        F first = this.first;
        int hashFirst = first == null ? 0 : first.hashCode();
        S second = this.second;
        int hashSecond = second == null ? 0 : second.hashCode();
        // XOR of the two hashes with null counted as 0, e.g. 5 and 3 give 6, so swapped components
        // hash the same.
        return hashFirst ^ hashSecond;
    }

    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
