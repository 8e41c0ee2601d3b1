package host

/** The car park search's parent, under the name the search fragment uses. */
typealias CarParkSearchParent = zalsanex.ZalsaNexParent
