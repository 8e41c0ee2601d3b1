// Stand-in for the operator's timetable endpoints: bus stop lookup, a stop's departures after a time,
// a bus service's stops, rail service calling points (one service or a journey's legs) and capacity,
// all worked out from the requests and stubs/data/timetable.json. Departures due within the hour
// are sent as live ones (with minutes to go), later ones as timetabled.
package backend;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimetableHandler implements Backend.Handler {
    private static final Pattern DEPARTURES = Pattern.compile("/bus/stop/([^/]+)/departure");
    private static final Pattern BUS_ROUTE = Pattern.compile("/bus/stop/([^/]+)/route/([^/]+)/([^/]+)/([^/]+)");
    private static final Pattern RAIL = Pattern.compile("/train/service/(journey/)?([^/]+)");
    private static final Pattern CAPACITY = Pattern.compile("/train/service/capacity/([^/]+)/([^/]+)");

    static final class Stop { String code, name; double lat, lng; }
    static final class Call { String code, platform; int minutes; }
    static final class BusService { String line, direction, operator, operatorGroup, first; int every, count; List<Call> stops; }
    static final class RailService { String id, start; List<Call> callingPoints; Map<String, String> capacity; List<Map<String, String>> disruptions; }
    static final class Journey { String id; List<String> legs; }
    static final class Data { List<Stop> busStops, railStations; List<BusService> busServices; List<RailService> railServices; List<Journey> railJourneys; }

    private final Data data;

    public TimetableHandler() throws java.io.IOException {
        data = Backend.GSON.fromJson(Backend.data("timetable.json"), Data.class);
    }

    @Override
    public Backend.Response handle(Backend.Request request) {
        String path = request.path;
        Matcher m;
        if (path.equals("/bus/stop/find")) return findStop(request.query);
        if ((m = DEPARTURES.matcher(path)).matches()) return departures(m.group(1), request.query.get("time"));
        if ((m = BUS_ROUTE.matcher(path)).matches()) return busRoute(m.group(1), m.group(2), m.group(3), m.group(4), request.query.get("time"));
        if ((m = CAPACITY.matcher(path)).matches()) return capacity(m.group(1), m.group(2));
        if ((m = RAIL.matcher(path)).matches()) return m.group(1) == null ? railService(m.group(2)) : journey(m.group(2));
        return null;
    }

    /** The stop of that name (or code), else the nearest within about a kilometre. */
    private Backend.Response findStop(Map<String, String> query) {
        Stop found = null;
        for (Stop stop : data.busStops) if (stop.name.equalsIgnoreCase(query.get("name")) || stop.code.equals(query.get("name"))) found = stop;
        if (found == null && query.containsKey("lat")) {
            double lat = Double.parseDouble(query.get("lat")), lng = Double.parseDouble(query.get("lng"));
            found = data.busStops.stream().min(Comparator.comparingDouble(s -> Math.hypot(s.lat - lat, s.lng - lng)))
                    .filter(s -> Math.hypot(s.lat - lat, s.lng - lng) < 0.01).orElse(null);
        }
        if (found == null) return new Backend.Response(404, null);
        return ok(Map.of("code", found.code, "busStopName", found.name));
    }

    /** The next ten departures from the stop at or after the time (now when none), into the next day. */
    private Backend.Response departures(String code, String time) {
        if (stop(code) == null) return new Backend.Response(404, null);
        LocalTime now = LocalTime.now().truncatedTo(ChronoUnit.MINUTES);
        LocalTime from = time == null ? now : LocalTime.parse(time);
        List<Map<String, Object>> departures = new ArrayList<>();
        for (BusService service : data.busServices) {
            for (Call call : service.stops) {
                if (!call.code.equals(code) || call == service.stops.get(service.stops.size() - 1)) continue;
                for (int i = 0; i < service.count; i++) {
                    LocalTime at = LocalTime.parse(service.first).plusMinutes((long) i * service.every + call.minutes);
                    // the timetable runs every day: a time before the asked one is the next day's
                    long wait = Math.floorMod(ChronoUnit.MINUTES.between(from, at), 1440);
                    long due = Math.floorMod(ChronoUnit.MINUTES.between(now, at), 1440);
                    Map<String, Object> attributes = new LinkedHashMap<>();
                    attributes.put("line", service.line);
                    attributes.put("lineDirection", service.direction);
                    attributes.put("operator", service.operator);
                    attributes.put("operatorGroup", Map.of("operatorGroup", service.operatorGroup));
                    attributes.put("destination", stop(service.stops.get(service.stops.size() - 1).code).name);
                    attributes.put("time", at.toString());
                    boolean live = due >= 0 && due <= 60;
                    if (live) attributes.put("dueMinutes", due);
                    departures.add(Map.of("type", live ? 2 : 3, "attributes", attributes, "wait", wait));
                }
            }
        }
        departures.sort(Comparator.comparing(d -> (Long) d.get("wait")));
        return ok(Map.of("departures", departures.subList(0, Math.min(10, departures.size()))));
    }

    /** The service's stops from the given one on, timed by its next departure from there. */
    private Backend.Response busRoute(String code, String line, String direction, String operator, String time) {
        LocalTime from = time == null ? LocalTime.now() : LocalTime.parse(time);
        for (BusService service : data.busServices) {
            if (!service.line.equals(line) || !service.direction.equals(direction) || !service.operator.equals(operator)) continue;
            int index = -1;
            for (int i = 0; i < service.stops.size(); i++) if (service.stops.get(i).code.equals(code)) index = i;
            if (index < 0) break;
            int offset = service.stops.get(index).minutes;
            LocalTime start = LocalTime.parse(service.first);
            for (int i = 0; i < service.count && start.plusMinutes(offset).isBefore(from); i++) start = start.plusMinutes(service.every);
            List<Map<String, Object>> stops = new ArrayList<>();
            for (Call call : service.stops.subList(index, service.stops.size())) {
                Stop stop = stop(call.code);
                stops.add(Map.of("code", stop.code, "name", stop.name, "time", start.plusMinutes(call.minutes).toString(), "lat", stop.lat, "lng", stop.lng));
            }
            return ok(Map.of("line", line, "destination", stop(service.stops.get(service.stops.size() - 1).code).name, "stops", stops));
        }
        return new Backend.Response(404, null);
    }

    private Backend.Response railService(String id) {
        Map<String, Object> service = rail(id);
        return service == null ? new Backend.Response(404, null) : new Backend.Response(200, service);
    }

    /** A journey's legs joined: each leg's calling points after the first leg's first. */
    private Backend.Response journey(String id) {
        for (Journey journey : data.railJourneys) {
            if (!journey.id.equals(id)) continue;
            Map<String, Object> joined = new LinkedHashMap<>(rail(journey.legs.get(0)));
            List<Object> points = new ArrayList<>();
            List<Object> disruptions = new ArrayList<>();
            for (String leg : journey.legs) {
                List<?> legPoints = (List<?>) rail(leg).get("callingPoints");
                points.addAll(points.isEmpty() ? legPoints : legPoints.subList(1, legPoints.size()));
                disruptions.addAll((List<?>) rail(leg).get("disruptions"));
            }
            joined.put("serviceId", id);
            joined.put("callingPoints", points);
            joined.put("disruptions", disruptions);
            return new Backend.Response(200, Map.of("journey", joined));
        }
        return new Backend.Response(404, null);
    }

    /** Today's capacity by calling point, for the services that report it. */
    private Backend.Response capacity(String runDate, String id) {
        for (RailService service : data.railServices) {
            if (service.id.equals(id) && service.capacity != null && runDate.equals(LocalDate.now().toString())) {
                Map<String, Object> levels = new LinkedHashMap<>();
                service.capacity.forEach((code, level) -> levels.put(code, Map.of("level", level)));
                return ok(levels);
            }
        }
        return new Backend.Response(404, null);
    }

    private Map<String, Object> rail(String id) {
        for (RailService service : data.railServices) {
            if (!service.id.equals(id)) continue;
            LocalTime start = LocalTime.parse(service.start);
            List<Map<String, String>> points = new ArrayList<>();
            for (Call call : service.callingPoints) {
                String name = data.railStations.stream().filter(s -> s.code.equals(call.code)).findFirst().get().name;
                points.add(Map.of("code", call.code, "name", name, "time", start.plusMinutes(call.minutes).toString(), "platform", call.platform));
            }
            List<Object> disruptions = new ArrayList<>();
            if (service.disruptions != null) for (Map<String, String> d : service.disruptions) disruptions.add(Map.of("attributes", d));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("serviceId", id);
            result.put("runDate", LocalDate.now().toString());
            result.put("departure", LocalDate.now() + "T" + service.start);
            result.put("callingPoints", points);
            result.put("disruptions", disruptions);
            return result;
        }
        return null;
    }

    private Stop stop(String code) {
        return data.busStops.stream().filter(s -> s.code.equals(code)).findFirst().orElse(null);
    }

    private static Backend.Response ok(Object data) {
        return new Backend.Response(200, Map.of("data", data));
    }
}
