package app.refresh

class RefreshAuthTokenResponse
