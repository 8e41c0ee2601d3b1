package adapter

/** Told which car park of the search results was tapped. */
interface CarParkClickListener {
    fun onCarParkClicked(id: Int, carParkName: String)
}
