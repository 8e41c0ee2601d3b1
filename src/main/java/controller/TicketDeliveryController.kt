package controller

/** The ticket delivery presenter's controller: the screen's callbacks (the fragment). */
typealias TicketDeliveryController = elviria.ElviRiaCallbacks
