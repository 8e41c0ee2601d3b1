package pricing

/** A railcard's price for a duration: months and pence. */
data class DurationPrice(val duration: Int, val price: Int)
