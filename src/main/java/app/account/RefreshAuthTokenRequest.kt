/*
 * Pairs an access token with a refresh token, both non-null.
 */
package app.account

class RefreshAuthTokenRequest(val accessToken: String, val refreshToken: String)
