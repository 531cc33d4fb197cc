package app.baselibrary.postlist

import androidx.compose.runtime.Composable
import app.placeholder.SkeletonLayouts
import com.obvomex.baselibrary.custompost.AMSProductListComposeView

/** The product view's skeleton, shaped like its images, while the list reloads. */
class ProductImageContent(val productView: AMSProductListComposeView, val asGrid : Boolean) {
    @Composable
    operator fun invoke() {
        SkeletonLayouts.ProductListPlaceholder(
            asGrid,
            productView.imageShape,
            productView.imageRatio,
        )
    }
}
