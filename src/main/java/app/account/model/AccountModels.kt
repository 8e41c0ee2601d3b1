package app.account.model

/** A marketing preference offered at registration. */
class MarketingPreference(val id: Int? = null, val name: String? = null, val description: String? = null, val sortOrder: Int? = null)

/** The communication-preferences widget's reference. */
class CommunicationPreferencesWidget(val reference: String? = null)
