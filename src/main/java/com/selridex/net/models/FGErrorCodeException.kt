/*
 * An exception holding backend error codes; its message joins their names.
 */
package com.selridex.net.models

class FGErrorCodeException(val errorList: List<FGErrorCode>) : Exception(errorList.joinToString())
