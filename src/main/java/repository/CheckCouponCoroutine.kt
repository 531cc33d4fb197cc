/*
 * Sends a coupon check to url with headers() given no auth token.
 */
package repository

suspend fun ApplyCouponRepository.checkCouponCoroutine(url: String) = this.api.checkCoupon(url, this.headers())
