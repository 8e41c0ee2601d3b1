package domain

import app.booking.BookingResult

/** A registration's session, and the errors the backend reported with it. */
class SubmitResult(val bookingResult: BookingResult, val errors: List<ErrorDetail>)

class ErrorDetail(val errorCode: Any, val errorDescription: String)
