package a0

/** The cache switches, under the package this caller imports. */
typealias FeatureFlags = config.FeatureFlags
