package repository

/**
 * Uses default built headers plus the given link, with no caching or fallback.
 */
suspend fun WebviewRepository.getCustomApiData(customApiLink: String) =
        apiInterface.fetchCustomApiData(customApiLink, headers())
