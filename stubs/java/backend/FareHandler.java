// Stand-in for the operator's fare search (POST train/ticket/search): prices season tickets for the dates asked
// and singles, advance fares and double singles for a journey, for the passengers and railcards sent, from
// stubs/data/fares.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class FareHandler implements Backend.Handler {

    @Override
    public Backend.Response handle(Backend.Request request) throws Exception {
        if (!request.method.equals("POST") || !request.path.equals("/train/ticket/search")) return null;
        JsonObject data = JsonParser.parseString(Backend.data("fares.json")).getAsJsonObject();
        JsonObject search = JsonParser.parseString(request.body).getAsJsonObject();
        String origin = station(data, text(search, "origin"));
        String destination = station(data, text(search, "destination"));
        if (origin == null) return error("No station is called \"" + text(search, "origin") + "\".");
        if (destination == null) return error("No station is called \"" + text(search, "destination") + "\".");
        if (origin.equals(destination)) return error("Choose two different stations.");
        int adults = search.has("adults") ? search.get("adults").getAsInt() : 0;
        int children = search.has("children") ? search.get("children").getAsInt() : 0;
        if (adults + children == 0) return error("Add at least one passenger.");
        double adultShare = 0;
        double childShare = 0;
        int cards = 0;
        if (search.has("railcards")) {
            for (JsonElement code : search.getAsJsonArray("railcards")) {
                JsonObject card = data.getAsJsonObject("railcards").getAsJsonObject(code.getAsString().toUpperCase(Locale.ROOT));
                if (card == null) return error("\"" + code.getAsString() + "\" is not a railcard.");
                adultShare = Math.max(adultShare, card.get("adultDiscount").getAsDouble());
                childShare = Math.max(childShare, card.get("childDiscount").getAsDouble());
                cards++;
            }
        }
        // One adult travels on each railcard; children take the best child discount of the railcards.
        int discountedAdults = Math.min(adults, cards);
        double factor = discountedAdults * (1 - adultShare) + (adults - discountedAdults) + children * 0.5 * (1 - childShare);
        String fareClass = text(search, "fareClass") == null ? "STANDARD" : text(search, "fareClass");
        double classFactor = data.getAsJsonObject("fareClasses").has(fareClass) ? data.getAsJsonObject("fareClasses").get(fareClass).getAsDouble() : 1.0;

        JsonObject route = route(data, origin, destination);
        Map<String, Object> result = new LinkedHashMap<>();
        List<Map<String, Object>> fares = new ArrayList<>();
        result.put("fares", fares);
        if ("SEASON".equals(text(search, "ticketType"))) {
            LocalDate start;
            LocalDate end;
            try {
                start = LocalDate.parse(text(search, "outwardDate"));
                end = LocalDate.parse(text(search, "returnDate"));
            } catch (DateTimeParseException | NullPointerException e) {
                return error("Choose the start and end dates.");
            }
            long days = ChronoUnit.DAYS.between(start, end) + 1;
            if (days < 7) return error("A season ticket lasts at least 7 days.");
            if (days > 366) return error("A season ticket lasts at most a year.");
            if (route == null) return new Backend.Response(200, result);
            double weekly = route.get("weeklySeason").getAsDouble();
            String type = days >= 365 ? "SEASON_ANNUAL" : days >= 28 ? "SEASON_MONTHLY" : "SEASON_WEEKLY";
            double adultPrice = type.equals("SEASON_ANNUAL") ? weekly * 40 : type.equals("SEASON_MONTHLY") ? weekly * 3.84 * days / 30.0 : weekly * days / 7.0;
            String name = type.equals("SEASON_ANNUAL") ? "Annual season" : type.equals("SEASON_MONTHLY") ? "Monthly season" : "Weekly season";
            fares.add(fare(name + ", " + start + " to " + end, adultPrice * factor * classFactor, true, false, type));
            return new Backend.Response(200, result);
        }
        if (route == null) return new Backend.Response(200, result);
        double single = route.get("single").getAsDouble();
        boolean isReturn = text(search, "returnDate") != null;
        for (JsonElement e : route.getAsJsonArray("advance")) {
            JsonObject advance = e.getAsJsonObject();
            fares.add(fare(advance.get("name").getAsString(), advance.get("price").getAsDouble() * factor * classFactor,
                    advance.get("seats").getAsInt() >= adults + children, true, null));
        }
        fares.add(fare(isReturn ? "Anytime return" : "Anytime single", single * (isReturn ? 1.9 : 1) * factor * classFactor, true, false, null));
        if (isReturn) {
            Map<String, Object> outward = cheapest(fares);
            Map<String, Object> inward = cheapest(fares);
            Map<String, Object> doubleSingle = new LinkedHashMap<>();
            doubleSingle.put("outboundSingleFare", outward);
            doubleSingle.put("inboundSingleFare", inward);
            doubleSingle.put("hasAdvanceFare", Boolean.TRUE.equals(outward.get("isAdvanceFare")));
            doubleSingle.put("price", round((double) outward.get("price") + (double) inward.get("price")));
            result.put("doubleSingleFare", doubleSingle);
        }
        if ("STANDARD".equals(fareClass)) {
            result.put("standardPremiumPrice", round(single * factor * (data.getAsJsonObject("fareClasses").get("STANDARD_PREMIUM").getAsDouble() - 1)));
        }
        return new Backend.Response(200, result);
    }

    /** The cheapest fare with seats left. */
    private static Map<String, Object> cheapest(List<Map<String, Object>> fares) {
        Map<String, Object> best = null;
        for (Map<String, Object> fare : fares) {
            if (Boolean.TRUE.equals(fare.get("availableFares")) && (best == null || (double) fare.get("price") < (double) best.get("price"))) best = fare;
        }
        return best;
    }

    private static Map<String, Object> fare(String name, double price, boolean available, boolean advance, String seasonType) {
        Map<String, Object> fare = new LinkedHashMap<>();
        fare.put("name", name);
        fare.put("price", round(price));
        fare.put("availableFares", available);
        fare.put("isAdvanceFare", advance);
        if (seasonType != null) fare.put("seasonType", seasonType);
        return fare;
    }

    private static double round(double price) {
        return Math.round(price * 100) / 100.0;
    }

    /** The station code whose code or name is the text, ignoring case. */
    private static String station(JsonObject data, String text) {
        if (text == null) return null;
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject station = e.getAsJsonObject();
            if (station.get("code").getAsString().equalsIgnoreCase(text.trim()) || station.get("name").getAsString().equalsIgnoreCase(text.trim())) {
                return station.get("code").getAsString();
            }
        }
        return null;
    }

    private static JsonObject route(JsonObject data, String a, String b) {
        for (JsonElement e : data.getAsJsonArray("routes")) {
            JsonArray between = e.getAsJsonObject().getAsJsonArray("between");
            String x = between.get(0).getAsString();
            String y = between.get(1).getAsString();
            if ((x.equals(a) && y.equals(b)) || (x.equals(b) && y.equals(a))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static Backend.Response error(String message) {
        return new Backend.Response(400, Map.of("errors", new Object[] {Map.of("userFriendlyError", Map.of("message", message))}));
    }
}
