/*
 * Fetches through the repository's blogCategories call but stores the result in customCategories.
 */
package viewmodel

import api.safeApiCall

suspend fun customCategoriesCoroutine(viewModel: CategoryViewModel, url: String) {
    viewModel.customCategories.value = safeApiCall { viewModel.repository.blogCategories(url) }
}
