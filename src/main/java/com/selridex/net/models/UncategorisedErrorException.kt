/*
 * An exception holding a reply's errors; its message is the first error's description.
 */
package com.selridex.net.models

class UncategorisedErrorException(val errors: List<ApiError>) : Exception(errors.firstOrNull()?.errorDesc)
