package purchaserailcard

/** The countries answer of Products_Countries. */
typealias GetCountriesListData = app.config.CountriesListData
