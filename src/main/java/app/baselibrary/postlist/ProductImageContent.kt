package app.baselibrary.postlist

import androidx.compose.runtime.Composer
import app.placeholder.SkeletonLayouts
import com.obvomex.baselibrary.custompost.AMSProductListComposeView
import kotlin.jvm.internal.Lambda

class ProductImageContent(val productView: AMSProductListComposeView, val showImage : Boolean) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The image is drawn unless the changed flags mark the inputs as unchanged and the
        // composer can skip this group.
        if ((changed and 11) != 2 || !composer.skipping) {
            SkeletonLayouts.ParsedRatioImage(
                showImage,
                productView.imageShape,
                productView.imageRatio,
                composer,
                4096
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
