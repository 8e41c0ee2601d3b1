package account.dao

import app.booking.BookingResult
import app.booking.Notifications
import app.config.AppConfig
import app.config.CountriesListData
import app.customer.AccessToken
import app.customer.BookingSummary
import app.customer.DeviceRegisterResponse
import app.customer.ProfileInfo
import app.device.AddCardResponse
import app.device.DeviceLinkResponse
import app.product.ProductDetailsResponse
import app.railcard.RailcardDetailResponse
import app.railcardlist.RailcardListResponse
import app.refresh.RefreshAuthTokenResponse
import app.resource.ApiResult
import domain.SubmitResult

/** The account DAO's network port: one backend call each, the result through the callback. */
interface ApiService {
    fun fetchPricing(onCompletion: (ApiResult<AppConfig>) -> Unit)
    fun setSeatReservation(prefetchPolicy: Boolean, cardNumber: String, onCompletion: (ApiResult<Unit>) -> Unit)
    fun fetchTimetable(username: String, password: String, onCompletion: (ApiResult<BookingResult>) -> Unit)
    fun submitBooking(
        title: String, firstName: String, lastName: String, email: String, mobile: String, password: String,
        nectarCardNumber: String, selectedPreferences: List<Pair<Int, String>>, dateOfBirth: String,
        onCompletion: (ApiResult<SubmitResult>) -> Unit
    )
    fun fetchCountries(onCompletion: (ApiResult<List<Triple<Int, String, String>>>) -> Unit)
    fun fetchBookingReference(from: String, onCompletion: (ApiResult<RefreshAuthTokenResponse>) -> Unit)
    fun fetchFareDetails(credentials: String, onCompletion: (ApiResult<Any>) -> Unit)
    fun updateBookingDetails(existingPassword: String, newPassword: String, confirmNewPassword: String, onCompletion: (ApiResult<Unit>) -> Unit)
    fun fetchItinerary(token: String?, deviceToken: String, onCompletion: (ApiResult<ProfileInfo>) -> Unit)
    fun fetchTicketOptions(onCompletion: (ApiResult<BookingSummary>) -> Unit)
    fun fetchNotifications(onCompletion: (ApiResult<Notifications>) -> Unit)
    fun fetchOffers(onCompletion: (ApiResult<AccessToken>) -> Unit)
    fun fetchPaymentSession(oautToken: String, onCompletion: (ApiResult<DeviceRegisterResponse>) -> Unit)
    fun searchJourneys(token: String, oautToken: String, onCompletion: (ApiResult<RailcardListResponse>) -> Unit)
    fun fetchStopInfo(token: String, onCompletion: (ApiResult<ProductDetailsResponse>) -> Unit)
    fun fetchDisruptions(token: String, onCompletion: (ApiResult<AddCardResponse>) -> Unit)
    fun searchStations(token: String, railcardid: String, onCompletion: (ApiResult<RailcardDetailResponse>) -> Unit)
    fun fetchJourneyDetails(token: String, onCompletion: (ApiResult<CountriesListData>) -> Unit)
    fun fetchAlternativeRoutes(token: String, oautToken: String, onCompletion: (ApiResult<DeviceLinkResponse>) -> Unit)
}
