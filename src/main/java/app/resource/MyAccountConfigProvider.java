package app.resource;

/** The account area's web-page URLs (UrlRegistry gives them). */
public interface MyAccountConfigProvider {
    String getAccountClosureUrl();

    String getAddressesUrl();

    String getDefaultUrl();

    String getEVouchersUrl();

    String getGiftVoucherUrl();

    String getTermsUrl();

    String getRegisterUrl();

    String getFallbackUrl();

    String getSeasonHistoryUrl();

    String getPrivacyPolicyUrl();

    String getLoginUrl();

    String getPaymentDetailsUrl();

    String getSmartcardUrl();

    /** The payment cards' help: the account's payment details page, where saved cards are explained and managed. */
    default String helpUrl() {
        return getPaymentDetailsUrl();
    }
}
