package repository

/**
 * Here query feeds buildParams, while path and body go straight to the API.
 */
suspend fun ProductListRepository.getNewProducts(
        path: String,
        body: HashMap<String, Any>,
        query: String
    ) = api.fetchNewProducts(path, buildParams(query), body)
