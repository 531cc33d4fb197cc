package app.effects

import androidx.compose.ui.Modifier
import common.shimmerEffect

/** The skeletons' shimmer, under the name the placeholder rows use. */
fun Modifier.placeholderEffect(): Modifier = shimmerEffect()
