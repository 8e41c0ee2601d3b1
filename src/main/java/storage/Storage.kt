package storage

/** The screen's cache. */
interface CacheStore

/** The time source. */
interface Clock

/** The feature switches. */
interface FeatureFlags

/** The stored configuration. */
interface ConfigStore
