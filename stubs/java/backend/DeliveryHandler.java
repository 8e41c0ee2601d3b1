// Stand-in for the operator's ticket delivery endpoints: the delivery options of the basket's trip (collect at
// the trip's stations with ticket machines, load a smartcard where the trip has a loader), the choice sent
// (checked and kept in the basket) and the signed-in customer's smartcards (those their tickets were loaded on,
// kept per session), from stubs/data/delivery.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DeliveryHandler implements Backend.Handler {

    static final String NOT_AVAILABLE = "Selected deliveryoptionid is not available for this user";
    static final String BAD_DATE = "The collection date for the ITSO Smartcard tickets is not valid.";
    /** The code sent for deliveries that need no station (download, smartcard). */
    static final String NO_STATION = "1826";

    /** The deliveries chosen, as the basket keeps them (newest last). */
    public static final List<Map<String, Object>> CHOSEN = new ArrayList<>();
    /** How many times the options were served. */
    public static final java.util.concurrent.atomic.AtomicInteger SERVED = new java.util.concurrent.atomic.AtomicInteger();

    /** The smartcards of each session (by its Authorization header). */
    private static final Map<String, List<Map<String, String>>> CARDS = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public Backend.Response handle(Backend.Request request) throws Exception {
        if (request.path.equals("/train/customer/smartcards") && request.method.equals("GET")) {
            String session = request.header("Authorization");
            if (session == null) return new Backend.Response(401, Map.of("message", "Sign in to see your smartcards"));
            return new Backend.Response(200, Map.of("data", Map.of("itsoSmartcards", CARDS.getOrDefault(session, List.of()))));
        }
        if (!request.path.equals("/train/basket/deliveryoptions")) return null;
        if (request.method.equals("GET")) {
            SERVED.incrementAndGet();
            return options();
        }
        if (request.method.equals("POST")) return choose(JsonParser.parseString(request.body).getAsJsonObject(), request.header("Authorization"));
        return null;
    }

    /** {"data":{"deliveryOptions":[...],"goldcardFare":..}}: each option with its stations and first date where it has one. */
    private static Backend.Response options() throws Exception {
        JsonObject data = data();
        List<JsonObject> stations = tripStations(data);
        JsonArray options = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("options")) {
            JsonObject option = e.getAsJsonObject().deepCopy();
            String type = option.get("fulfilmentTypeName").getAsString();
            JsonArray at = new JsonArray();
            for (JsonObject station : stations) {
                if (type.equals("Collect") && station.get("ticketMachines").getAsBoolean()
                        || type.equals("Itso") && station.get("smartcardLoader").getAsBoolean()) {
                    JsonObject location = new JsonObject();
                    location.add("title", station.get("title"));
                    location.add("value", station.get("nlc"));
                    at.add(location);
                }
            }
            if ((type.equals("Collect") || type.equals("Itso")) && at.size() == 0) continue;
            if (at.size() > 0) option.add("stations", at);
            if (option.has("daysNeeded")) {
                JsonObject latest = new JsonObject();
                latest.addProperty("date", LocalDate.now().plusDays(option.get("daysNeeded").getAsInt()).toString());
                option.add("latestAvailabilityModel", latest);
            }
            options.add(option);
        }
        JsonObject result = new JsonObject();
        result.add("deliveryOptions", options);
        result.add("goldcardFare", data.getAsJsonObject("basket").get("goldcardFare"));
        return new Backend.Response(200, Map.of("data", result));
    }

    /** Checks the choice against the trip and keeps it: {deliveryType, collectionNlc}, or 400 with a message. */
    private static Backend.Response choose(JsonObject request, String session) throws Exception {
        JsonObject data = data();
        String nlc = text(request, "collectionNlc");
        String card = text(request, "smartcardNumber");
        String date = text(request, "collectionDate");
        String type;
        JsonObject station = null;
        for (JsonObject s : tripStations(data)) if (s.get("nlc").getAsString().equals(nlc)) station = s;
        if (card != null && date != null) {
            type = "Itso";
            if (station == null || !station.get("smartcardLoader").getAsBoolean()) return refuse(NOT_AVAILABLE);
            if (LocalDate.parse(date).isBefore(LocalDate.now())) return refuse(BAD_DATE);
        } else if (card != null) {
            type = "Smartcard";
            if (!card.matches("\\d{18}")) return refuse(NOT_AVAILABLE);
            if (session != null) CARDS.computeIfAbsent(session, s -> new java.util.concurrent.CopyOnWriteArrayList<>())
                    .add(Map.of("isrn", card, "name", "Smartcard"));
        } else if (NO_STATION.equals(nlc)) {
            type = "Download";
        } else {
            type = "Collect";
            if (station == null || !station.get("machinesInService").getAsBoolean()) return refuse(NOT_AVAILABLE);
        }
        Map<String, Object> chosen = new java.util.LinkedHashMap<>();
        chosen.put("deliveryType", type);
        chosen.put("collectionNlc", nlc);
        chosen.put("smartcardNumber", card);
        chosen.put("passengers", text(request, "passengers"));
        synchronized (CHOSEN) {
            CHOSEN.add(chosen);
        }
        return new Backend.Response(200, chosen);
    }

    private static Backend.Response refuse(String message) {
        return new Backend.Response(400, Map.of("message", message));
    }

    /** The stations the basket's trip calls at, in order. */
    private static List<JsonObject> tripStations(JsonObject data) {
        JsonObject basket = data.getAsJsonObject("basket");
        JsonArray codes = data.getAsJsonObject("routes")
                .getAsJsonArray(basket.get("origin").getAsString() + "-" + basket.get("destination").getAsString());
        List<JsonObject> stations = new ArrayList<>();
        for (JsonElement code : codes) {
            for (JsonElement s : data.getAsJsonArray("stations")) {
                if (s.getAsJsonObject().get("code").equals(code)) stations.add(s.getAsJsonObject());
            }
        }
        return stations;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject data() throws Exception {
        return JsonParser.parseString(Backend.data("delivery.json")).getAsJsonObject();
    }
}
