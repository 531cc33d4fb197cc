package repository

/**
 * Here authToken feeds headers, while path and body go straight to the API.
 */
suspend fun ProductListRepository.getNewProducts(
        path: String,
        body: HashMap<String, Any>,
        authToken: String
    ) = api.fetchNewProducts(path, headers(authToken), body)
