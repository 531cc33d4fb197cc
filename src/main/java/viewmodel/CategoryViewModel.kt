/*
 * Holds blog and custom category results as Resource-wrapped live data beside its repository. The
 * class has no methods, so whatever fills these fields reaches them through the public properties.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.talvonia.android.network.models.productCategory.ProductCategoryResponse
import repository.ProductCategoryRepository
import resource.Resource

class CategoryViewModel(val repository: ProductCategoryRepository) : ViewModel() {
    val blogCategories = MutableLiveData<Resource<List<ProductCategoryResponse>>>()
    val customCategories = MutableLiveData<Resource<List<ProductCategoryResponse>>>()
}
