package app.account;

import com.selridex.net.models.BaseRefreshResponse;
import com.selridex.net.models.SingleBackendData;

import io.reactivex.o_2;
import io.reactivex.u_2;

import java.util.List;

import app.customer.AccessToken;
import app.customer.BookingSummary;
import app.customer.ChangePasswordRequest;
import app.customer.CommunicationPreferences;
import app.customer.DeviceRegisterRequest;
import app.customer.DeviceRegisterResponse;
import app.customer.DeviceLinkRequest;
import app.customer.LoginRequest;
import app.customer.LoginResponse;
import app.customer.LogoutRequest;
import app.customer.NectarLoyaltyRequest;
import app.customer.Preference;
import app.customer.ProfileInfo;
import app.customer.PushRegistrationRequest;
import app.customer.RegisterRequest;

import app.link.DeviceLinkResponse;

import app.country.AppConfig;
import app.country.CountriesListData;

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

/**
 * Retrofit endpoints whose paths resolve against the Retrofit base URL. Methods taking oAuthToken
 * send it as a per-call header. Response wrappers give callers the HTTP status and headers as well
 * as the converted body.
 */
public interface TrainApiService {

    @GET("train/customer/details")
    u_2<Response<AccessToken>> getCustomerDetails();

    /**
     * A null oAuthToken leaves the header out of the request.
     */
    @POST("Devices_Link")
    u_2<Response<DeviceLinkResponse>> linkDevices(
            @Header("oAuthToken") String oAuthToken, @Body DeviceLinkRequest deviceLinkRequestBody);

    /**
     * Despite the get prefix, this is a POST with no body.
     */
    @POST("train/customer/communication-preferences/widget")
    u_2<Response<SingleBackendData<CommunicationPreferences>>> getCommunicationPreferences();

    @POST("train/customer/login")
    u_2<Response<SingleBackendData<LoginResponse>>> login(@Body LoginRequest loginRequest);

    @POST("RefreshOAuthTokenAsync")
    u_2<Response<RefreshAuthTokenResponse>> refreshOAuthToken(@Body RefreshAuthTokenRequest refreshAuthTokenRequest);

    @POST("train/customer/register")
    u_2<Response<SingleBackendData<LoginResponse>>> register(@Body RegisterRequest registerRequest);

    @GET("train/customer/preferences")
    u_2<Response<SingleBackendData<List<Preference>>>> getPreferences();

    @POST("Devices_Register")
    u_2<Response<AddCardResponse>> registerDevice(@Body DeviceRegisterRequest deviceRegisterRequest);

    @POST("train/customer/loyalty/nectar")
    u_2<Response<BaseRefreshResponse>> updateNectarLoyalty(@Body NectarLoyaltyRequest request);

    @POST("Products_Countries")
    u_2<Response<CountriesListData>> getProductCountries(@Header("oAuthToken") String oAuthToken);

    @POST("train/customer/changepassword")
    u_2<Response<BaseRefreshResponse>> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * railcardId goes in the query string; a null value drops the parameter.
     */
    @GET("BraroZa_Detail")
    u_2<Response<RailcardDetailResponse>> getRailcardDetail(@Header("oAuthToken") String oAuthToken,
                                                            @Query("railcardId") String railcardId);

    /**
     * The body comes back raw and unconverted; the caller must consume or close it.
     */
    @POST("train/customer/logout")
    u_2<ResponseBody> logout();

    /**
     * Same path and body type as changePassword.
     */
    @POST("train/customer/changepassword")
    u_2<Response<BaseRefreshResponse>> changeAccountPassword(@Body ChangePasswordRequest changePasswordReq);

    /**
     * Only the converted body is returned, so callers never see the HTTP status.
     */
    @POST("notifications/push/registration")
    o_2<ProfileInfo> registerPushNotifications(@Body PushRegistrationRequest request);

    @GET("train/customer/GetTitles")
    u_2<Response<BookingSummary>> getTitles();

    /**
     * Same path and body type as updateNectarLoyalty.
     */
    @POST("train/customer/loyalty/nectar")
    u_2<Response<BaseRefreshResponse>> updateNectarLoyaltyPoints(@Body NectarLoyaltyRequest request);

    @GET("Products_Details")
    u_2<Response<ProductDetailsResponse>> getProductDetails(@Header("oAuthToken") String oAuthToken);

    /**
     * Same path as logout, but this variant sends a LogoutRequest body.
     */
    @POST("train/customer/logout")
    u_2<ResponseBody> logoutSession(@Body LogoutRequest logoutReq);

    @GET("Devices_BraroZa")
    u_2<Response<RailcardListResponse>> getDeviceBraroza(@Header("oAuthToken") String oAuthToken);

    /**
     * Same path as getTitles, but the reply is converted into AppConfig instead of BookingSummary.
     */
    @GET("train/customer/GetTitles")
    o_2<AppConfig> getTitlesRx();

    @GET("DeviceRailCardListsAndDetail")
    u_2<Response<DeviceRegisterResponse>> getDeviceRailcardListsAndDetail(@Header("oAuthToken") String oAuthToken);

}
