package app.util

import app.util.w0_2

import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.compose.ui.platform.k2_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScopeImpl

import app.talvonia.android.R

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.snackbar.g_2

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.net.Socket
import java.util.Locale

import kotlin.math.roundToInt

@JvmField
val NONE = pc.h0_2("NONE", 1)

@JvmField
val PENDING = pc.h0_2("PENDING", 1)

@JvmField
val REMOVED_TASK = pc.h0_2("REMOVED_TASK", 1)

@JvmField
val CLOSED_EMPTY = pc.h0_2("CLOSED_EMPTY", 1)

fun withOriginAbbreviation(kotlinType: lh.k1_2, rawType: lh.b0_2): lh.k1_2 =
    kotlinType.withOriginType(rawType.abbreviation)

fun AssertionError.isGetsocknameError(): Boolean =
    cause != null && message?.contains("getsockname failed") ?: false

fun Int?.isOne(): Boolean {
    return this == 1
}

fun u1.w_2.isOutsideBounds(size: Long): Boolean {
    val offsetX = j1.c_2.c(c)
    val offsetY = j1.c_2.d(c)

    // The width is packed into the upper 32 bits of the size
    val width = (size shr 32).toInt()
    val height = u2.m_2.b(size)

    // Edges count as inside: with width 100, x = 100 is inside and x = 100.5 is outside.
    return offsetX < 0f || offsetX > width || offsetY < 0f || offsetY > height
}

fun u1.w_2.isOutsideBoundsWithTolerance(size: Long, boundsOffset: Long): Boolean {
    // Only when i is 1 are the bounds widened by the padding on every side; otherwise the plain
    // check applies.
    if (i != 1) {
        return isOutsideBounds(size)
    }

    val offsetX = j1.c_2.c(c)
    val offsetY = j1.c_2.d(c)

    val horizontalPadding = j1.f_2.e(boundsOffset)
    val verticalPadding = j1.f_2.c(boundsOffset)
    val minX = -horizontalPadding
    val maxX = horizontalPadding + (size shr 32).toInt()
    val minY = -verticalPadding
    val maxY = verticalPadding + u2.m_2.b(size).toFloat()
    return offsetX < minX || offsetX > maxX || offsetY < minY || offsetY > maxY
}

fun ImageView.loadImageWithShimmer(url: String) {
    // Set up the shimmer configuration
    val shimmer = com.facebook.shimmer.a_2.a_3()
        .g(1800L)
        .e(0.7f)
        .h(0.6f)
        .f(0)
        .d(true)
        .a()

    // Create the shimmer drawable
    val shimmerDrawable = p9.a_2()
    shimmerDrawable.b(shimmer)

    // Get the image loader
    val imageLoader = androidx.fragment.app.v0_2.q(context)

    // Create the request
    val requestBuilder = d7.f_2.a_2(context)
    requestBuilder.c = url
    requestBuilder.d(this)
    requestBuilder.E = shimmerDrawable
    requestBuilder.D = 0
    requestBuilder.G = k3.f_2.a_2.a(resources, m8.z_2.C(), null)
    requestBuilder.F = 0
    requestBuilder.m = i7.b_2.a(te.n_2.o0(arrayOf<g7.b_2>(g7.a_2(16f, 16f, 16f, 16f))))

    // Execute the request
    imageLoader.d(requestBuilder.a())
}

fun u1.w_2.visibleOffset(clamp: Boolean): Long {
    val hostOff = j1.c_2.e(c, g)
    return if (clamp || !b()) hostOff else j1.c_2.b
}

fun Fragment.logFragmentMessage(message: String) {
    eg.l_2.l(this.javaClass.name, message)
}

/**
 * Locale.ENGLISH makes the separator "." so toFloat can parse the text back: 1.006f gives "1.01",
 * then 1.01f.
 */
fun roundToTwoDecimals(value: Float): Float {
    return String.format(Locale.ENGLISH, "%.2f", value).toFloat()
}

/**
 * number must contain "."; otherwise the index is -1 and substring throws. Extra digits are cut,
 * not rounded: "12.345" with 2 places gives "12.34", and "12.3" with 2 gives "12.30".
 */
