// Stand-in for the operator's car park service: finds car parks by name and gives one car park's
// details, from stubs/data/carparks.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

final class CarParkHandler implements Backend.Handler {

    private static final String SEARCH = "/carpark/search/";
    private static final String INFO = "/carpark/info/";

    @Override
    public Backend.Response handle(Backend.Request request) throws Exception {
        if (!request.method.equals("GET")) return null;
        if (request.path.startsWith(SEARCH)) return search(decode(request.path.substring(SEARCH.length())));
        if (request.path.startsWith(INFO)) return info(decode(request.path.substring(INFO.length())));
        return null;
    }

    /** The car parks whose name holds the query, ignoring case: {"data":{"results":[{id,name}]}}. */
    private static Backend.Response search(String query) throws Exception {
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        for (JsonElement e : carParks()) {
            JsonObject carPark = e.getAsJsonObject();
            if (carPark.get("name").getAsString().toLowerCase(Locale.ROOT).contains(wanted)) {
                JsonObject result = new JsonObject();
                result.add("id", carPark.get("id"));
                result.add("name", carPark.get("name"));
                results.add(result);
            }
        }
        JsonObject data = new JsonObject();
        data.add("results", results);
        return new Backend.Response(200, Map.of("data", data));
    }

    /** One car park's details: {"data":{...}}, or 404 with an error for the user. */
    private static Backend.Response info(String siteId) throws Exception {
        for (JsonElement e : carParks()) {
            JsonObject carPark = e.getAsJsonObject();
            if (carPark.get("id").getAsString().equals(siteId)) return new Backend.Response(200, Map.of("data", carPark));
        }
        return new Backend.Response(404, Map.of("errors", new Object[] {
                Map.of("userFriendlyError", Map.of("message", "No car park has the id " + siteId + "."))}));
    }

    private static JsonArray carParks() throws Exception {
        return JsonParser.parseString(Backend.data("carparks.json")).getAsJsonArray();
    }

    private static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}
