package app.config

class AppConfig

class CountriesListData(val countries: List<String>? = null)
