package scheduling

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The Rx schedulers: network work on io, results on the main thread. */
open class SchedulerProvider {
    open fun io(): Scheduler = Schedulers.io()
    open fun main(): Scheduler = AndroidSchedulers.mainThread()
}
