/*
 * Holds the menu repository and two separate LiveData slots, primary and secondary, each for a
 * Resource-wrapped CustomMenu.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.talvonia.android.network.models.customMenu.CustomMenu
import resource.Resource
import repository.MenuRepository

class MenuViewModel(val repository: MenuRepository) : ViewModel() {
    val primaryMenu = MutableLiveData<Resource<CustomMenu>>()
    val secondaryMenu = MutableLiveData<Resource<CustomMenu>>()
}
