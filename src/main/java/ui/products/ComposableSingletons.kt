package ui.products

/**
 * Holds three lambdas built once at class load and shared by every caller.
 */
object ComposableSingletons {
    val textLambdaA = a1.a_2(-308269656, ComposableLambdaA, false)

    val textLambdaB = a1.a_2(1143317471, ComposableLambdaB, false)

    val textLambdaC = a1.a_2(-125352608, ComposableLambdaC, false)
}
