/*
 * Gives the ticket details rows their own type names. Each name is an alias, so code using it gets
 * exactly the app.reviewyourorder.viewholders class it names, with no wrapper in between. Changing
 * an alias target changes the class that every user of that name gets.
 */
package viewholders

// The ticket details adapter's names for the review-your-order holders that show those rows.
typealias RefundRequestViewHolder = app.reviewyourorder.viewholders.ActionViewHolder
typealias ChangeJourneyViewHolder = app.reviewyourorder.viewholders.TicketQuantityViewHolder
typealias BikeReservationViewHolder = app.reviewyourorder.viewholders.SingleLineViewHolder
typealias SeatCycleReservationViewHolder = app.reviewyourorder.viewholders.IconRowViewHolder
typealias TicketSelectionBannerViewHolder = app.reviewyourorder.viewholders.PromoBannerViewHolder
typealias DelayRepayViewHolder = app.reviewyourorder.viewholders.ClaimViewHolder
typealias ExcessBannerViewHolder = app.reviewyourorder.viewholders.MessagingBannerViewHolder
typealias JourneyDescriptionViewHolder = app.reviewyourorder.viewholders.JourneyDetailsViewHolder
