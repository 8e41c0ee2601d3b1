package com.selridex.net.models

class UncategorisedErrorException(val errors: List<ErrorItem>) : Exception(errors.firstOrNull()?.errorDesc)
