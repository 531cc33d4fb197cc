/*
 * Points to spend, paired with the cart total as a string.
 */
package app.talvonia.android.network.models.rewards

data class EffectiveRewardsDiscountModel(val points: Int, val cart_total: String)