fun formatDecimal(decimalPlaces: Int, number: String, decimalPoint: String): String {
    var amount = number

    // Get the index of the decimal separator
    val decimalSeparatorIndex = amount.indexOf(".")

    if (decimalPlaces == 0) {
        // Return only the numbers before the decimal point if decimalPlaces is 0
        return amount.substring(0, decimalSeparatorIndex)
    }

    // Get the numbers after the decimal point
    val rightNumber = amount.substring(decimalSeparatorIndex + 1, amount.length)

    // Add zeros according to the decimal places if there are not enough decimal places
    if (rightNumber.length < decimalPlaces) {
        for (i in rightNumber.length until decimalPlaces) {
            amount += "0"
        }
        return amount
    }

    // Cut the numbers after the decimal point to the decimal places
    val decimals = rightNumber.substring(0, decimalPlaces)

    // Get the numbers before the decimal point
    val leftNumber = amount.substring(0, decimalSeparatorIndex)

    // Combine the left number, decimal point, and right number
    return "$leftNumber.$decimals"
}

/**
 * An unknown mode returns 0. roundToInt rounds ties up, so 2.5 gives 3 and -2.5 gives -2;
 * floor(-1.2) gives -2. roundToInt throws on NaN.
 */
fun roundByMode(roundingModeStr: String, value: Double): Int {
    return when (roundingModeStr) {
        "floor" -> kotlin.math.floor(value).toInt()
        "ceil" -> kotlin.math.ceil(value).toInt()
        "round" -> value.roundToInt()
        else -> 0
    }
}

fun Fragment.showSnackbar(message: String) {
    val view = this.view

    val parentView = view?.let { findSuitableParentView(it) }
    if (parentView != null) {
        val context = parentView.context
        val inflater = LayoutInflater.from(context)
        // Styled attributes must be recycled once read; -1 marks an attribute that did not
        // resolve, and the mtrl layout is used only when both resolve.
        val a = context.obtainStyledAttributes(Snackbar.A)
        val backgroundTintResId = a.getResourceId(0, -1)
        val textColorResId = a.getResourceId(1, -1)
        a.recycle()
        val customSnackbarLayoutResId = if (backgroundTintResId != -1 && textColorResId != -1) {
            R.layout.mtrl_layout_snackbar_include
        } else {
            R.layout.design_layout_snackbar_include // Fallback layout
        }

        val customSnackbarLayout = inflater.inflate(
            customSnackbarLayoutResId,
            parentView,
            false
        ) as SnackbarContentLayout

        val snackbar = Snackbar(
            context,
            parentView,
            customSnackbarLayout,
            customSnackbarLayout
        )

        // Set text and other properties here.
        val textView =
            snackbar.i.getChildAt(0) as SnackbarContentLayout
        val textViewSnackbar = textView.messageView
        textViewSnackbar.text = message

        // Short duration (Snackbar.LENGTH_SHORT)
        snackbar.k = -1

        // Show the Snackbar if there is a suitable parent view.
        val snackbarManager = g_2.b()
        val duration = snackbar.g()

        val callback = snackbar.s

        // The manager's current and next records are read and replaced together under its lock, so
        // the checks and updates below happen as one step.
        synchronized(snackbarManager.a) {
            // The snackbar is already showing: only its duration is updated and its timeout
            // restarted, and nothing is queued.
            if (snackbarManager.c(callback)) {
                // The callback belongs to the current snackbar: update its duration and restart its timeout
                val current = snackbarManager.c
                current.b = duration
                snackbarManager.b.removeCallbacksAndMessages(current)
                snackbarManager.d(snackbarManager.c)
                return
            }
            val next = snackbarManager.d
            if (next != null && callback != null && next.a.get() === callback) {
                // Means that the callback is already queued as the next one to be displayed.
                snackbarManager.d.b = duration
            } else {
                // Else, we need to create a new record and queue it.
                snackbarManager.d = g_2.c_2(duration, callback)
            }

            val current = snackbarManager.c
            // If the current snackbar cannot be cancelled with code 4, the new record stays queued
            // in d and is shown later.
            if (current != null && snackbarManager.a(current, 4)) {
                return
            }
            // Clear out the current snackbar
            snackbarManager.c = null
            // Otherwise, just show it now
            val queued = snackbarManager.d
            if (queued != null) {
                snackbarManager.c = queued
                snackbarManager.d = null
                // The reference can return null; then nothing is shown and c is cleared again.
                val shown = queued.a.get()
                if (shown != null) {
                    shown.a()
                } else {
                    snackbarManager.c = null
                }
            }
        }
    }
}

