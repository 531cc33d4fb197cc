package repository

/**
 * authToken goes into headers; billing fields are passed on in request.
 */
suspend fun BillingRepository.updateBillingDetailsCoroutine(
    url: String,
    authToken: String,
    request: HashMap<String, Any>
) =
    this.apiInterface.updateBillingDetails(url, this.headers(authToken = authToken), request)

suspend fun BillingRepository.updateBillingDetails(url: String, authToken: String, request: HashMap<String, Any>) =
    safeApiCall { updateBillingDetailsCoroutine(url, authToken, request) }
