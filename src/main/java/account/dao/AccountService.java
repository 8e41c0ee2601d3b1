package account.dao;

import account.customer.CustomerDetails;
import account.profile.DeviceRegisterResponse;
import account.profile.ProfileInfo;
import account.profile.ProfileSummary;
import account.registration.AccountSettings;
import app.resource.ApiResult;

import java.util.List;

import k30.f0_2;
import k30.p_2;
import k30.u_2;

import kotlinx.coroutines.flow.Flow;

import v30.l_2;

/**
 * Results arrive through the callback parameter rather than as return values. Several result types
 * are wider here than in ApiService (? extends Object), so callers must check the concrete type.
 */
public interface AccountService {
    void fetchCustomer(String customerId, l_2<? super ApiResult<? extends Object>, f0_2> callback);

    void changePassword(String currentPassword, String newPassword, String confirmPassword, l_2<? super ApiResult<f0_2>, f0_2> callback);

    void fetchBookingSummary(l_2<? super ApiResult<? extends Object>, f0_2> callback);

    void refreshAuthToken(String refreshToken, l_2<? super ApiResult<? extends Object>, f0_2> callback);

    void fetchAccountSettings(l_2<? super ApiResult<AccountSettings>, f0_2> callback);

    void login(String email, String password, l_2<? super ApiResult<ProfileInfo>, f0_2> callback);

    void fetchTitles(l_2<? super ApiResult<? extends List<u_2<Integer, String, String>>>, f0_2> callback);

    /**
     * getCustomerId, getLoginEmail, isLoggedIn and the token-migration flag have no counterpart in
     * ApiService.
     */
    String getCustomerId();

    String getLoginEmail();

    void register(String title, String firstName, String lastName, String email, String password, String phoneNumber, String postcode, List<p_2<Integer, String>> preferences, String countryCode, l_2<? super ApiResult<? extends Object>, f0_2> callback);

    void updateConsent(boolean enabled, String customerId, l_2<? super ApiResult<f0_2>, f0_2> callback);

    boolean isEnhancedTokenMigrated();

    void registerDevice(String deviceToken, l_2<? super ApiResult<DeviceRegisterResponse>, f0_2> callback);

    void fetchCustomerDetails(l_2<? super ApiResult<CustomerDetails>, f0_2> callback);

    void updateEmail(String currentEmail, String newEmail, l_2<? super ApiResult<? extends Object>, f0_2> callback);

    void fetchProfile(l_2<? super ApiResult<ProfileSummary>, f0_2> callback);

    void verifyEmail(String token, l_2<? super ApiResult<? extends Object>, f0_2> callback);

    void lookupAddress(String postcode, l_2<? super ApiResult<? extends Object>, f0_2> callback);

    void logout(l_2<? super ApiResult<? extends Object>, f0_2> callback);

    void deleteAccount(String password, l_2<? super ApiResult<? extends Object>, f0_2> callback);

    /**
     * Unlike the other fetches, the callback receives a plain String, not an ApiResult.
     */
    void fetchAccessToken(l_2<? super String, f0_2> callback);

    void setEnhancedTokenMigrated(boolean migrated);

    /**
     * A Flow lets state changes be collected over time instead of through a single callback.
     */
    Flow<Boolean> observeLoginState();

    void clearSession();

    boolean isLoggedIn();

    void updateCredentials(String email, String password, l_2<? super ApiResult<? extends Object>, f0_2> callback);

    void linkAccount(String email, String password, l_2<? super ApiResult<? extends Object>, f0_2> callback);
}
