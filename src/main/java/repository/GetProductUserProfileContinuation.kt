package repository

/**
 * Same call as the address variant, but made through this repository's api.
 */
suspend fun ProductListRepository.getUserProfile(auth: String, query: String) =
        api.fetchUserProfile(auth, buildParams(query))
