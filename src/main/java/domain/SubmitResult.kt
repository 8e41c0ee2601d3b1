package domain

import app.booking.UserSession

/** A registration's session, and the errors the backend reported with it. */
class SubmitResult(val userSession: UserSession, val errors: List<ErrorDetail>)

class ErrorDetail(val errorCode: Any, val errorDescription: String)
