package repository

/**
 * Only default built headers are added, and the link is passed unchanged.
 */
suspend fun ProductListRepository.getFilterList(customApiLink: String) = api.fetchFilterList(customApiLink, headers())
