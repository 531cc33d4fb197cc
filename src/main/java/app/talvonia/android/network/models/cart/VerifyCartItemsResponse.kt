package app.talvonia.android.network.models.cart

/** Whether every cart line can be bought as it is, and a message for each one that cannot. */
data class VerifyCartItemsResponse(val valid: Boolean, val messages: List<String>)
