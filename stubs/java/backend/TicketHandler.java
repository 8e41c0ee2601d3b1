// Stand-in for the operator backend's ticket service: a customer's ticket by id, and promo codes applied to a
// ticket or removed (the price follows the code's discount), from stubs/data/tickets.json; applied codes in memory.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class TicketHandler implements Backend.Handler {

    private static final String TICKETS = "/tickets/";
    private final Map<String, String> promoByTicket = new ConcurrentHashMap<>();

    @Override
    public Backend.Response handle(Backend.Request request) throws Exception {
        if (!request.path.startsWith(TICKETS)) return null;
        String[] parts = request.path.substring(TICKETS.length()).split("/");
        JsonObject data = JsonParser.parseString(Backend.data("tickets.json")).getAsJsonObject();
        JsonObject ticket = null;
        for (JsonElement e : data.getAsJsonArray("tickets")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(parts[0])) ticket = e.getAsJsonObject();
        }
        if (ticket == null) return new Backend.Response(404, null);
        JsonObject codes = data.getAsJsonObject("promoCodes");
        if (parts.length == 1 && request.method.equals("GET")) {
            String code = promoByTicket.get(parts[0]);
            if (code != null) {
                ticket.addProperty("promoCode", code);
                ticket.addProperty("price", price(ticket, codes, code));
            }
            return new Backend.Response(200, ticket);
        }
        if (parts.length == 2 && parts[1].equals("promo") && request.method.equals("POST")) {
            String code = JsonParser.parseString(request.body).getAsJsonObject().get("code").getAsString().toUpperCase(Locale.ROOT);
            if (!codes.has(code)) {
                return new Backend.Response(422, Map.of("error", "The promo code \"" + code + "\" is not valid."));
            }
            promoByTicket.put(parts[0], code);
            return new Backend.Response(200, Map.of("promoCode", code, "price", price(ticket, codes, code)));
        }
        if (parts.length == 3 && parts[1].equals("promo") && request.method.equals("DELETE")) {
            promoByTicket.remove(parts[0], parts[2]);
            return new Backend.Response(200, Map.of("promoCode", parts[2], "price", ticket.get("price").getAsString()));
        }
        return null;
    }

    /** The ticket's price less the code's percentage. */
    private static String price(JsonObject ticket, JsonObject codes, String code) {
        BigDecimal full = new BigDecimal(ticket.get("price").getAsString());
        BigDecimal off = full.multiply(BigDecimal.valueOf(codes.get(code).getAsInt())).divide(BigDecimal.valueOf(100));
        return full.subtract(off).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
