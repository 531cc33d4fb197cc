/*
 * A product category with its parent's id, its product count and an optional image.
 */
package app.talvonia.android.network.models.productCategory

data class ProductCategoryResponse(val id: Int, val name: String, val parent: Int, val count: Int, val image: String?)
