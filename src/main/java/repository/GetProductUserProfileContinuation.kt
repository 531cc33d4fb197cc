/*
 * Adds a profile fetch whose headers are built from the auth token.
 */
package repository

suspend fun ProductListRepository.getUserProfile(url: String, authToken: String) =
        api.getUserProfile(url, headers(authToken))
