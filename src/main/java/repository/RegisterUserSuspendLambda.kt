/*
 * Registers a user with an email and password, sending every other registration field as an empty
 * string and register_type as "0".
 */
package repository

import java.util.HashMap

internal suspend fun registerUserSuspendLambda(
    repository: LoginRepository,
    path: String,
    email: String,
    password: String
): Any? {
    // The built headers come before the field map.
    return repository.api.registerUser(path, repository.headers(), HashMap<String, Any>().apply {
        put("email", email)
        put("password", password)
        put("first_name", "")
        put("last_name", "")
        put("register_type", "0")
        put("social_access_token", "")
        put("social_id", "")
        put("phone", "")
    })
}
