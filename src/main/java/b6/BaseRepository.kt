package b6

/** The one base repository, under the package these callers import. */
typealias BaseRepository = base.BaseRepository
