package railcard

/** The railcard and device calls: register a device with a download code, link one, list and detail its railcards. */
interface RailcardPresenter {
    var view: RailcardView?

    fun attachView(view: RailcardView) {
        this.view = view
    }

    fun loadBraroza(token: String)
    fun loadRailcardDetail(token: String)
    fun linkDevice(token: String, oauth: String)
    fun unlinkDevice(token: String)
}
