/*
 * Collects the view model's pages flow and renders each emission through a GetAllPagesCollector.
 */
package ui.products

suspend fun PageListComposeFragment.getAllPages() {
    getViewModel().pages.collect(GetAllPagesCollector(this))
}
