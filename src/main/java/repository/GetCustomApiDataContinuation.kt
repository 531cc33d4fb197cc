package repository

/**
 * Uses default built parameters plus the given link, with no caching or fallback.
 */
suspend fun WebviewRepository.getCustomApiData(customApiLink: String) =
        api.fetchCustomApiData(customApiLink, buildParams())

/** The service, under the name getCustomApiData uses. */
val WebviewRepository.api get() = apiInterface
