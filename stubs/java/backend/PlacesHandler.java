// Stand-in for the operator's place search endpoint (place/search/{text}): finds the places in
// stubs/data/places.json whose name holds the typed text, nearest first when a position is sent.
package backend;

import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public final class PlacesHandler implements Backend.Handler {

    static final class Place { String id, name; double lat, lng; }

    private final List<Place> places;

    public PlacesHandler() throws java.io.IOException {
        places = Backend.GSON.fromJson(Backend.data("places.json"), new TypeToken<List<Place>>() { }.getType());
    }

    @Override
    public Backend.Response handle(Backend.Request request) {
        if (!request.path.startsWith("/place/search/")) return null;
        String text = URLDecoder.decode(request.path.substring("/place/search/".length()).replace("+", "%2B"),
                StandardCharsets.UTF_8).toLowerCase(Locale.UK);
        Comparator<Place> order = Comparator.comparing(p -> p.name.toLowerCase(Locale.UK).indexOf(text));
        if (request.query.containsKey("lat") && request.query.containsKey("lng")) {
            double lat = Double.parseDouble(request.query.get("lat")), lng = Double.parseDouble(request.query.get("lng"));
            order = Comparator.comparingDouble(p -> Math.hypot(p.lat - lat, p.lng - lng));
        }
        List<Place> found = places.stream().filter(p -> p.name.toLowerCase(Locale.UK).contains(text))
                .sorted(order).collect(Collectors.toList());
        return new Backend.Response(200, Map.of("data", found));
    }
}
