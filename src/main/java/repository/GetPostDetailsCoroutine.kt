/*
 * Forwards caller-built params unchanged to getPostDetails, with headers() and no token.
 */
package repository

suspend fun WebviewRepository.getPostDetailsCoroutine(url: String, params: HashMap<String, Any>) =
    this.apiInterface.getPostDetails(url, this.headers(), params)
