package account.dao;

import account.consent.ConsentResponse;
import account.credentials.CredentialsResponse;
import account.customer.CustomerDetails;
import account.customer.CustomerResponse;
import account.link.LinkResponse;
import account.lookup.LookupResponse;
import account.profile.BookingSummary;
import account.profile.DeviceRegisterResponse;
import account.profile.ProfileInfo;
import account.profile.ProfileSummary;
import account.registration.AccountSettings;
import account.registration.EmailUpdateResponse;
import account.registration.RegistrationResponse;
import account.token.RefreshAuthTokenResponse;
import account.verification.EmailVerificationResponse;
import app.resource.ApiResult;

import java.util.List;

import k30.f0_2;
import k30.p_2;
import k30.u_2;

import v30.l_2;

/**
 * Declares concrete response types per call. For example, fetchCustomer yields
 * ApiResult<CustomerResponse> where AccountService widens it to ? extends Object.
 */
public interface ApiService {
    void fetchCustomer(String customerId, l_2<? super ApiResult<CustomerResponse>, f0_2> callback);

    /**
     * Parameter lists match AccountService's methods of the same name, so implementations can
     * forward arguments unchanged.
     */
    void changePassword(String currentPassword, String newPassword, String confirmPassword, l_2<? super ApiResult<f0_2>, f0_2> callback);

    void fetchBookingSummary(l_2<? super ApiResult<BookingSummary>, f0_2> callback);

    void refreshAuthToken(String refreshToken, l_2<? super ApiResult<RefreshAuthTokenResponse>, f0_2> callback);

    void fetchAccountSettings(l_2<? super ApiResult<AccountSettings>, f0_2> callback);

    void login(String email, String password, l_2<? super ApiResult<ProfileInfo>, f0_2> callback);

    void fetchTitles(l_2<? super ApiResult<? extends List<u_2<Integer, String, String>>>, f0_2> callback);

    void register(String title, String firstName, String lastName, String email, String password, String phoneNumber, String postcode, List<p_2<Integer, String>> preferences, String countryCode, l_2<? super ApiResult<RegistrationResponse>, f0_2> callback);

    void updateConsent(boolean enabled, String customerId, l_2<? super ApiResult<f0_2>, f0_2> callback);

    void registerDevice(String deviceToken, l_2<? super ApiResult<DeviceRegisterResponse>, f0_2> callback);

    void fetchCustomerDetails(l_2<? super ApiResult<CustomerDetails>, f0_2> callback);

    void updateEmail(String currentEmail, String newEmail, l_2<? super ApiResult<EmailUpdateResponse>, f0_2> callback);

    void fetchProfile(l_2<? super ApiResult<ProfileSummary>, f0_2> callback);

    void verifyEmail(String token, l_2<? super ApiResult<EmailVerificationResponse>, f0_2> callback);

    void lookupAddress(String postcode, l_2<? super ApiResult<LookupResponse>, f0_2> callback);

    void updateCredentials(String email, String password, l_2<? super ApiResult<CredentialsResponse>, f0_2> callback);

    /**
     * Only ApiService declares updateConsents; AccountService exposes updateConsent(boolean,
     * String) instead.
     */
    void updateConsents(String customerId, String consents, l_2<? super ApiResult<ConsentResponse>, f0_2> callback);

    /**
     * deleteAccount is already typed ? extends Object here, the same as in AccountService.
     */
    void deleteAccount(String password, l_2<? super ApiResult<? extends Object>, f0_2> callback);

    void linkAccount(String email, String password, l_2<? super ApiResult<LinkResponse>, f0_2> callback);
}
