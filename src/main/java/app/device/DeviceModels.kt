package app.device

class DeviceLinkResponse

class AddCardResponse
