package ui.products

class ScreenContentUpdater(val owner: ScreenContent, val flags: Int) : (s0.j_2, Int) -> Unit {
    override fun invoke(composerState: s0.j_2, changed: Int) {
        // Re-runs Content with the stored flags, always setting the lowest bit.
        owner.Content(composerState, flags or 0x1)
    }
}
