package repository

/**
 * url is passed separately, and only authToken shapes the built headers.
 */
suspend fun AddressRepository.getUserProfile(url: String, authToken: String) =
        apiInterface.getUserProfile(url, headers(authToken))
