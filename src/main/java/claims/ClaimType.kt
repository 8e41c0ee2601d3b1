package claims

/** What a delay-repay row offers for a ticket. */
enum class ClaimType { CREATE_CLAIM, VIEW_CLAIMS, VIEW_CLAIMS_ADR, NONE }

/** A ticket's delay-repay claim state, for its booking, and where a claim is made. */
data class Claim(val type: ClaimType, val bookingRef: String, val claimUrl: String)
