package zalsanex

/** The car park search fragment as its host module provides it. */
interface HostCallbacks
