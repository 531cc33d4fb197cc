package repository

import api.safeApiCall

/**
 * userId goes into buildHeaders; billing fields are passed on in request.
 */
suspend fun BillingRepository.updateBillingDetailsCoroutine(
    url: String,
    userId: String,
    request: HashMap<String, Any>
) =
    this.apiInterface.updateBillingDetails(url, this.buildHeaders(userId = userId), request)

suspend fun BillingRepository.updateBillingDetails(url: String, userId: String, request: HashMap<String, Any>) =
    safeApiCall { updateBillingDetailsCoroutine(url, userId, request) }
