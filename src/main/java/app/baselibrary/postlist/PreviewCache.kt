package app.baselibrary.postlist

import kotlin.jvm.internal.Lambda

object PreviewCache {
    /**
     * Built once, when PreviewCache is first accessed, and shared by every caller.
     */
    val contentComposable: a1.a_2 = a1.a_2(-1012770308, Content, false)

    object Content : Lambda<Any>(2), Function2<Any, Any, Any> {
        override fun invoke(p0: Any, p1: Any): Any {
            val composer = p0 as s0.j_2
            // Emits nothing. The only call is composer.y(), when the masked bits equal 2 and
            // composer.t() holds.
            if (((p1 as Number).toInt() and 0xb) == 2 && composer.t()) {
                composer.y()
            }
            return Unit
        }
    }
}
