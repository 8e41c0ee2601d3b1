package config

/** The remote configuration; null when the flag has not been fetched. */
interface RemoteConfigProvider {
    fun isRemoteFlagEnabled(): Boolean?

    /** Whether the standard premium guide and banner are offered. */
    fun isStdGuideEnabled(): Boolean
}
