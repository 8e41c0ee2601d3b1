package com.selridex.main.tabs.tickets.rail.selvodor.model.reservation

/** The backend's answer to a promo code: the new price, or the reason it was refused. */
data class AddPromoResponseData(val promoCode: String?, val price: String?, val error: String?)

/** The backend's answer to removing a promo code: the price without it. */
data class RemovePromoResponseData(val promoCode: String?, val price: String?)
