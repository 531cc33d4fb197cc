/*
 * Spaces and outlines the items of a two-column RecyclerView grid. getItemOffsets splits a 17 px
 * gap between the columns, mirrors it when AppTheme.isRtl is set, and adds a top gap from the
 * second row on. onDraw paints a filled and stroked rounded rectangle for each child, with the
 * child's margins included. The stroke color is read from the theme once, when the decoration is
 * built.
 */
package app.baselibrary.postlist

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.graphics.toArgb
import common.AppColors
import theme.AppTheme

class GridSpacingDecoration(fillColor: Int) : RecyclerView.ItemDecoration() {
    val fillPaint = Paint().apply {
        color = fillColor
        style = Paint.Style.FILL
    }
    private val strokeColor = (
        if (AppColors.themeMode == AppTheme.ThemeMode.DARK) AppColors.darkBorder else AppColors.lightBorder
    ).toArgb()
    val strokePaint = Paint().apply {
        color = strokeColor
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    val bounds = RectF()
    val path = Path()
    val cornerRadius = 20f
    val spacing = 17
    val spanCount = 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // RecyclerView.NO_POSITION (-1) when the view has no adapter position.
        val adapterPosition = parent.getChildAdapterPosition(view)
        // This is the column index, for example position 5 gives column 1.
        val position = adapterPosition % spanCount
        if (AppTheme.isRtl) {
            outRect.right = spacing * position / spanCount
            outRect.left = spacing - spacing * (position + 1) / spanCount
        } else {
            // Column 0 gets left 0 and right 17 - 17*1/2 = 9. Column 1 gets left 17*1/2 = 8 and
            // right 17 - 17*2/2 = 0. The inner gap is 9 + 8 = 17.
            outRect.left = spacing * position / spanCount
            outRect.right = spacing - spacing * (position + 1) / spanCount
        }
        // Only the first row, positions 0 and 1, gets no top gap.
        if (adapterPosition >= spanCount) {
            outRect.top = spacing
        }
    }

    /**
     * onDraw runs before the children are drawn, so each shape sits behind its item.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val params = view.layoutParams as RecyclerView.LayoutParams
            path.reset()
            // The child's bounds grow by its margins, so the shape covers them too.
            bounds.set(view.left - params.leftMargin.toFloat(), view.top - params.topMargin.toFloat(), view.right + params.rightMargin.toFloat(), view.bottom + params.bottomMargin.toFloat())
            path.addRoundRect(
                bounds, cornerRadius, cornerRadius, Path.Direction.CW
            )
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
        }
    }
}
