/*
 * Each class wraps one inflated layout root and finds its child views by id once, during
 * construction, so callers reach them as typed fields. The companion inflate methods pass
 * attachToRoot false, so the parent only supplies layout params and the caller adds the root
 * itself. The product detail binding nests the bottom bar's binding, built from the included view
 * inside its own root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.talvonia.android.R

// The views of the screens' layouts, looked up once (the view binding of these layouts).

class PageListBinding(val root: View) {
    /**
     * The view is looked up in the property initializer, so a layout without this id throws a
     * NullPointerException when the binding is built, not at first use.
     */
    val pageList: ComposeView = root.findViewById(R.id.page_list)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = PageListBinding(inflater.inflate(R.layout.page_list, parent, false))
    }
}

class FragmentTitleBinding(val root: View) {
    val titleText: TextView = root.findViewById(R.id.title_text)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = FragmentTitleBinding(inflater.inflate(R.layout.fragment_title, parent, false))
    }
}

/**
 * Has no inflate of its own; FragmentProductDetailBinding builds it from the bottom_view it finds.
 */
class LayoutBottomViewBinding(val root: View) {
    val tvPurchase: TextView = root.findViewById(R.id.tv_purchase)
    val btnAddToCart: Button = root.findViewById(R.id.btn_add_to_cart)
}

class FragmentProductDetailBinding(val root: View) {
    val ivProduct: ImageView = root.findViewById(R.id.iv_product)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvPrice: TextView = root.findViewById(R.id.tv_price)
    val tvPoints: TextView = root.findViewById(R.id.tv_points)
    val attributes: LinearLayout = root.findViewById(R.id.attributes)
    val quantityLayout: View = root.findViewById(R.id.quantity_layout)
    val quantityInput: EditText = root.findViewById(R.id.quantity_input)
    val relatedList: RecyclerView = root.findViewById(R.id.related_list)
    val reviewsList: RecyclerView = root.findViewById(R.id.reviews_list)
    /**
     * Looks up bottom_view first, then searches for the bar's views only among that view's
     * children.
     */
    val bottomView = LayoutBottomViewBinding(root.findViewById(R.id.bottom_view))

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentProductDetailBinding(inflater.inflate(R.layout.fragment_product_detail, parent, false))
    }
}
