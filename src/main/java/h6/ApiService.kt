package h6

/** The store API and the connectivity check, under the package these callers import. */
typealias ApiService = network.ApiService
typealias ConnectivityChecker = network.ConnectivityChecker
