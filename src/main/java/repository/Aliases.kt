package repository

/** The home and cart repositories under the names their view models use. */
typealias HomeRepository2 = HomeRepository
typealias CartRepository2 = CartRepository
