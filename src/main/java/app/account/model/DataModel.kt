package app.account.model

/** A schedule's answer: its data. */
class DataModel(val data: Any? = null)
