/*
 * Holds the order-creation result as Resource-wrapped live data beside the product list
 * repository. The class has no methods.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.talvonia.android.network.models.order.CreateOrderResponse
import repository.ProductListRepository
import resource.Resource

class ProductListViewModel(val repository: ProductListRepository) : ViewModel() {
    val createOrderResult = MutableLiveData<Resource<CreateOrderResponse>>()
}
