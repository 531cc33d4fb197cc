/*
 * A coupon identified only by its code.
 */
package app.talvonia.android.network.models.cart

data class CouponModelElement(val code: String)
