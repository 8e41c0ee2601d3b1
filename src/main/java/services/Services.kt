package services

/** The analytics events of a screen. */
interface AnalyticsTracker

/** The app's resources. */
interface AppResources

/** The payment service. */
interface PaymentService
