package app.talvonia.android.network.models.rewards

/** A user's points (or those a product earns) and what they are worth. */
data class RewardsData(val points: Int, val points_value: String?)
