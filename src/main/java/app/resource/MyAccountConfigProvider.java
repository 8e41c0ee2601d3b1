package app.resource;

/** The account area's web pages. */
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
}
