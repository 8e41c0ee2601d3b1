package app.account.model

/** A marketing preference offered at registration. */
class TicketOptionItem(val id: Int? = null, val name: String? = null, val description: String? = null, val sortOrder: Int? = null)

/** The communication-preferences widget's reference. */
class FareOptionsContainer(val reference: String? = null)
