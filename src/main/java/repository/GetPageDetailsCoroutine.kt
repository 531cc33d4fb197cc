/*
 * Requests page details with pageId passed twice, as include[] and page_id, kept in insertion
 * order by the LinkedHashMap.
 */
package repository

suspend fun WebviewRepository.getPageDetailsCoroutine(
    url: String,
    pageId: String,
    pageTitle: String
) = this.apiInterface.getPageDetails(
    url,
    this.headers(),
    LinkedHashMap<String, String>().apply {
        put("include[]", pageId)
        put("page_id", pageId)
        // An empty pageTitle leaves the page_title key out.
        if (pageTitle.isNotEmpty()) {
            put("page_title", pageTitle)
        }
    }
)
