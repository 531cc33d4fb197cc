/*
 * Holds composable lambdas that are built once and shared by the post list. The placeholder and
 * header lambdas emit nothing. The label lambda centers a fixed-size placeholder image in a box
 * that fills its parent. Because the object builds these lambdas once, callers such as
 * NetworkRefreshLambda hand the same instance to setContent on every call.
 */
package app.baselibrary.postlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import common.AppColors

object ComposableCache {
    val placeholderComposable: @Composable () -> Unit = { PlaceholderContent() }
    val headerComposable: @Composable () -> Unit = { HeaderContent() }
    val labelComposable: @Composable () -> Unit = { LabelContent() }

    /**
     * Emits nothing.
     */
    @Composable
    fun PlaceholderContent() {
    }

    @Composable
    fun HeaderContent() {
    }

    @Composable
    fun LabelContent() {
        Box(Modifier.fillMaxSize()) {
            // The image is 218 by 119.8 dp, has an empty content description and takes its
            // resource from AppColors.placeholderImage().
            Image(
                painterResource(AppColors.placeholderImage()), "",
                Modifier.align(Alignment.Center).width(218.dp).height(119.8.dp)
            )
        }
    }
}
