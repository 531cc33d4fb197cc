package ui.products

/**
 * Row content for one dropdown entry, drawn in the owning screen's text color.
 */
class DropdownMenuItemContent(val text: String, val item: DropdownScreen) :
        (c0.v1_2, s0.j_2, Int) -> Unit {
    override fun invoke(
        rowScope: c0.v1_2,
        composer: s0.j_2,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping
        if (changed and 0x51 != 16 || !composer.t()) {
            m0.m6_2.b(text, null, item.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131066)
        } else {
            composer.y()
        }
    }
}
