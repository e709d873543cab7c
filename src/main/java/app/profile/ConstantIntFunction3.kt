package app.profile

/**
 * Returns the fixed value whatever item and position are passed.
 */
class ConstantIntFunction3(private val value: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = value
}
