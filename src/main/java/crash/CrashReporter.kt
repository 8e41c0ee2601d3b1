package crash

/** The crash-reporting service: keys that go with later reports, and non-fatal errors. */
interface CrashReporter {
    fun setCustomKey(key: String, value: String)
    fun recordException(throwable: Throwable)
}
