/*
 * Sends the username as the only field, after the built headers.
 */
package repository

import java.util.HashMap

internal suspend fun verifyUserSuspendLambda(
    repository: LoginRepository,
    path: String,
    username: String
): Any? {
    return repository.api.verifyUser(path, repository.headers(), HashMap<String, String>().apply {
        put("username", username)
    })
}
