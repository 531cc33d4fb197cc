package repository

/**
 * auth is passed separately, and only query shapes the built parameters.
 */
suspend fun AddressRepository.getUserProfile(auth: String, query: String) =
        apiInterface.fetchUserProfile(auth, buildParams(query))
