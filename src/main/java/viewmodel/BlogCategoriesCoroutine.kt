package viewmodel

import api.safeApiCall

suspend fun blogCategoriesCoroutine(viewModel: CategoryViewModel, token: String) {
    // The token goes to the repository as given, even when empty.
    viewModel.blogCategories.value = safeApiCall { viewModel.repository.blogCategories(token) }
}
