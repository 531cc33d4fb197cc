package model

/** The product list's item and its cart callback, under the names the row contents import. */
typealias ProductListItem = app.baselibrary.postlist.ProductListItem
typealias GProduct = app.baselibrary.postlist.ProductListItem
typealias CartUpdateCallback = app.baselibrary.postlist.BooleanCallbackLambda
