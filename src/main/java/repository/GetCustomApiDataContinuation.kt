package repository

/**
 * Uses default built parameters plus the given link, with no caching or fallback.
 */
suspend fun WebviewRepository.getCustomApiData(customApiLink: String) =
        apiInterface.fetchCustomApiData(customApiLink, buildParams())
