/*
 * Fetches payment methods from url with headers() given no auth token.
 */
package repository

suspend fun PaymentsRepository.getPaymentMethodsCoroutine(url: String) =
    this.api.getPaymentMethods(url, this.headers())
