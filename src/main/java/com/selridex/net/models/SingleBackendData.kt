package com.selridex.net.models

/** A reply that carries one value under "data". */
class SingleBackendData<T>(val data: T? = null) : BaseResponse()
