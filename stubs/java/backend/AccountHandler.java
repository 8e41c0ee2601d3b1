// Stand-in for the operator's customer-account endpoints (train/customer/..., notifications/push/...):
// registers accounts and keeps them in memory, checks passwords and locks an account after repeated
// wrong ones, keeps sessions by token, and serves the titles and marketing preferences of
// stubs/data/account.json.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountHandler implements Backend.Handler {

    private static final class Account {
        String firstName, lastName, email, password, nectarCard;
        int failedSignIns;
        final String customerId = UUID.randomUUID().toString();
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private static final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final JsonObject data;

    public AccountHandler() throws java.io.IOException {
        data = JsonParser.parseString(Backend.data("account.json")).getAsJsonObject();
    }

    @Override
    public Backend.Response handle(Backend.Request request) {
        String path = request.path.startsWith("/") ? request.path.substring(1) : request.path;
        JsonObject body = request.body == null || request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        switch (path) {
            case "train/customer/register": return register(body);
            case "train/customer/login": return login(body);
            case "train/customer/GetTitles": return ok(Map.of("titles", data.get("titles"), "railcardPrices", data.get("railcardPrices")));
            case "train/customer/preferences": return ok(Map.of("data", data.get("preferences")));
            case "notifications/push/registration": return push(body);
        }
        if (!path.startsWith("train/customer/")) return null;
        Account account = session(request);
        if (account == null) return error(401, "USER_NOT_LOGGED_IN", "Not signed in", null);
        switch (path) {
            case "train/customer/logout":
                sessions.values().removeIf(a -> a == account);
                return ok(Map.of());
            case "train/customer/details":
                return ok(Map.of("customer", Map.of("customerId", account.customerId, "firstName", account.firstName, "lastName", account.lastName)));
            case "train/customer/changepassword": return changePassword(account, body);
            case "train/customer/loyalty/nectar":
                if (!validCard(str(body, "cardNumber"))) return error(400, "NECTAR_0001", "Invalid card", "That loyalty card number is not valid");
                account.nectarCard = str(body, "cardNumber");
                return ok(Map.of());
            case "train/customer/communication-preferences/widget":
                return ok(Map.of("data", Map.of("reference", "prefs-" + account.customerId)));
        }
        return null;
    }

    private Backend.Response register(JsonObject body) {
        String email = str(body, "email").toLowerCase();
        if (accounts.containsKey(email)) return error(409, "INVALID_INPUT_ERROR", "Email taken", "An account with this email already exists");
        Account a = new Account();
        a.firstName = str(body, "firstName");
        a.lastName = str(body, "lastName");
        a.email = email;
        a.password = str(body, "password");
        accounts.put(email, a);
        String card = str(body, "nectarCardNumber");
        boolean cardAdded = card.isEmpty() || validCard(card);
        if (cardAdded) a.nectarCard = card;
        JsonObject reply = tokens(a);
        if (!cardAdded) reply.add("errors", errorList("NECTAR_0001", "Loyalty card not added", "Your account was created but the loyalty card could not be added"));
        return new Backend.Response(200, reply);
    }

    private Backend.Response login(JsonObject body) {
        Account a = accounts.get(str(body, "username").toLowerCase());
        int max = data.get("maxFailedSignIns").getAsInt();
        if (a != null && a.failedSignIns >= max) return locked();
        if (a == null || !a.password.equals(str(body, "password"))) {
            if (a != null && ++a.failedSignIns >= max) return locked();
            return error(401, "INVALID_INPUT_ERROR", "Invalid email or password", null);
        }
        a.failedSignIns = 0;
        return new Backend.Response(200, tokens(a));
    }

    private Backend.Response changePassword(Account a, JsonObject body) {
        if (!a.password.equals(str(body, "currentPassword"))) return error(400, "INVALID_INPUT_ERROR", "Wrong password", "Your current password is not correct");
        if (!str(body, "newPassword").equals(str(body, "confirmPassword"))) return error(400, "INVALID_INPUT_ERROR", "Mismatch", "The new passwords do not match");
        a.password = str(body, "newPassword");
        return ok(Map.of());
    }

    private Backend.Response push(JsonObject body) {
        Account a = accounts.get(str(body, "token").toLowerCase());
        String device = str(body, "deviceToken");
        return ok(a == null ? Map.of("isSigned", false) : Map.of("isSigned", true, "signedString", Integer.toHexString((a.customerId + device).hashCode())));
    }

    private JsonObject tokens(Account a) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, a);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("sessionToken", session);
        tokens.addProperty("token", session);
        tokens.addProperty("oauthToken", UUID.randomUUID().toString());
        tokens.addProperty("refreshToken", UUID.randomUUID().toString());
        JsonObject reply = new JsonObject();
        reply.add("data", tokens);
        return reply;
    }

    /** The email of the customer signed in by the request's token, or null (for the handlers beside this one). */
    static String signedInEmail(Backend.Request request) {
        String auth = request.header("Authorization");
        Account a = auth == null ? null : sessions.get(auth.replace("Bearer ", ""));
        return a == null ? null : a.email;
    }

    private Account session(Backend.Request request) {
        String auth = request.header("Authorization");
        return auth == null ? null : sessions.get(auth.replace("Bearer ", ""));
    }

    private static boolean validCard(String card) {
        return card.matches("\\d{11}");
    }

    private static Backend.Response locked() {
        return error(423, "LOCKOUT_ERROR", "Account locked", "Your account is locked after too many wrong passwords");
    }

    private static Backend.Response error(int status, String code, String desc, String userMessage) {
        JsonObject reply = new JsonObject();
        reply.add("errors", errorList(code, desc, userMessage));
        return new Backend.Response(status, reply);
    }

    private static com.google.gson.JsonArray errorList(String code, String desc, String userMessage) {
        JsonObject e = new JsonObject();
        e.addProperty("errorCode", code);
        e.addProperty("errorDesc", desc);
        if (userMessage != null) {
            JsonObject friendly = new JsonObject();
            friendly.addProperty("code", codeOf(code));
            friendly.addProperty("message", userMessage);
            e.add("userFriendlyError", friendly);
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(e);
        return list;
    }

    private static int codeOf(String code) {
        switch (code) {
            case "LOCKOUT_ERROR": return 423;
            case "NECTAR_0001": return 460;
            default: return 422;
        }
    }

    private static Backend.Response ok(Object body) {
        return new Backend.Response(200, body);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
