/*
 * A coupon's code, amount, discount type and optional minimum amount, all as strings.
 */
package app.talvonia.android.network.models.shipping

data class Coupons(val code: String, val amount: String, val discount_type: String, val minimum_amount: String?)
