// Stand-in for the operator's railcard device endpoints (Devices_Register, Devices_Link,
// RefreshOAuthTokenAsync, Devices_BraroZa, DeviceRailCardListsAndDetail, BraroZa_Detail,
// Products_Countries): registers devices, links the railcards of stubs/data/railcards.json to them by
// download code, issues and refreshes their access tokens, and serves the linked cards' details.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class RailcardHandler implements Backend.Handler {

    private static final class Device {
        final List<String> cards = new ArrayList<>();
    }

    private final Map<String, JsonObject> cardsByCode = new LinkedHashMap<>();
    private final Map<String, JsonObject> cardsByNumber = new LinkedHashMap<>();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, Device> expired = new ConcurrentHashMap<>();
    private final Map<String, Device> owners = new ConcurrentHashMap<>();
    private final JsonObject data;
    private static RailcardHandler running;

    public RailcardHandler() throws java.io.IOException {
        data = JsonParser.parseString(Backend.data("railcards.json")).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("railcards")) {
            JsonObject card = e.getAsJsonObject().getAsJsonObject("card");
            cardsByCode.put(e.getAsJsonObject().get("downloadCode").getAsString(), card);
            cardsByNumber.put(card.get("cardNumber").getAsString(), card);
        }
        for (JsonElement e : data.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            (d.get("expired").getAsBoolean() ? expired : devices).put(d.get("accessToken").getAsString(), new Device());
        }
        running = this;
    }

    /** Lets a device's access token expire, as its lifetime would: the device then needs a refresh. */
    public static void expire(String token) {
        synchronized (running) {
            Device device = running.devices.remove(token);
            if (device != null) running.expired.put(token, device);
        }
    }

    @Override
    public synchronized Backend.Response handle(Backend.Request request) {
        String path = request.path.startsWith("/") ? request.path.substring(1) : request.path;
        JsonObject body = request.body == null || request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        switch (path) {
            case "Devices_Register": return register(body);
            case "RefreshOAuthTokenAsync": return refresh(body);
            case "Products_Countries": return new Backend.Response(200, Map.of("countries", data.get("countries")));
            case "Devices_Link": case "Devices_BraroZa": case "DeviceRailCardListsAndDetail": case "BraroZa_Detail": break;
            default: return null;
        }
        Device device = devices.get(String.valueOf(request.header("oAuthToken")));
        if (device == null) return new Backend.Response(401, Map.of("message", "Token not valid"));
        switch (path) {
            case "Devices_Link": return link(device, body);
            case "Devices_BraroZa": {
                List<Map<String, String>> list = new ArrayList<>();
                for (String number : device.cards) list.add(Map.of("cardNumber", number, "type", cardsByNumber.get(number).get("type").getAsString()));
                return new Backend.Response(200, Map.of("railcards", list));
            }
            case "DeviceRailCardListsAndDetail": {
                JsonArray list = new JsonArray();
                for (String number : device.cards) list.add(cardsByNumber.get(number));
                JsonObject answer = new JsonObject();
                answer.add("railcards", list);
                return new Backend.Response(200, answer.toString());
            }
            default: {
                JsonObject card = cardsByNumber.get(request.query.get("railcardId"));
                if (card == null || !device.cards.contains(request.query.get("railcardId"))) return new Backend.Response(404, Map.of("message", "No such railcard"));
                JsonObject info = new JsonObject();
                info.add("date", card.get("issueDate"));
                info.add("type", card.get("type"));
                info.add("fields", card.get("fields"));
                JsonObject answer = new JsonObject();
                answer.add("ticketInfo", info);
                return new Backend.Response(200, answer.toString());
            }
        }
    }

    /** Registers this device with a download code: a new device holding that railcard, and its access token. */
    private Backend.Response register(JsonObject body) {
        String code = body.has("token") ? body.get("token").getAsString().trim() : "";
        if (code.isEmpty()) return answer("400", "Enter a download code", null, null);
        JsonObject card = cardsByCode.get(code);
        if (card == null) return answer("101", "The code entered is not valid", null, null);
        String number = card.get("cardNumber").getAsString();
        if (owners.containsKey(number)) return answer("102", "This railcard is already on a device", null, null);
        Device device = new Device();
        device.cards.add(number);
        owners.put(number, device);
        String token = UUID.randomUUID().toString();
        devices.put(token, device);
        return answer("200", "Railcard added", token, Map.of("cardNumber", number, "cardType", card.get("type").getAsString()));
    }

    private Backend.Response link(Device device, JsonObject body) {
        JsonObject card = cardsByCode.get(body.has("token") ? body.get("token").getAsString().trim() : "");
        if (card == null) return answer("101", "The code entered is not valid", null, null);
        String number = card.get("cardNumber").getAsString();
        Device owner = owners.get(number);
        if (owner == device) return answer("103", "This railcard is already on this device", null, null);
        if (owner != null) return answer("102", "This railcard is already on another device", null, null);
        device.cards.add(number);
        owners.put(number, device);
        return answer("200", "Railcard linked", null, null);
    }

    /** A new access token for the device of the (possibly expired) one sent. */
    private Backend.Response refresh(JsonObject body) {
        String old = body.has("accessToken") ? body.get("accessToken").getAsString() : "";
        Device device = devices.containsKey(old) ? devices.get(old) : expired.get(old);
        if (device == null) return new Backend.Response(401, Map.of("message", "Token not known"));
        String token = UUID.randomUUID().toString();
        devices.put(token, device);
        return new Backend.Response(200, Map.of("data", Map.of("token", token)));
    }

    /** A device call's answer; a registration's carries the device's access token. */
    private static Backend.Response answer(String code, String message, String token, Map<String, String> cardData) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        if (token != null) {
            answer.put("status", "registered");
            answer.put("protectedData", Map.of("accessToken", Map.of("accessToken", token)));
        }
        if (cardData != null) answer.put("cardData", cardData);
        return new Backend.Response(200, answer);
    }
}
