/*
 * Coroutine that animates a progress state toward a target, jumping to 1 and stopping early when
 * the shared finished flag is set.
 */
package callbacks

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ProgressAnimationCoroutine(
    val totalSteps: Int,
    val targetValue: Float,
    val delayMillis: Long,
    val finishedFlag: MutableState<Boolean>,
    val progressState: MutableState<Float>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Advances the progress in equal steps until finished or all steps are done
        for (step in 1..totalSteps) {
            // Each step is a fraction of the target: totalSteps 4 and target 0.8 give 0.2, 0.4,
            // 0.6, then 0.8.
            progressState.value = targetValue / totalSteps.toFloat() * step
            delay(delayMillis)
            if (finishedFlag.value) {
                progressState.value = 1f
                break
            }
        }
        // With totalSteps 0 the loop is skipped, so progress goes straight to the target.
        if (!finishedFlag.value) progressState.value = targetValue
    }
}
