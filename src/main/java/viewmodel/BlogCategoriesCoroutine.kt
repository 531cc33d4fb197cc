package viewmodel

import api.safeApiCall

suspend fun blogCategoriesCoroutine(viewModel: CategoryViewModel, url: String) {
    // The url goes to the repository as given, even when empty.
    viewModel.blogCategories.value = safeApiCall { viewModel.repository.blogCategories(url) }
}
