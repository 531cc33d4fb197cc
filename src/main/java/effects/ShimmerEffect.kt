package effects

import androidx.compose.ui.Modifier
import common.shimmerEffect as skeletonShimmer

/** The skeletons' shimmer, under the package the product screen imports. */
fun Modifier.shimmerEffect(): Modifier = skeletonShimmer()
