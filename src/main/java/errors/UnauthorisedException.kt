/*
 * Declares a Throwable with no message or cause, to be thrown and caught by its type.
 */
package errors

class UnauthorisedException : Throwable()
