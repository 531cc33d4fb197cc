package common

/**
 * Gives texts in the store's language: the translation from the language data the app loaded,
 * else the text itself.
 */
object TextLoadingUtils {

    /** The loaded language data: English text to the store's translation. */
    var translations: Map<String, String> = emptyMap()

    fun load(text: String): String = translations[text] ?: text

    fun translate(text: String, onResult: (String) -> Unit) = onResult(load(text))

    // The screens call the same translation under these names.
    fun load(text: String, onResult: (String) -> Unit) = translate(text, onResult)
    fun loadText(text: String, onResult: (String) -> Unit) = translate(text, onResult)
    fun translateMessage(text: String, onResult: (String) -> Unit) = translate(text, onResult)
}
