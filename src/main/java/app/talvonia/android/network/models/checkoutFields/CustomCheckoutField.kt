package app.talvonia.android.network.models.checkoutFields

/** A checkout form field; [userInput] holds what the user entered or chose. */
data class CustomCheckoutField(
    val name: String,
    val label: String?,
    val type: String?,
    val required: Boolean,
    val options: List<MultipleOptionData>?,
    var userInput: String = ""
)
