package repository

/**
 * The url goes to the API as is, and headers takes no argument here.
 */
suspend fun SplashRepository.getInitData(url: String) = api.fetchInitData(url, headers())
