/*
 * Declares the store's HTTP calls for Retrofit, which ApiClient turns into one implementation.
 * Each method is a suspend call that returns the decoded body on a 2xx reply and throws
 * HttpException otherwise, or an IOException when the network fails. Callers supply the address
 * through @Url, such as a StoreApi path, along with a header map per call and either query maps or
 * bodies, which the Gson converter writes as JSON. Methods typed Any? give back Gson's generic
 * tree of maps, lists, strings and doubles, which the caller must pick apart.
 */
package network

import app.talvonia.android.network.models.asyncDashboard.DashboardData
import app.talvonia.android.network.models.asyncDashboard.Value
import app.talvonia.android.network.models.cart.VerifyCartItems
import app.talvonia.android.network.models.cart.VerifyCartItemsResponse
import app.talvonia.android.network.models.changePassword.ChangePasswordData
import app.talvonia.android.network.models.checkoutFields.CustomCheckoutField
import app.talvonia.android.network.models.countries.CountryData
import app.talvonia.android.network.models.customMenu.CustomMenu
import app.talvonia.android.network.models.defaultData.DefaultData
import app.talvonia.android.network.models.filterSort.FilterResponse
import app.talvonia.android.network.models.forgotPassword.ForgotPasswordData
import app.talvonia.android.network.models.iap.IAPModel
import app.talvonia.android.network.models.initData.InitData
import app.talvonia.android.network.models.login.LoginData
import app.talvonia.android.network.models.login.VerifyUserData
import app.talvonia.android.network.models.order.CreateOrderResponse
import app.talvonia.android.network.models.order.GetOrderDetails
import app.talvonia.android.network.models.pagesData.PagesData
import app.talvonia.android.network.models.productCategory.ProductCategoryResponse
import app.talvonia.android.network.models.reviewRating.ReviewRatingData
import app.talvonia.android.network.models.reviews.ReviewDataItem
import app.talvonia.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.talvonia.android.network.models.rewards.RewardsData
import app.talvonia.android.network.models.settings.SettingsData
import app.talvonia.android.network.models.shipping.Coupons
import app.talvonia.android.network.models.shipping.ShippingMethodModel
import app.talvonia.android.network.models.shipping.ShippingMethodResponse
import app.talvonia.android.network.models.submitReview.SubmitReviewData
import app.talvonia.android.network.models.userProfile.UserProfileData
import app.talvonia.android.network.models.wishlist.AddWishList
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The store's API. Each call takes its address from the caller (the store hands the app its API
 * addresses), relative to the client's base URL.
 */
interface ApiService {

    /**
     * Relative addresses resolve against the base URL; a full URL here replaces the base entirely.
     */
    @GET suspend fun fetchInitData(@Url url: String, @HeaderMap headers: Map<String, String>): InitData

    @GET suspend fun getDefaultData(@Url url: String, @HeaderMap headers: Map<String, String>): DefaultData

    @GET suspend fun getAsyncDashboard(@Url url: String, @HeaderMap headers: Map<String, String>): DashboardData

    @GET suspend fun getAppSettings(@Url url: String, @HeaderMap headers: Map<String, String>): SettingsData

    /**
     * Retrofit URL-encodes menuLocation and appends it to any query already in url.
     */
    @GET
    suspend fun getMenuData(
        @Url url: String, @HeaderMap headers: Map<String, String>, @Query("menuLocation") menuLocation: String
    ): CustomMenu

    /**
     * The options go as a JSON body here, while getPages sends its map as a query string.
     */
    @POST
    suspend fun fetchPages(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, Any>): PagesData

    /**
     * Each entry becomes one query parameter, written with the value's toString; the value type is
     * non-null, so Retrofit's check for null query values cannot fail here.
     */
    @GET
    suspend fun getPages(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: HashMap<String, Any>): PagesData

    /**
     * A LinkedHashMap keeps the parameters in the order they were put.
     */
    @GET
    suspend fun getPageDetails(
        @Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: LinkedHashMap<String, String>
    ): Any?

