package base

/** The review-your-order rows' holder: the list's own holder type. */
typealias BaseViewHolder<T> = recyclerview.BaseAdapterViewHolder<T>
