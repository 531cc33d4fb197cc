package ui.products

import viewmodel.PageListViewModel

/**
 * Suspends while each pages emission is handed to GetAllPagesCollector.
 */
suspend fun PageListComposeFragment.getAllPages() {
    (getViewModel() as PageListViewModel).pages.collect(GetAllPagesCollector(this))
}
