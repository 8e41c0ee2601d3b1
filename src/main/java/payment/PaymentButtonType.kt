package payment

/** The payment buttons of the checkout. */
enum class PaymentButtonType { CARD, WALLET }
