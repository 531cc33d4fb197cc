/*
 * Formatting helpers for product cards, plus one mutable wishlist switch; each function takes the
 * product or store settings it needs and returns display text. getPrices gives raw price strings
 * that formatPrice can render, and toDatePattern builds the pattern that formatDate expects.
 */
package helpers

import android.content.Context
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.asyncDashboard.Value
import app.talvonia.android.network.models.defaultData.DefaultData
import app.talvonia.android.network.models.settings.SettingsData
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

/** How product cards show prices, stock, dates and the wishlist heart. */
object ProductHelper {

    /** Cards show the wishlist heart. */
    var isWishlistEnabled = true

    /** The regular price and the price to pay: the sale price when the product is on sale. */
    fun getPrices(product: Value, defaultData: DefaultData): Pair<String, String> {
        val regular = product.regular_price.orEmpty()
        val sale = product.sale_price.orEmpty()
        // The sale price wins only when on_sale is set and it is non-empty; otherwise price, then
        // regular. Example, with regular "10": on sale at "8" gives ("10", "8"); not on sale with
        // a null price gives ("10", "10").
        return regular to if (product.on_sale && sale.isNotEmpty()) sale else product.price ?: regular
    }

    /** [price] written the store's way: its decimals, separators and currency position. */
    fun formatPrice(price: String, settings: SettingsData?, currency: String): String {
        // Non-numeric text comes back unchanged, without a currency.
        val amount = price.toDoubleOrNull() ?: return price
        val decimals = settings?.number_of_decimals ?: 2
        // English symbols are the base, so only the two separators change; a missing or empty
        // setting keeps '.' and ','.
        val symbols = DecimalFormatSymbols(Locale.ENGLISH).apply {
            decimalSeparator = settings?.decimal_separator?.firstOrNull() ?: '.'
            groupingSeparator = settings?.thousand_separator?.firstOrNull() ?: ','
        }
        // Example: 1234.56 with 2 decimals and default separators gives "1,234.56"; with 0
        // decimals the pattern has no fraction and gives "1,235".
        val text = DecimalFormat("#,##0" + (if (decimals > 0) "." + "0".repeat(decimals) else ""), symbols).format(amount)
        // Any position other than "right", including null settings, puts the currency first: "$"
        // and "5" give "$5.00".
        return if (settings?.currency_position == "right") "$text$currency" else "$currency$text"
    }

    /** The stock text for display type 1 (null for any other) and whether the product is in stock. */
    fun getStockStatus(context: Context, product: Value, mode: Int?): Pair<String?, Boolean> {
        // Only the exact status "outofstock" counts as out of stock; null or any other status
        // counts as in stock.
        val inStock = product.stock_status != "outofstock"
        val text = when {
            !inStock -> "Out of stock"
            product.stock_quantity != null -> "${product.stock_quantity} in stock"
            else -> "In stock"
        }
        // Availability comes back for every mode; only the text is limited to mode 1.
        return (if (mode == 1) text else null) to inStock
    }

    /** The date pattern for the store's date format ("F j, Y" gives "MMMM d, yyyy"). */
    fun toDatePattern(format: String?): String {
        if (format.isNullOrEmpty()) return "dd/MM/yyyy"
        val tokens = mapOf('F' to "MMMM", 'M' to "MMM", 'm' to "MM", 'n' to "M", 'j' to "d", 'd' to "dd",
            'Y' to "yyyy", 'y' to "yy", 'D' to "EEE", 'l' to "EEEE")
        // Characters missing from the table pass through as they are, so "d/m/Y" gives
        // "dd/MM/yyyy".
        return format.map { tokens[it] ?: it.toString() }.joinToString("")
    }

    /** An ISO date and time ("2026-11-02T10:00:00") written with [pattern]; other text as it is. */
    fun formatDate(date: String?, pattern: String): String = runCatching {
        // A null date throws inside runCatching and yields an empty string; unparseable text comes
        // back as it is.
        val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date!!)!!
        SimpleDateFormat(pattern, Locale.ENGLISH).format(parsed)
    }.getOrDefault(date.orEmpty())

    /** The store shows its home in Compose. */
    fun shouldShowComposeView(context: Context): Boolean =
        ApiData().getDefaultData(context)?.theme?.app_settings?.compose_home == 1
}
