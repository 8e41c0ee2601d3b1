package app.refresh

class RefreshAuthTokenResponse(val data: Data = Data()) {
    class Data(val token: String = "")
}
