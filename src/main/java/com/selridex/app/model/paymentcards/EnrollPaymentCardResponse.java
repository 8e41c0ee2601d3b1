package com.selridex.app.model.paymentcards;

/** Backend model: EnrollPaymentCardResponse: the agreement under which a new card is entered on the card provider's page. */
public class EnrollPaymentCardResponse {
    public EnrollAgreement agreement;

    public static class EnrollAgreement {
        public String reference;
        /** The card provider's page where the customer enters the card. */
        public String url;
    }
}
