package com.selridex.app.model.carparking

/** One car park a search found. */
data class ZalsaNexResult(val id: Int, val name: String)
