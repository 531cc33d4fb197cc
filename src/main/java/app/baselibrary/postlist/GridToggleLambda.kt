package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda

class GridToggleLambda(val view: AMSPostListComposeView, val isGrid: MutableState<Boolean>) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Ignored while loading or while an error is shown.
        if (view.isLoading.not() && view.hasError.not()) {
            view.setGrid(!view.isGrid)
            // Flipped apart from view.isGrid, so the two match only if they matched before.
            isGrid.value = !isGrid.value
            view.reload()
        }
        return Unit
    }
}
