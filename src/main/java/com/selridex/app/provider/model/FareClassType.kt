package com.selridex.app.provider.model

/** The class a fare travels in. */
enum class FareClassType { STANDARD, STANDARD_PREMIUM, FIRST_CLASS }
