package app.baselibrary.postlist

import kotlin.jvm.internal.Lambda

/**
 * Forwards the boolean result to the wrapped callback.
 */
class BooleanCallbackLambda(private val cb: (Boolean) -> Unit) : Lambda<Unit>(1), (Boolean) -> Unit {

    /**
     * Adds no logic; each value reaches cb unchanged, once per call.
     */
    override fun invoke(value: Boolean) {
        cb.invoke(value)
    }
}
