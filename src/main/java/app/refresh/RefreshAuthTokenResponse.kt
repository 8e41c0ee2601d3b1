package app.refresh

class RefreshAuthTokenResponse(val data: Data = Data()) {
    /** The data under the name the repository reads it by. */
    val accessToken: Data get() = data

    class Data(val token: String = "") {
        val accessToken: String get() = token
    }
}
