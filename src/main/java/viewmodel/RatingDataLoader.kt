/*
 * Runs the repository's ratingRequest extension with url and the review params and stores the
 * result in ratingResult.
 */
package viewmodel

import repository.ratingRequest

internal suspend fun ratingDataLoader(
    viewModel: ReviewsViewModel,
    url: String,
    reviewParams: HashMap<String, Int>,
) {
    viewModel.ratingResult.value = viewModel.reviewRepository.ratingRequest(url, reviewParams)
}
