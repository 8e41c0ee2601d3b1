package ui

/** The review header's price block: label, price and detail on one line. */
@Suppress("FunctionName")
fun PriceHeader(price: String?, priceLabel: String?, priceDetail: String?): CharSequence =
    listOfNotNull(priceLabel, price, priceDetail).joinToString(" ")
