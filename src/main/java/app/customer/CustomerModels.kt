/*
 * Holds the request and response bodies of the account calls as plain value classes with no
 * behaviour. Request classes take every value in the constructor; response classes give every
 * parameter a default, so each can be built with no arguments, and a CustomerDetails built that
 * way holds an empty Customer rather than null.
 */
package app.customer

import com.selridex.net.models.BaseResponse

// The bodies of the account endpoints (app/account/TrainApiService).

class LoginRequest(val username: String, val password: String, val uuid: String)

/**
 * Every field but preferences is non-null, so a caller without a value must still pass something,
 * such as an empty string.
 */
class RegisterRequest(
    val title: String, val firstName: String, val lastName: String, val email: String, val mobile: String,
    val password: String, val confirmPassword: String, val nectarCardNumber: String, val uuid: String,
    val preferences: List<RegistrationPreference>?, val dateOfBirth: String
)

class RegistrationPreference(val id: Int, val name: String)

class LogoutRequest(val refreshToken: String)

class ChangePasswordRequest(val currentPassword: String, val newPassword: String, val confirmPassword: String)

class NectarLoyaltyRequest(val accepts: Boolean, val cardNumber: String)

class PushRegistrationRequest(val token: String?, val deviceToken: String)

class DeviceLinkRequest(val token: String)

class DeviceRegisterRequest(val deviceId: String, val deviceName: String, val os: String, val osVersion: String, val token: String)

/** The tokens of a sign-in or a registration. */
class LoginResponse(
    val token: String? = null, val oauthToken: String? = null, val refreshToken: String? = null, val sessionToken: String? = null
)

/** The customer details. */
class CustomerDetails(val customer: Customer = Customer()) : BaseResponse()

class Customer(val customerId: String? = null, val firstName: String? = null, val lastName: String? = null)

/** The push-registration reply. */
class PushRegistrationResponse(val isSigned: Boolean = false, val signedString: String? = null)

/**
 * Adds no fields; callers see only what BaseResponse holds.
 */
class TitlesResponse : BaseResponse()

/** The device's railcards with their details (DeviceRailCardListsAndDetail). */
class DeviceRailcardsResponse(val railcards: List<com.selridex.myaccount.roomdb.RailcardEntity> = emptyList())
