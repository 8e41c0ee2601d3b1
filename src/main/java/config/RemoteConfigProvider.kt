package config

/** The remote configuration; null when the flag has not been fetched. */
interface RemoteConfigProvider {
    fun isRemoteFlagEnabled(): Boolean?
}
