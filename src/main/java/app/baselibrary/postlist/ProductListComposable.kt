package app.baselibrary.postlist

import app.baselibrary.theme.AppColors
import com.obvomex.baselibrary.custompost.AMSProductListComposeView
import kotlin.jvm.internal.Lambda

/**
 * A full-size retry area with an error or empty image centered in it.
 */
class ProductListComposable(val view: AMSProductListComposeView, val cartErrorVisible: Boolean) : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(p0: Any, p1: Any): Any {
        val composer = p0 as s0.j_2
        if (((p1 as Number).toInt() and 0xb) == 2 && composer.t()) {
            composer.y()
        } else {
            val companion = androidx.compose.ui.e_2.a_2.b
            // full-size box that retries on click
            val modifier = androidx.compose.foundation.e_2.c(androidx.compose.foundation.layout.g_2.c, RetryLambda(view))
            composer.e(733328855)
            val measurePolicy = c0.i_2.c(e1.a_2.a_3.a, false, composer)
            composer.e(-1323940314)
            val compoundKeyHash = composer.F()
            val localMap = composer.B()
            val factory = z1.e_2.a_2.b_4
            val content = x1.t.a(modifier)
            // Throws when composer.w() is not an s0.d_2, after calling a6.a_2.n().
            if (composer.w() !is s0.d_2) {
                a6.a_2.n()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.D(factory)
            } else {
                composer.C()
            }
            s0.j3_2.b(composer, measurePolicy, z1.e_2.a_2.f_4)
            s0.j3_2.b(composer, localMap, z1.e_2.a_2.e_4)
            val setKeyHash = z1.e_2.a_2.i
            if (composer.m() || composer.f() != compoundKeyHash) {
                c0.w1_2.e(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
            }
            com.google.android.gms.measurement.internal.a_2.b(0, content, s0.o2_2(composer), composer, 2058660585)
            // cartErrorVisible picks the error image over the empty one, and the image has an
            // empty content description. Tapping the image runs ProductRetryLambda.
            val boxScope = androidx.compose.foundation.layout.c_2.a
            // centered image that also retries on click
            z.p0_2.a(
                d2.d_2.a(if (cartErrorVisible) AppColors.errorImage() else AppColors.emptyImage(), composer), "",
                androidx.compose.foundation.e_2.c(
                    androidx.compose.foundation.layout.g_2.g(
                        androidx.compose.foundation.layout.g_2.q(boxScope.b(companion, e1.a_2.a_3.e), 218f),
                        119.8f
                    ),
                    ProductRetryLambda(view)
                ),
                null, null, 0.0f, null, composer, 56, 120
            )
            c0.y1_2.e(composer)
        }
        return Unit
    }
}
