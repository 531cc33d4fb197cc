package ui.products

import databinding.PageListBinding

/**
 * Casts the binding on every emission, so it must be a PageListBinding.
 */
class GetAllPagesCollector(val owner: PageListComposeFragment) : ai.e_2 {
    override suspend fun g(value: Any?) {
        // The emitted page data is not used; only the binding's view is accessed
        (owner.getBinding() as PageListBinding).pageList
    }
}