private fun findSuitableParentView(view: View): ViewGroup {
    var currentView: View? = view
    var fallback: ViewGroup? = null

    // Walks up the ancestors, and the first CoordinatorLayout or android.R.id.content frame wins.
    // fallback is overwritten at every FrameLayout passed, so it ends as the outermost one seen.
    // Throws if neither the view nor any ancestor is a FrameLayout.
    do {
        if (currentView is CoordinatorLayout) {
            return currentView
        }
        if (currentView is FrameLayout) {
            if (currentView.id == android.R.id.content) {
                return currentView
            }
            // Remember the closest FrameLayout in case no better parent is found
            fallback = currentView
        }
        currentView = currentView?.parent as? View
    } while (currentView != null)

    return fallback
        ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
}

fun b6.b_2.showToast(message: String) {
    // requireContext throws when the fragment is not attached, so the toast is skipped then.
    if (isAdded) {
        Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_SHORT
        ).show()
    }
}

@Throws(IOException::class)
fun Socket.createSocketSink(): ti.b_2 {
    val timeout = ti.h0_2(this)
    val sink = ti.y_2(getOutputStream(), timeout)
    return ti.b_2(timeout, sink)
}

@Throws(IOException::class)
fun Socket.createSocketSource(): ti.c_2 {
    val timeout = ti.h0_2(this)
    val source = ti.s_2(getInputStream(), timeout)
    return ti.c_2(timeout, source)
}

fun InputStream.createStreamSource(): ti.s_2 = ti.s_2(this, ti.j0_2())

fun TextView.setStrikeThroughText(text: String) {
    // Assigning replaces every other paint flag rather than adding to them.
    paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
    setText(text)
}

fun rawTypeToJavaClass(kotlinType: lh.b0_2): Class<*>? =
    kotlinType.V0().p().toJavaClass()?.takeIf {
        !lh.i1_2.g(kotlinType) || xg.i_2.e(kotlinType)?.run {
            !lh.i1_2.g(this) && !tf.j_2.H(this)
        } == true
    }

fun wf.j_2.toJavaClass(): Class<*>? = when {
    this !is wf.e_2 -> null
    xg.i_2.b(this) ->
        qf.u0_2.h(this) ?: throw qf.m0_2(
            "Class object for the class ${name} cannot be found (classId=${bh.a_2.f(this)})"
        )
    else -> null
}

