package ticketmodels

/** A ticket held for the user, and the requests and answers of TicketRepository. */
data class Ticket(val id: String, val name: String)
data class TicketRequest(val fareId: String)
data class TicketUpdate(val id: String, val name: String)
data class TicketResult(val ticket: Ticket?, val error: String?)
data class TicketStatus(val id: String, val status: String)
