/*
 * Holds three composable lambdas, created once with the object, each calling one ComposableLambda
 * object.
 */
package ui.products

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val textLambdaA: @Composable () -> Unit = { ComposableLambdaA() }

    val textLambdaB: @Composable () -> Unit = { ComposableLambdaB() }

    val textLambdaC: @Composable () -> Unit = { ComposableLambdaC() }
}
