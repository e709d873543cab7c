/*
 * Row callback that ignores both arguments and always returns one fixed integer.
 */
package app.profile

class ConstantIntFunction(private val value: Int) : (Any, Int) -> Int {
    override fun invoke(item: Any, position: Int): Int = value
}
