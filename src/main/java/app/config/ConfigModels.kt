package app.config

/** The app configuration: each railcard's durations (months) and prices (pence), by card name. */
class AppConfig(val railcardPrices: Map<String, List<pricing.DurationPrice>>? = null)

class CountriesListData(val countries: List<String>? = null)
