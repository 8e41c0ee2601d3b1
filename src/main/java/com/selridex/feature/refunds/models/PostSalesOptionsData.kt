package com.selridex.feature.refunds.models

/** What can be done with a ticket after sale (refund, change). */
data class PostSalesOptionsData(val refundable: Boolean, val changeable: Boolean)
