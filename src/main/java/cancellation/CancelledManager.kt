package cancellation

/** Whether the user cancelled the fare search under way. */
class CancelledManager {
    var cancelled = false
}
