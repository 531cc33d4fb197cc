package repository

import java.util.HashMap

/**
 * The login fields are forwarded unchanged after the built headers.
 */
internal suspend fun userLoginSuspendLambda(
    repository: LoginRepository,
    path: String,
    fields: HashMap<String, String>
): Any? {
    return repository.api.userLogin(path, repository.headers(), fields)
}
