package app.baselibrary.postlist

/**
 * Forwards the boolean result to the wrapped callback.
 */
class BooleanCallbackLambda(private val cb: (Boolean) -> Unit) : (Boolean) -> Unit {

    /**
     * Adds no logic; each value reaches cb unchanged, once per call.
     */
    override fun invoke(value: Boolean) {
        cb.invoke(value)
    }
}
