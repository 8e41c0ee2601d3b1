package ns

/** A schedule's answer: its data. */
class DataModel(val data: Any? = null)