    @GET
    suspend fun getPostDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: HashMap<String, Any>): Any?

    @GET suspend fun fetchCustomApiData(@Url url: String, @HeaderMap headers: Map<String, String>): Any?

    @POST
    suspend fun fetchCustomSearchData(
        @Url url: String, @HeaderMap headers: Map<String, String>, @Body options: HashMap<String, Any?>
    ): List<Value>

    @POST("wp-json/ams/v1/apps")
    suspend fun fetchApps(@HeaderMap headers: Map<String, String>, @Body options: HashMap<String, Any?>): Any?

    @GET suspend fun getCategories(@Url url: String, @HeaderMap headers: Map<String, String>): List<ProductCategoryResponse>

    @GET
    suspend fun getProducts(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: HashMap<String, Any>): List<Value>

    /**
     * Returns a mutable ArrayList, so callers can change the filter list in place.
     */
    @GET suspend fun fetchFilterList(@Url url: String, @HeaderMap headers: Map<String, String>): ArrayList<FilterResponse>

    @GET
    suspend fun getNewProducts(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: HashMap<String, Any>): List<Value>

    /**
     * Unlike getNewProducts, this sends its options as a JSON body.
     */
    @POST
    suspend fun fetchNewProducts(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, Any>): List<Value>

    /**
     * Returns one product object; variations and related items come back as lists of the same
     * Value type.
     */
    @GET suspend fun getProductDetails(@Url url: String, @HeaderMap headers: Map<String, String>): Value

    @GET suspend fun getProductVariations(@Url url: String, @HeaderMap headers: Map<String, String>): List<Value>

    @GET suspend fun getRelatedProducts(@Url url: String, @HeaderMap headers: Map<String, String>): List<Value>

    /**
     * The query map comes before the headers here, unlike most calls; ReviewPagingSource passes
     * them in this order.
     */
    @GET
    suspend fun getProductReviews(
        @Url url: String, @QueryMap query: HashMap<String, Any>, @HeaderMap headers: Map<String, String>
    ): List<ReviewDataItem>

    /**
     * Query values are Ints only.
     */
    @GET
    suspend fun getReviewRating(
        @Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: HashMap<String, Int>
    ): ReviewRatingData

    /**
     * The body comes before the headers here.
     */
    @POST
    suspend fun submitReview(@Url url: String, @Body body: HashMap<String, Any>, @HeaderMap headers: Map<String, String>): SubmitReviewData

    @GET suspend fun getRewardsAndPoints(@Url url: String, @HeaderMap headers: Map<String, String>): RewardsData

    /**
     * Sends a typed model as JSON and returns an untyped reply.
     */
    @POST
    suspend fun getEffectiveDiscount(
        @Url url: String, @HeaderMap headers: Map<String, String>, @Body body: EffectiveRewardsDiscountModel
    ): Any?

    @POST
    suspend fun addWishList(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: AddWishList): ArrayList<String>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun removeFromWishList(@Url url: String, @HeaderMap header: Map<String, String>, @Body rawBody: AddWishList): ArrayList<String>

    /**
     * ResponseBody bypasses the converter: the caller gets the raw reply and must read and close
     * it.
     */
    @POST
    suspend fun verifyIapPurchase(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: IAPModel): ResponseBody

    /**
     * The body map holds only String values and is written as one JSON object.
     */
    @POST
    suspend fun userLogin(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, String>): LoginData

    @POST
    suspend fun registerUser(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, Any>): Any?

    @POST
    suspend fun verifyUser(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, String>): VerifyUserData

    @POST("wp-json/ams/v1/auth-cookies")
    suspend fun userAuthCookies(@HeaderMap headers: Map<String, String>, @Body body: HashMap<String, String>): Any?

    @POST
    suspend fun forgotPassword(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, String>): ForgotPasswordData

    @POST
    suspend fun changePassword(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, String>): ChangePasswordData

    @GET suspend fun getUserProfile(@Url url: String, @HeaderMap headers: Map<String, String>): UserProfileData

    /**
     * Each profile update returns a whole UserProfileData rather than a status.
     */
    @POST
    suspend fun updateProfile(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, Any>): UserProfileData

    @POST
    suspend fun updateBillingDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, Any>): UserProfileData

    /**
     * Values may be null here; with Gson's default settings, null entries are left out of the
     * JSON.
     */
    @POST
    suspend fun updateShippingDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, Any?>): UserProfileData

    @GET suspend fun getCountryData(@Url url: String, @HeaderMap headers: Map<String, String>): CountryData

    @GET suspend fun fetchCheckoutFields(@Url url: String, @HeaderMap headers: Map<String, String>): List<CustomCheckoutField>

    @POST
    suspend fun verifyCartItems(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: VerifyCartItems): VerifyCartItemsResponse

    @POST
    suspend fun getShippingMethods(
        @Url url: String, @HeaderMap headers: Map<String, String>, @Body rawBody: ShippingMethodModel
    ): List<ShippingMethodResponse>

    /**
     * Whatever identifies the coupon must already be in url's query, since this call has no query
     * or body parameter.
     */
    @GET suspend fun checkCoupon(@Url url: String, @HeaderMap headers: Map<String, String>): List<Coupons>

    /**
     * The untyped reply arrives as Gson maps and lists.
     */
    @GET suspend fun getPaymentMethods(@Url url: String, @HeaderMap headers: Map<String, String>): Any?

    @POST
    suspend fun createOrder(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, Any>): CreateOrderResponse

    /**
     * Decodes into the same CreateOrderResponse type as createOrder.
     */
    @POST
    suspend fun fetchOrderDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: GetOrderDetails): CreateOrderResponse
}
