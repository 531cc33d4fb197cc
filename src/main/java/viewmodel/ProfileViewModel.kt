/*
 * Holds profile, password, country and user LiveData that repository calls and the top-level
 * coroutine helpers write, and launches profile updates in viewModelScope.
 */
package viewmodel

import repository.ProfileRepository
import resource.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.talvonia.android.network.models.changePassword.ChangePasswordData
import app.talvonia.android.network.models.countries.CountryData
import app.talvonia.android.network.models.userProfile.UserProfileData
import java.util.HashMap
import kotlinx.coroutines.launch

class ProfileViewModel(val repository: ProfileRepository) : ViewModel() {

    /**
     * Filled by profileUserCoroutine, which resets it to null after each result.
     */
    val profileData: MutableLiveData<Resource<UserProfileData>> = MutableLiveData()


    /**
     * Does the same as updateProfile, but returns the launched Job so the caller can join or
     * cancel it.
     */
    fun editProfile(
        url: String?, token: String,
        param: HashMap<String, Any>?
    ) = viewModelScope.launch {
        updatedProfile.value = repository.updateProfile(
            url,
            token,
            param
        )
    }

    val changePasswordData: MutableLiveData<Resource<ChangePasswordData>> =
        MutableLiveData()

    /**
     * Written by both editProfile and updateProfile, so the last call to assign wins.
     */
    val updatedProfile: MutableLiveData<Resource<UserProfileData>> = MutableLiveData()
    fun updateProfile(
        url: String?, token: String,
        param: HashMap<String, Any>?
    ) {


        viewModelScope.launch {
            updatedProfile.value = repository.updateProfile(
                url,
                token,
                param
            )
        }

    }

    /**
     * Filled by countryDataCoroutine.
     */
    val countryData: MutableLiveData<Resource<CountryData>> = MutableLiveData()

    val userProfile: MutableLiveData<Resource<UserProfileData>> = MutableLiveData()

}
