package app.belvavio.ui

/** How a category list lays out its rows: padded cards or flat rows, and whether a card takes taps as a whole. */
data class CategoryListOptions(val isCompact: Boolean, val isClickable: Boolean)
