package app.baselibrary.postlist

import n4.d2_2

/**
 * The protected constructor allows creation only through subclasses. Null is passed to the base
 * constructor.
 */
class PostListBaseAdapter protected constructor() :
    d2_2<ProductListItem, Any>(null)
