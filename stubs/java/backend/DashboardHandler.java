// Stand-in for the operator backend's dashboard endpoints: bus stops (from stubs/data/timetable.json)
// and train stations (from stubs/data/dashboard.json) near a place, by distance, 403 outside the area
// served; and the travel alert and offers for a kind of transport, in a region when one is given.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class DashboardHandler implements Backend.Handler {

    private static final double STOP_RADIUS_M = 1_000;
    private static final double STATION_RADIUS_M = 5_000;

    private final JsonObject data;
    private final JsonArray busStops;

    DashboardHandler() throws IOException {
        data = Backend.GSON.fromJson(Backend.data("dashboard.json"), JsonObject.class);
        busStops = Backend.GSON.fromJson(Backend.data("timetable.json"), JsonObject.class).getAsJsonArray("busStops");
    }

    @Override
    public Backend.Response handle(Backend.Request request) {
        String path = request.path;
        if (path.equals("/bus/stop/nearby")) return nearby(request.query, busStops, STOP_RADIUS_M, "code", "id");
        if (path.equals("/train/station/nearby")) return nearby(request.query, data.getAsJsonArray("trainStations"), STATION_RADIUS_M, "crs", "crs");
        if (path.startsWith("/notifications/")) return notifications(path.substring(15), request.query.get("regionId"));
        return null;
    }

    private Backend.Response nearby(Map<String, String> query, JsonArray places, double radius, String idKey, String idOut) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(query.get("lat"));
            lng = Double.parseDouble(query.get("lng"));
        } catch (RuntimeException e) {
            return new Backend.Response(400, null);
        }
        JsonObject area = data.getAsJsonObject("area");
        if (lat < area.get("minLat").getAsDouble() || lat > area.get("maxLat").getAsDouble()
                || lng < area.get("minLng").getAsDouble() || lng > area.get("maxLng").getAsDouble()) {
            return new Backend.Response(403, null);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            double d = metres(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (d <= radius) {
                JsonObject out = new JsonObject();
                out.add(idOut, place.get(idKey));
                out.add("name", place.get("name"));
                out.add("lat", place.get("lat"));
                out.add("lng", place.get("lng"));
                out.addProperty("distance", Math.round(d));
                found.add(out);
            }
        }
        found.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        JsonObject result = new JsonObject();
        result.add("data", Backend.GSON.toJsonTree(found));
        return new Backend.Response(200, result);
    }

    private Backend.Response notifications(String transport, String regionId) {
        JsonObject source = data.getAsJsonObject("notifications").getAsJsonObject(transport);
        if (source == null) return new Backend.Response(404, null);
        JsonObject out = new JsonObject();
        out.add("travelAlert", attributes(source.getAsJsonObject("travelAlert")));
        JsonArray offers = new JsonArray();
        for (JsonElement e : source.getAsJsonArray("offers")) {
            JsonElement region = e.getAsJsonObject().get("region");
            if (region == null || regionId == null || region.getAsString().equals(regionId)) {
                offers.add(attributes(e.getAsJsonObject()));
            }
        }
        out.add("offers", offers);
        JsonObject result = new JsonObject();
        result.add("data", out);
        return new Backend.Response(200, result);
    }

    private static JsonObject attributes(JsonObject item) {
        JsonObject attributes = new JsonObject();
        attributes.add("title", item.get("title"));
        attributes.add("url", item.get("url"));
        JsonObject out = new JsonObject();
        out.add("attributes", attributes);
        return out;
    }

    /** The distance between two points on the earth, in metres (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
