/*
 * Lists a store's categories in a LazyColumn. CategoryListContent builds its content from the
 * categories, the options and this view, whose public fields carry the look and the click handler.
 * Category images load through Coil's AsyncImage with a single placeholder drawable.
 */
package com.obvomex.baselibrary.belvaVio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import app.belvavio.ui.CategoryListContent
import app.belvavio.ui.CategoryListOptions
import coil.compose.AsyncImage
import common.AppColors
import model.CategoryItem

/**
 * Lists a store's categories; the screen sets the look and hears which category was tapped.
 */
class AMSCategoryComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Called with the category whose row, image, label or arrow was tapped. */
    var onCategoryClick: (CategoryItem) -> Unit = {}
    var itemBackground = Color.White
    var textColor = Color.Black
    var imageBackgroundColor = Color.LightGray
    var textStyle = TextStyle.Default
    var imageShape: Shape = RectangleShape
    var imageAspectRatio = 1f
    /** Dense rows drop the label's vertical padding. */
    var isDense = false

    @Composable
    fun CategoryList(categories: List<CategoryItem>, options: CategoryListOptions) {
        LazyColumn(content = CategoryListContent(categories, options.isCompact, this, options.isClickable))
    }

    /** The category's image; the placeholder while it loads, and when it fails or there is none. */
    @Composable
    fun CategoryImage(category: CategoryItem, modifier: Modifier) {
        // Loaded through painterResource, so this must run inside composition. The same painter
        // stands in while loading, on a failed load and when category.image is null.
        val placeholder = painterResource(AppColors.placeholderImage())
        // Crop scales the image to fill the modifier's bounds, keeping its aspect ratio and
        // cutting off the overflow.
        AsyncImage(
            model = category.image,
            contentDescription = null,
            modifier = modifier,
            placeholder = placeholder,
            error = placeholder,
            fallback = placeholder,
            contentScale = ContentScale.Crop
        )
    }
}
