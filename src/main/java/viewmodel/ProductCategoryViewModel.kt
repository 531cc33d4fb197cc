/*
 * Loads all product categories through the repository and exposes them as LiveData for observers.
 */
package viewmodel

import repository.ProductCategoryRepository
import resource.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.talvonia.android.network.models.productCategory.ProductCategoryResponse
import kotlinx.coroutines.launch

class ProductCategoryViewModel(val repository: ProductCategoryRepository) : ViewModel() {


    val categories: MutableLiveData<Resource<List<ProductCategoryResponse>>> =
        MutableLiveData()

    fun getAllCategories(url: String) {
        // viewModelScope resumes on the main thread, which setValue requires, and the load is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            categories.value = repository.getAllCategories(url)
        }
    }

}
