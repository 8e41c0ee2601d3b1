// Stand-in for the operator's route planner (route/search): from the two ends (a station code, a place
// id or name, or "lat,lng") it finds the nearest stations in stubs/data/places.json and the next three trains
// between them in stubs/data/routes.json after the time asked, with a walk at either end off a station; a
// train that stubs/data/timetable.json lists carries its service id.
package backend;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RouteHandler implements Backend.Handler {

    static final class Place { String id, name; double lat, lng; }
    static final class Stop { String code; int minutes; }
    static final class Line { String provider, color, first; int every, count; List<Stop> stops; }
    static final class Service { String id, start; List<Stop> callingPoints; }
    static final class Timetable { List<Service> railServices; }

    /** One run of a line, boarding and alighting. */
    static final class Train {
        final Line line;
        final LocalDateTime depart, arrive;

        Train(Line line, LocalDateTime depart, LocalDateTime arrive) {
            this.line = line;
            this.depart = depart;
            this.arrive = arrive;
        }
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private final List<Place> places;
    private final List<Line> lines;
    private final List<Service> services;

    public RouteHandler() throws java.io.IOException {
        places = Backend.GSON.fromJson(Backend.data("places.json"), new TypeToken<List<Place>>() { }.getType());
        lines = Backend.GSON.fromJson(Backend.data("routes.json"), new TypeToken<List<Line>>() { }.getType());
        services = Backend.GSON.fromJson(Backend.data("timetable.json"), Timetable.class).railServices;
    }

    @Override
    public Backend.Response handle(Backend.Request request) {
        if (!request.path.equals("/route/search")) return null;
        Place from = place(request.query.get("origin")), to = place(request.query.get("destination"));
        if (from == null || to == null) return new Backend.Response(400, null);
        Place fromStation = nearestStation(from), toStation = nearestStation(to);
        String time = request.query.get("departureTime");
        LocalDateTime after = time == null ? LocalDateTime.now() : LocalDateTime.parse(time, ISO);
        List<Train> trains = new ArrayList<>();
        for (Line line : lines) {
            Stop board = stop(line, fromStation.id), alight = stop(line, toStation.id);
            if (board == null || alight == null || board.minutes >= alight.minutes) continue;
            LocalDateTime first = after.toLocalDate().atTime(java.time.LocalTime.parse(line.first));
            for (int run = 0; run < 2 * line.count; run++) {
                LocalDateTime start = first.plusDays(run / line.count).plusMinutes((long) (run % line.count) * line.every);
                Train train = new Train(line, start.plusMinutes(board.minutes), start.plusMinutes(alight.minutes));
                if (!train.depart.minusMinutes(walk(from, fromStation)).isBefore(after)) trains.add(train);
            }
        }
        trains.sort(Comparator.comparing(train -> train.depart));
        List<Map<String, Object>> routes = new ArrayList<>();
        for (Train train : trains.subList(0, Math.min(3, trains.size()))) {
            routes.add(route(from, fromStation, toStation, to, train.line, train.depart, train.arrive));
        }
        return new Backend.Response(200, Map.of("data", routes));
    }

    private Map<String, Object> route(Place from, Place fromStation, Place toStation, Place to, Line line,
            LocalDateTime depart, LocalDateTime arrive) {
        List<Map<String, Object>> steps = new ArrayList<>();
        LocalDateTime start = depart.minusMinutes(walk(from, fromStation)), end = arrive.plusMinutes(walk(toStation, to));
        if (from != fromStation) steps.add(walkStep(from, fromStation, start, depart));
        Map<String, Object> rail = new LinkedHashMap<>();
        rail.put("transport", Map.of("type", "heavy_rail", "headSign", name(line.stops.get(line.stops.size() - 1).code),
                "numberOfStops", line.stops.indexOf(stop(line, toStation.id)) - line.stops.indexOf(stop(line, fromStation.id)),
                "provider", line.provider, "color", line.color));
        rail.put("departureTime", ISO.format(depart));
        rail.put("arrivalTime", ISO.format(arrive));
        rail.put("duration", (int) java.time.Duration.between(depart, arrive).getSeconds());
        rail.put("departureLocation", fromStation.name);
        rail.put("arrivalLocation", toStation.name);
        rail.put("departureTrainStation", fromStation.id);
        rail.put("arrivalTrainStation", toStation.id);
        String runStart = depart.minusMinutes(stop(line, fromStation.id).minutes).toLocalTime().toString();
        services.stream().filter(s -> s.start.equals(runStart) && s.callingPoints.get(0).code.equals(line.stops.get(0).code))
                .findFirst().ifPresent(s -> rail.put("serviceId", s.id));
        steps.add(rail);
        if (to != toStation) steps.add(walkStep(toStation, to, arrive, end));
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("departureTime", ISO.format(start));
        attributes.put("arrivalTime", ISO.format(end));
        attributes.put("departureLocation", from.name);
        attributes.put("arrivalLocation", to.name);
        attributes.put("steps", steps);
        return Map.of("attributes", attributes);
    }

    private static Map<String, Object> walkStep(Place from, Place to, LocalDateTime start, LocalDateTime end) {
        return Map.of("transport", Map.of("type", "walking"), "directions", List.of("Walk to " + to.name),
                "duration", (int) java.time.Duration.between(start, end).getSeconds(),
                "departureLocation", from.name, "arrivalLocation", to.name,
                "departureTime", ISO.format(start), "arrivalTime", ISO.format(end));
    }

    /** Minutes on foot, at about 5 km/h. */
    private static long walk(Place from, Place to) {
        double km = Math.hypot((from.lat - to.lat) * 111, (from.lng - to.lng) * 111 * Math.cos(Math.toRadians(from.lat)));
        return (long) Math.ceil(km / 5 * 60);
    }

    private Place place(String value) {
        if (value == null) return null;
        for (Place place : places) if (place.id.equals(value) || place.name.equals(value)) return place;
        String[] latLng = value.split(",");
        if (latLng.length != 2) return null;
        Place here = new Place();
        here.id = value;
        here.name = "Your location";
        here.lat = Double.parseDouble(latLng[0]);
        here.lng = Double.parseDouble(latLng[1]);
        return here;
    }

    private Place nearestStation(Place place) {
        return places.stream().filter(p -> lines.stream().anyMatch(l -> stop(l, p.id) != null))
                .min(Comparator.comparingDouble(p -> Math.hypot(p.lat - place.lat, p.lng - place.lng))).get();
    }

    private static Stop stop(Line line, String code) {
        for (Stop stop : line.stops) if (stop.code.equals(code)) return stop;
        return null;
    }

    private String name(String code) {
        for (Place place : places) if (place.id.equals(code)) return place.name;
        return code;
    }
}
