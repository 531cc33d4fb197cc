package ui.products

/**
 * Same body as ComposableLambdaA; only its entry in ComposableSingletons differs.
 */
object ComposableLambdaB : (s0.j_2, Int) -> Unit {
    override operator fun invoke(composer: s0.j_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if (changed and 0xb != 2 || !composer.t()) {
            m0.m6_2.b("", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                    131070)
        } else {
            composer.y()
        }
    }
}
