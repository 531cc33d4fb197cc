package viewmodel

suspend fun dashboardCoroutine(
    homeViewModel: HomeViewModel,
    token: String
) {
    // Assigning value requires the main thread; launch this coroutine on the main dispatcher.
    homeViewModel.dashboardData.value = homeViewModel.repository.getDashboard(
        token
    )
}
