/*
 * A zero-argument action whose invoke has an empty body and returns Unit.
 */
package ui.products

object NoOpAction : () -> Unit {
    override fun invoke(): Unit {
    }
}
