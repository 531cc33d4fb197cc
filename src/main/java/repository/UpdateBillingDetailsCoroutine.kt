package repository

/**
 * userId goes into buildHeaders; billing fields are passed on in request.
 */
suspend fun BillingRepository.updateBillingDetailsCoroutine(
    url: String,
    userId: String,
    request: HashMap<String, Any>
) =
    this.apiInterface.updateBillingDetails(url, this.buildHeaders(userId = userId), request)
