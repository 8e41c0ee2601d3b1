package com.selridex.net.models

open class BaseRefreshResponse : BaseResponse()
