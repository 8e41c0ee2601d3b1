package tickets

import com.google.gson.Gson
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AddPromoResponseData
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.RemovePromoResponseData
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The stored tickets. */
interface TicketRepository

/** A customer's tickets on the backend: one ticket, and a promo code applied to it or removed. */
class TicketDataSource(private val client: OkHttpClient, private val baseUrl: () -> String) {
    private val gson = Gson()

    /** The ticket, or null when the backend has none under that id. */
    fun ticket(id: String): UnifiedTicket? = call(Request.Builder().url(url(id)).build(), UnifiedTicket::class.java)

    fun applyPromo(id: String, code: String): AddPromoResponseData =
        call(Request.Builder().url(url(id) + "/promo").post(gson.toJson(mapOf("code" to code)).toRequestBody()).build(), AddPromoResponseData::class.java)
            ?: AddPromoResponseData(null, null, null)

    fun removePromo(id: String, code: String): RemovePromoResponseData =
        call(Request.Builder().url(url(id) + "/promo/" + code).delete().build(), RemovePromoResponseData::class.java)
            ?: RemovePromoResponseData(null, null)

    private fun url(id: String) = baseUrl() + "tickets/" + id

    private fun <T> call(request: Request, type: Class<T>): T? = client.newCall(request).execute().use {
        val body = it.body?.string()
        if (body.isNullOrEmpty() || it.code == 404) null else gson.fromJson(body, type)
    }
}
