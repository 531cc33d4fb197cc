/*
 * Looks texts up in one shared map that callers replace as a whole; both lookups read it at call
 * time.
 */
package common

/**
 * Gives texts in the store's language: the translation from the language data the app loaded,
 * else the text itself.
 */
object TextLoadingUtils {

    /** The loaded language data: English text to the store's translation. */
    var translations: Map<String, String> = emptyMap()

    fun load(text: String): String = translations[text] ?: text

    /**
     * Runs onResult at once, before returning, with load's result.
     */
    fun translate(text: String, onResult: (String) -> Unit) = onResult(load(text))
}
