/*
 * Fixed MyAccountConfigProvider whose getters each return a hard-coded string. Most return
 * addresses: account pages such as login, registration, closure, addresses, payment details,
 * e-vouchers, season history and smartcard, plus gift voucher, terms and privacy pages. Nothing is
 * computed or read from configuration, so changing a destination means editing the literal in its
 * getter.
 */
package app.di;

import app.resource.MyAccountConfigProvider;

public final class UrlRegistry implements MyAccountConfigProvider {
    @Override
    public String getAccountClosureUrl() {
        // The account getters share one host and a common account path, so a host change must be
        // made in each literal separately.
        return "https://tickets.railway-operator.example/web/en/account/AccountClosure";
    }

    @Override
    public String getAddressesUrl() {
        return "https://tickets.railway-operator.example/web/en/account/useraddresses";
    }

    /**
     * Returns an empty string, unlike the address getters around it; getFallbackUrl below does the
     * same.
     */
    @Override
    public String getDefaultUrl() {
        return "";
    }

    @Override
    public String getEVouchersUrl() {
        return "https://tickets.railway-operator.example/web/en/account/UserEVouchers";
    }

    @Override
    public String getGiftVoucherUrl() {
        return "https://tickets.railway-operator.example/web/en/landing/purchasegiftvoucher";
    }

    @Override
    public String getTermsUrl() {
        return "https://www.railway-operator.example/terms-and-conditions";
    }

    @Override
    public String getRegisterUrl() {
        return "https://tickets.railway-operator.example/web/en/account/Register";
    }

    @Override
    public String getFallbackUrl() {
        return "";
    }

    @Override
    public String getSeasonHistoryUrl() {
        return "https://tickets.railway-operator.example/web/en/account/SeasonOrderHistory";
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "https://www.railway-operator.example/privacy-policy";
    }

    @Override
    public String getLoginUrl() {
        return "https://tickets.railway-operator.example/web/en/account/Login";
    }

    @Override
    public String getPaymentDetailsUrl() {
        return "https://tickets.railway-operator.example/web/en/account/userpaymentdetails";
    }

    @Override
    public String getSmartcardUrl() {
        return "https://tickets.railway-operator.example/web/en/account/ApplyForANewSmartcard";
    }
}
