package app.railcard

class RailcardDetailResponse(val braroza: Any? = null)
