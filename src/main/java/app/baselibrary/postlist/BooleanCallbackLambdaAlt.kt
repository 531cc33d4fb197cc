package app.baselibrary.postlist

/**
 * Forwards the boolean result to the wrapped callback.
 */
class BooleanCallbackLambdaAlt(private val cb: (Boolean) -> Unit) : (Boolean) -> Unit {
    /**
     * Behaves like BooleanCallbackLambda: each value goes straight to cb.
     */
    override fun invoke(value: Boolean) {
        cb(value)
    }
}
