package ticketheader

/** A ticket's header: its name and reference. */
data class TicketHeader(val title: String, val reference: String?)
