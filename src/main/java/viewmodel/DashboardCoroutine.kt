/*
 * Loads dashboard data from the home repository into dashboardData.
 */
package viewmodel

suspend fun dashboardCoroutine(
    homeViewModel: HomeViewModel,
    url: String
) {
    homeViewModel.dashboardData.value = homeViewModel.repository.getDashboard(
        url
    )
}