fun View.setVisible(isVisible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view takes no layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun lh.k1_2.withOriginType(origin: lh.b0_2?): lh.k1_2 = when {
    // j1_2 is unwrapped through M0 first. A null origin, or one equal to this, returns this
    // unchanged; types other than j0_2 and v_2 throw se.f_2.
    this is lh.j1_2 -> M0().withOriginType(origin)
    origin != null && origin != this -> when (this) {
        is lh.j0_2 -> lh.m0_2(this, origin)
        is lh.v_2 -> lh.x_2(this, origin)
        else -> throw se.f_2()
    }
    else -> this
}

fun Any?.wrapNullable(): w0_2<Any?> = w0_2(this ?: k2_2.a)

/**
 * Null is treated as an empty string and gives "".
 */
fun String?.fromHtmlCompat(): String =
    Html.fromHtml(this ?: "", Html.FROM_HTML_MODE_COMPACT).toString()

fun String?.fromHtmlLegacy(): String =
    Html.fromHtml(this ?: "", 0).toString()

fun ti.g0_2.bufferedSink(): ti.b0_2 {
    return ti.b0_2(this)
}

fun ti.i0_2.bufferedSource(): ti.c0_2 {
    return ti.c0_2(this)
}

/**
 * Locale.ROOT keeps the result independent of the device locale. An empty string is returned as
 * is.
 */
fun String.capitalizeString(): String {
    return replaceFirstChar {
        it.uppercase(Locale.ROOT)
    }
}

fun String?.parseToFloat(): Float {
    return try {
        // A null receiver throws at !! and bad text throws on parse; both are caught and give
        // 0.0f.
        this!!.toFloat()
    } catch (e: Exception) {
        0.0f
    }
}

fun u1.w_2.hasPendingFlag(): Boolean = (!h && d)

fun u1.w_2.isSettledAndEnabled(): Boolean = (!b() && h && !d)

fun u1.w_2.isEnabledNotDisabled(): Boolean = (h && !d)

fun Any?.unboxIfInline(descriptor: wf.b_2): Any? {
    var result: Any? = this

    // For an l0_2 descriptor passing this check the value is returned untouched; otherwise it is
    // unboxed by reflection only when the underlying type maps to a Java class.
    if (descriptor is wf.l0_2 && xg.i_2.d(descriptor as wf.b1_2)) {
        return result
    }

    val underlyingType = descriptor.getUnderlyingType()
    if (underlyingType != null) {
        // Transform the raw type to a Java class
        val unboxClass = rawTypeToJavaClass(underlyingType)

        if (unboxClass != null) {
            // Retrieve the unbox method for the extracted class
            val method = unboxClass.getUnboxMethod(descriptor)
            result = method.invoke(result) // Invoke unbox method and return result
        }
    }

    // Return the unboxed result (or the original object if no unboxing needed)
    return result
}

fun String?.parseToDouble(): Double {
    // Null or empty input returns 0.0 without logging; only text that fails to parse is logged.
    if (this.isNullOrEmpty()) return 0.0

    // Attempt to parse the string to a double
    return try {
        this.toDouble()
    } catch (e: Exception) {
        e.printStackTrace()
        0.0 // Return 0.0 in case of an error
    }
}

fun String?.formatAndParseToDouble(format: String): Double {
    // Return 0.0 if the string is null or empty
    if (this.isNullOrEmpty()) return 0.0

    return try {
        // Parse to Double first
        val parsedValue = this.toDouble()
        // Format the parsed value and convert it back to Double
        String.format(format, parsedValue).toDouble()
    } catch (e: Exception) {
        e.printStackTrace()
        0.0 // Return 0.0 in case of an error
    }
}

fun <M> rf.e_2<M>.withInlineClassBoxing(descriptor: wf.u_2, isForConstructor: Boolean): rf.e_2<M> {
    val isSpecial = xg.i_2.a(descriptor)
    val needBoxing =
        isSpecial || descriptor.h().any { xg.i_2.c(it.b()) } || descriptor.j()
            ?.let { xg.i_2.c(it) } == true || this !is rf.d_2 && descriptor.getUnderlyingType()
            ?.let { xg.i_2.c(it) } == true

    // When no boxing is needed the same caller instance is returned.
    return if (needBoxing) {
        rf.g_2(this, descriptor, isForConstructor)
    } else {
        this // No boxing needed, return the original caller
    }
}

fun ArrayList<g2.j_2>.binarySearchByStart(index: Int): Int {
    var low = 0
    var high = lastIndex

    while (low <= high) {
        // ushr keeps the midpoint non-negative even if low + high overflows Int.
        val mid = (low + high) ushr 1 // Unsigned bit shift for mid-point
        val range = this[mid]

        when {
            range.b > index -> high = mid - 1 // Go left
            range.c <= index -> low = mid + 1  // Go right
            else -> return mid
        }
    }
    // Ranges are half-open, start b inclusive and end c exclusive, and the list must be sorted and
    // non-overlapping. A miss returns -(insertionPoint + 1), always negative: for [0,5) and
    // [5,10), index 12 gives low 2 and returns -3.
    return -(low + 1) // Return inverted insertion point
}

fun ArrayList<g2.j_2>.binarySearchByEnd(index: Int): Int {
    var low = 0
    var high = lastIndex

    while (low <= high) {
        val mid = (low + high) ushr 1 // Unsigned bit shift for mid-point
        val range = this[mid]

        when {
            range.d > index -> high = mid - 1 // Go left
            range.e <= index -> low = mid + 1  // Go right
            else -> return mid
        }
    }
    return -(low + 1) // Return inverted insertion point
}

fun ArrayList<g2.j_2>.binarySearchFloatRange(pos: Float): Int {
    var low = 0
    var high = lastIndex

    while (low <= high) {
        val mid = (low + high) ushr 1 // Unsigned bit shift for mid-point
        val range = this[mid]

        when {
            range.f > pos -> high = mid - 1 // Go left
            range.g <= pos -> low = mid + 1  // Go right
            else -> return mid
        }
    }
    return -(low + 1) // Return inverted insertion point
}

fun ArrayList<g2.j_2>.forEachInRange(range: Long, action: (g2.j_2) -> Unit) {
    var i = binarySearchByStart(g2.y_2.f(range))
    while (i < size) {
        val r = this[i]
        // Stops at the first range starting at or after the end of range. Empty ranges, where
        // start equals end, are skipped.
        if (r.b >= g2.y_2.e(range)) {
            break
        } else if (r.b != r.c) {
            action(r)
        }
        i++
    }
}

val lh.b0_2.abbreviation: lh.b0_2?
    get() = (this as? lh.j1_2)?.J()

fun wf.b_2.getUnderlyingType(): lh.b0_2? {
    val receiver = o0()
    val fallbackReceiver = h0()
    if (receiver != null) {
        return receiver.b()
    }
    if (fallbackReceiver != null) {
        if (this is wf.i_2) {
            return fallbackReceiver.b()
        }
        return (c_5() as? wf.e_2)?.r()
    }
    return null
}

/**
 * Each pass builds a fresh scope, but only the one that wins compareAndSet is returned and
 * started; a losing one is dropped and the loop returns the stored instance, so observation is
 * started once per lifecycle.
 */
fun androidx.lifecycle.n_2.getLifecycleScope(): LifecycleCoroutineScopeImpl {
    val lifecycle = lifecycle
    var coroutineScopeImpl: LifecycleCoroutineScopeImpl
    do {
        val impl = lifecycle.a.get() as LifecycleCoroutineScopeImpl?
        if (impl != null) {
            return impl
        }
        coroutineScopeImpl = LifecycleCoroutineScopeImpl(
            lifecycle, com.bumptech.glide.manager.b_2.k().s(
                ci.p_2.a.K0()
            )
        )
    } while (!lifecycle.a.compareAndSet(null, coroutineScopeImpl))
    // Start observing the lifecycle on the main dispatcher
    a6.a_2.s(coroutineScopeImpl, ci.p_2.a.K0(), 0, androidx.lifecycle.j_2(coroutineScopeImpl, null), 2)
    return coroutineScopeImpl
}

fun androidx.compose.ui.node.j_2.findRootNode(): androidx.compose.ui.node.j_2 {
    var parentNode = u.u
    while (true) {
        val lookupParent = parentNode.L()?.o ?: break
        parentNode = lookupParent
    }
    return parentNode.K.c.k1()!!
}

fun Class<*>.getUnboxMethod(descriptor: wf.b_2): Method {
    try {
        // Look up the unbox method of the inline class
        return getDeclaredMethod("unbox-impl")
    } catch (e: NoSuchMethodException) {
        // Throw a more descriptive error if the unbox method cannot be found
        throw qf.m0_2("No unbox method found in inline class: $this (calling $descriptor)")
    }
}

fun kh.i_2.invokeThunk(p: nf.j_2): Any? = invoke()

fun List<*>?.isNotNullOrEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

// Extension function for Fragment to hide the keyboard
fun Fragment.hideKeyboard() {
    // Does nothing if the fragment has no view or activity.
    view?.let { v ->
        activity?.let { activity ->
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
