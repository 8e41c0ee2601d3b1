package app.tickets.selvodor

/** The host of the fare-selection flow's screens: gives them their title, opens web pages for them and ends the flow once paid. */
interface SelvoDorController {
    fun setTitle(title: String)
    fun showWebpage(webpage: Webpage)
    fun onPaymentConfirmed()
}

/** A web page to open inside the app, under a title. */
class Webpage(val url: String, val title: String)
