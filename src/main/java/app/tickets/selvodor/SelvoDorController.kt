package app.tickets.selvodor

/** The host of the fare-selection flow's screens: gives them their title and opens web pages for them. */
interface SelvoDorController {
    fun setTitle(title: String)
    fun showWebpage(webpage: Webpage)
}

/** A web page to open inside the app, under a title. */
class Webpage(val url: String, val title: String)
