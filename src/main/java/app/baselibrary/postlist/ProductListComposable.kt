package app.baselibrary.postlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.custompost.AMSProductListComposeView
import common.AppColors

/**
 * A full-size retry area with an error or empty image centered in it.
 */
class ProductListComposable(val view: AMSProductListComposeView, val cartErrorVisible: Boolean) {
    @Composable
    operator fun invoke() {
        // full-size box that retries on click
        Box(Modifier.fillMaxSize().clickable { RetryLambda(view)() }) {
            // cartErrorVisible picks the error image over the empty one, and the image has an
            // empty content description. Tapping the image runs ProductRetryLambda.
            // centered image that also retries on click
            Image(
                painterResource(if (cartErrorVisible) AppColors.errorImage() else AppColors.emptyImage()), "",
                Modifier.align(Alignment.Center).width(218.dp).height(119.8.dp).clickable { ProductRetryLambda(view)() }
            )
        }
    }
}
