/*
 * Declares the app's HTTP calls for customer accounts, devices, railcards, products and push
 * notifications as a Retrofit interface. Retrofit builds the implementation, resolves each
 * relative path against its base URL and converts request and reply bodies. Most calls return
 * Single<Response<T>>, which succeeds for any HTTP status, so callers must check the status
 * themselves. Calls returning a bare Single<T> or Observable<T> instead fail with an error on a
 * non-2xx status. Calls that take an oAuthToken argument send it as a header of that name, while
 * the train/customer paths take none, and the interface holds no state and sets no order between
 * calls.
 */
package app.account;

import com.selridex.net.models.BaseRefreshResponse;
import com.selridex.net.models.SingleBackendData;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import app.customer.CustomerDetails;
import app.customer.TitlesResponse;
import app.customer.ChangePasswordRequest;
import app.account.model.CommunicationPreferencesWidget;
import app.customer.DeviceRegisterRequest;
import app.customer.DeviceRailcardsResponse;
import app.customer.DeviceLinkRequest;
import app.customer.LoginRequest;
import app.customer.LoginResponse;
import app.customer.LogoutRequest;
import app.customer.NectarLoyaltyRequest;
import app.account.model.MarketingPreference;
import app.account.model.DataModel;
import app.customer.PushRegistrationResponse;
import app.customer.PushRegistrationRequest;
import app.customer.RegisterRequest;

import app.device.DeviceLinkResponse;

import app.config.AppConfig;
import app.config.CountriesListData;

import app.product.ProductDetailsResponse;

import app.device.AddCardResponse;

import app.railcard.RailcardDetailResponse;

import app.railcardlist.RailcardListResponse;

import app.refresh.RefreshAuthTokenResponse;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.Query;

public interface TrainApiService {

    @GET("train/customer/details")
    Single<Response<CustomerDetails>> getCustomerDetails();

    /**
     * The token goes in the oAuthToken header and the request object is serialised as the body by
     * the configured converter.
     */
    @POST("Devices_Link")
    Single<Response<DeviceLinkResponse>> linkDevices(
            @Header("oAuthToken") String oAuthToken, @Body DeviceLinkRequest deviceLinkRequestBody);

    @POST("train/customer/communication-preferences/widget")
    Single<Response<SingleBackendData<CommunicationPreferencesWidget>>> getCommunicationPreferences();

    @POST("train/customer/login")
    Single<Response<SingleBackendData<LoginResponse>>> login(@Body LoginRequest loginRequest);

    /**
     * Takes no oAuthToken header, unlike most calls on the capitalised paths; the request body is
     * the only input.
     */
    @POST("RefreshOAuthTokenAsync")
    Single<Response<RefreshAuthTokenResponse>> refreshAccessToken(@Body RefreshAuthTokenRequest refreshAuthTokenRequest);

    @POST("train/customer/register")
    Single<Response<SingleBackendData<LoginResponse>>> register(@Body RegisterRequest registerRequest);

    @GET("train/customer/preferences")
    Single<Response<SingleBackendData<List<MarketingPreference>>>> getPreferences();

    /**
     * Posts to Devices_Register and returns an AddCardResponse, so search for callers by this
     * method name rather than by the path.
     */
    @POST("Devices_Register")
    Single<Response<AddCardResponse>> getPicoAccessToken(@Body DeviceRegisterRequest deviceRegisterRequest);

    /**
     * Shares its path, body type and reply type with a later declaration; both send the same
     * request.
     */
    @POST("train/customer/loyalty/nectar")
    Single<Response<BaseRefreshResponse>> updateNectarLoyalty(@Body NectarLoyaltyRequest request);

    @POST("Products_Countries")
    Single<Response<CountriesListData>> getProductCountries(@Header("oAuthToken") String oAuthToken);

    /**
     * Same path, body and reply type as changeAccountPassword below.
     */
    @POST("train/customer/changepassword")
    Single<Response<BaseRefreshResponse>> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * railcardId goes in the query string and the token in the header; the Response wrapper turns
     * a non-2xx status into a success value to inspect.
     */
    @GET("BraroZa_Detail")
    Single<Response<RailcardDetailResponse>> getRailcardDetail(@Header("oAuthToken") String oAuthToken,
                                                            @Query("railcardId") String railcardId);

    /**
     * Returns the raw ResponseBody with no conversion. Without the Response wrapper, a non-2xx
     * status fails the Single, and whoever receives the body must close it.
     */
    @POST("train/customer/logout")
    Single<ResponseBody> logout();

    @POST("train/customer/changepassword")
    Single<Response<BaseRefreshResponse>> changeAccountPassword(@Body ChangePasswordRequest changePasswordReq);

    /**
     * Emits the converted reply once and then completes; a non-2xx status arrives as onError.
     */
    @POST("notifications/push/registration")
    Observable<PushRegistrationResponse> registerPushNotifications(@Body PushRegistrationRequest request);

    @GET("train/customer/GetTitles")
    Single<Response<TitlesResponse>> getTitles();

    @POST("train/customer/loyalty/nectar")
    Single<Response<BaseRefreshResponse>> updateNectarLoyaltyPoints(@Body NectarLoyaltyRequest request);

    /**
     * Not wrapped in Response, so a non-2xx status fails the Single instead of being returned.
     */
    @GET("Products_Details")
    Single<ProductDetailsResponse> getProductDetails(@Header("oAuthToken") String oAuthToken);

    /**
     * Same path as logout, but sends a LogoutRequest body instead of an empty one.
     */
    @POST("train/customer/logout")
    Single<ResponseBody> logoutSession(@Body LogoutRequest logoutReq);

    @GET("Devices_BraroZa")
    Single<Response<RailcardListResponse>> getBraroza(@Header("oAuthToken") String oAuthToken);

    /**
     * Same path as getTitles, but the reply is converted into AppConfig instead of TitlesResponse.
     */
    @GET("train/customer/GetTitles")
    Observable<AppConfig> getTitlesRx();

    @GET("DeviceRailCardListsAndDetail")
    Single<Response<DeviceRailcardsResponse>> getDeviceRailcardListsAndDetail(@Header("oAuthToken") String oAuthToken);

    // The account repository's other calls (profile, schedule, booking, login by user id, the ride-time account):
    // no endpoint of this backend serves them, so they name none, and Retrofit refuses them if called.

    Single<Response<CustomerDetails>> getProfileInfo();

    Single<Response<CustomerDetails>> deleteSchedule(String eTag, String scheduleId);

    Single<Response<CustomerDetails>> deleteBooking(String eTag, String scheduleId, String marketingCarrier);

    Single<Response<DataModel>> getSchedule(String scheduleId, String ref);

    Single<Response<AddCardResponse>> getAccessToken();

    Single<Response<CustomerDetails>> linkRailcard(login.RegisterRequest request);

    /**
     * Overloads the login call above by parameter type, so passing a login.RegisterRequest selects
     * this declaration, which names no endpoint.
     */
    Single<Response<BaseRefreshResponse>> login(login.RegisterRequest request);

    Single<Response<BaseRefreshResponse>> picoLogin(login.RegisterRequest request);

    Single<app.account.repository.UberAccountLinkResponse> linkUberAccount(String uberUserId, String ltyEtag);

    Single<kotlin.Unit> unlinkUberAccount(String ltyEtag);

    Single<app.account.repository.UberAccountResponse> getUberInfo();

}
