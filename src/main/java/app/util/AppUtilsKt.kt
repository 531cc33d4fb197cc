package app.util

import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.unit.IntSize
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.google.android.material.snackbar.Snackbar

import common.AppColors

import kotlinx.coroutines.flow.MutableStateFlow

import logging.Logger

import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source

import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.util.Locale

import kotlin.math.roundToInt

fun AssertionError.isGetsocknameError(): Boolean =
    cause != null && message?.contains("getsockname failed") ?: false

fun Int?.isOne(): Boolean {
    return this == 1
}

fun PointerInputChange.isOutsideBounds(size: IntSize): Boolean {
    val offsetX = position.x
    val offsetY = position.y

    val width = size.width
    val height = size.height

    // Edges count as inside: with width 100, x = 100 is inside and x = 100.5 is outside.
    return offsetX < 0f || offsetX > width || offsetY < 0f || offsetY > height
}

fun PointerInputChange.isOutsideBoundsWithTolerance(size: IntSize, extendedTouchPadding: Size): Boolean {
    // Only for touch pointers are the bounds widened by the padding on every side; otherwise the
    // plain check applies.
    if (type != PointerType.Touch) {
        return isOutsideBounds(size)
    }

    val offsetX = position.x
    val offsetY = position.y

    val horizontalPadding = extendedTouchPadding.width
    val verticalPadding = extendedTouchPadding.height
    val minX = -horizontalPadding
    val maxX = horizontalPadding + size.width
    val minY = -verticalPadding
    val maxY = verticalPadding + size.height.toFloat()
    return offsetX < minX || offsetX > maxX || offsetY < minY || offsetY > maxY
}

fun loadImageWithShimmer(imageView: ImageView, url: String) {
    // Set up the shimmer configuration
    val shimmer = Shimmer.AlphaHighlightBuilder()
        .setDuration(1800L)
        .setBaseAlpha(0.7f)
        .setHighlightAlpha(0.6f)
        .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
        .setAutoStart(true)
        .build()

    // Create the shimmer drawable
    val shimmerDrawable = ShimmerDrawable()
    shimmerDrawable.setShimmer(shimmer)

    // Get the image loader
    val imageLoader = imageView.context.imageLoader

    // Create the request
    val requestBuilder = ImageRequest.Builder(imageView.context)
    requestBuilder.data(url)
    requestBuilder.target(imageView)
    requestBuilder.placeholder(shimmerDrawable)
    requestBuilder.error(ResourcesCompat.getDrawable(imageView.resources, AppColors.placeholderImage(), null))
    requestBuilder.transformations(RoundedCornersTransformation(16f, 16f, 16f, 16f))

    // Execute the request
    imageLoader.enqueue(requestBuilder.build())
}

fun PointerInputChange.visibleOffset(ignoreConsumed: Boolean): Offset {
    val delta = position - previousPosition
    return if (ignoreConsumed || !isConsumed) delta else Offset.Zero
}

fun Fragment.logFragmentMessage(message: String) {
    Logger.log(this.javaClass.name, message)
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
 * not rounded: "12.345" with 2 places gives "12.34", and "12.3" with 2 gives "12.30". The result
 * uses decimalPoint as its separator.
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
        return amount.replaceRange(decimalSeparatorIndex, decimalSeparatorIndex + 1, decimalPoint)
    }

    // Cut the numbers after the decimal point to the decimal places
    val decimals = rightNumber.substring(0, decimalPlaces)

    // Get the numbers before the decimal point
    val leftNumber = amount.substring(0, decimalSeparatorIndex)

    // Combine the left number, decimal point, and right number
    return "$leftNumber$decimalPoint$decimals"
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
    val parentView = view?.let { findSuitableParentView(it) }
    if (parentView != null) {
        // Short duration (Snackbar.LENGTH_SHORT)
        Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT).show()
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
            // Remember the outermost FrameLayout in case no better parent is found
            fallback = currentView
        }
        currentView = currentView?.parent as? View
    } while (currentView != null)

    return fallback
        ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
}

fun Fragment.showToast(message: String) {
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
fun Socket.createSocketSink(): Sink {
    return sink()
}

@Throws(IOException::class)
fun Socket.createSocketSource(): Source {
    return source()
}

fun InputStream.createStreamSource(): Source = source()

fun TextView.setStrikeThroughText(text: String) {
    // Assigning replaces every other paint flag rather than adding to them.
    paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
    setText(text)
}

fun View.setVisible(isVisible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view takes no layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun Any?.wrapNullable(): MutableStateFlow<Any?> = MutableStateFlow(this)

/**
 * Null is treated as an empty string and gives "".
 */
fun String?.fromHtmlCompat(): String =
    Html.fromHtml(this ?: "", Html.FROM_HTML_MODE_COMPACT).toString()

fun String?.fromHtmlLegacy(): String =
    Html.fromHtml(this ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

@JvmName("fromHtmlLegacyOf")
fun fromHtmlLegacy(text: String?): String = text.fromHtmlLegacy()

fun Sink.bufferedSink(): BufferedSink {
    return buffer()
}

fun Source.bufferedSource(): BufferedSource {
    return buffer()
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

fun parseFloatOrZero(value: String?): Float {
    return try {
        // A null value throws at !! and bad text throws on parse; both are caught and give
        // 0.0f.
        value!!.toFloat()
    } catch (e: Exception) {
        0.0f
    }
}

fun PointerInputChange.isPressStart(): Boolean = (!previousPressed && pressed)

fun PointerInputChange.isUnconsumedRelease(): Boolean = (!isConsumed && previousPressed && !pressed)

fun PointerInputChange.isRelease(): Boolean = (previousPressed && !pressed)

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

fun String?.formatThenParseDouble(format: String): Double {
    // Return 0.0 if the string is null or empty
    if (this.isNullOrEmpty()) return 0.0

    return try {
        // Parse to Double first
        val parsedValue = this.toDouble()
        // Format the parsed value and convert it back to Double
        String.format(Locale.ENGLISH, format, parsedValue).toDouble()
    } catch (e: Exception) {
        e.printStackTrace()
        0.0 // Return 0.0 in case of an error
    }
}

fun LifecycleOwner.getLifecycleScope(): LifecycleCoroutineScope = lifecycleScope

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
