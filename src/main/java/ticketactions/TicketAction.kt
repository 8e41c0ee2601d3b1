package ticketactions

/** An action offered for a ticket: its label and where it leads. */
data class TicketAction(val label: String, val url: String)
