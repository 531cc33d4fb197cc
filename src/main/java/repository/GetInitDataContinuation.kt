package repository

/**
 * The query goes to the API as is, and buildParams takes no argument here.
 */
suspend fun SplashRepository.getInitData(query: String) = api.fetchInitData(query, buildParams())
