package providers

/** The device's local store. */
interface LocalStorage
