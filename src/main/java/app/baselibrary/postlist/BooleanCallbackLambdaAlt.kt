package app.baselibrary.postlist

import kotlin.jvm.internal.Lambda

/**
 * Forwards the boolean result to the wrapped callback.
 */
class BooleanCallbackLambdaAlt(private val cb: (Boolean) -> Unit) : Lambda<Unit>(1), (Boolean) -> Unit {
    /**
     * Behaves like BooleanCallbackLambda: each value goes straight to cb.
     */
    override fun invoke(value: Boolean) {
        cb(value)
    }
}
