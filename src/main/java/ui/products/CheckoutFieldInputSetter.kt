/*
 * Stores each received string as the user input of one checkout field.
 */
package ui.products

import app.talvonia.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputSetter(val field: CustomCheckoutField) : (String) -> Unit {
    override fun invoke(data: String) {
        field.userInput = data
    }
}
