package analytics

/** A screen that reports itself to analytics. */
interface TrackingHelper
