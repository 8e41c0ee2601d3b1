package core

/** The ways a ticket can be delivered. */
class DeliveryOptions {
    enum class Option { DOWNLOAD, COLLECT, POST, LOAD_TO_WALLET, ITSO_FULFILLMENT, SMART_CARD }
}
