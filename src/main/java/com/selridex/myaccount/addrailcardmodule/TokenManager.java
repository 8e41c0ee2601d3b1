package com.selridex.myaccount.addrailcardmodule;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selridex.myaccount.roomdb.RailcardEntity;

import java.util.ArrayList;

import pricing.DurationPrice;

/**
 * The railcard calls' store ("token_manager" preferences): the device's access token (one value under
 * every name the code reads it by), the add flow's state, the default railcard and the purchase options.
 */
public class TokenManager {

    private static TokenManager instance;
    /** The session of the railcard device calls; it writes the same preferences. */
    public static final SessionEditor sessionEditor = new SessionEditor();
    private final Context app;
    private final SharedPreferences prefs;

    public TokenManager(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences("token_manager", Context.MODE_PRIVATE);
    }

    /** One store per application. */
    public static synchronized TokenManager getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) instance = new TokenManager(context);
        return instance;
    }

    private String get(String key) {
        return prefs.getString(key, null);
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getAccessToken() {
        return get("access_token");
    }

    /** Empty while no refresh token is stored (the refresh request carries it as text). */
    public String getRefreshToken() {
        return prefs.getString("refresh_token", "");
    }

    public String getToken() {
        return get("access_token");
    }

    public void saveToken(String token) {
        put("access_token", token);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("logged_in", loggedIn).apply();
    }

    public void setCode(String code) {
        put("code", code);
    }

    public void setCardId(String cardId) {
        put("card_id", cardId);
    }

    public String getStatus() {
        return get("status");
    }

    public void setStatus(String status) {
        put("status", status);
    }

    public String getRailcardNumber() {
        return get("railcard_number");
    }

    public void setRailcardNumber(String number) {
        put("railcard_number", number);
    }

    public String getRailcardType() {
        return get("railcard_type");
    }

    public void setRailcardType(String type) {
        put("railcard_type", type);
    }

    public String getCard() {
        return get("card");
    }

    public void setCard(String card) {
        put("card", card);
    }

    public String getName() {
        return get("name");
    }

    public void setName(String name) {
        put("name", name);
    }

    public String getCardType() {
        return get("card_type");
    }

    public void setCardType(String cardType) {
        put("card_type", cardType);
    }

    public String getType() {
        return get("type");
    }

    public void setType(String type) {
        put("type", type);
    }

    public String getBarcode() {
        return get("barcode");
    }

    public void setBarcode(String barcode) {
        put("barcode", barcode);
    }

    public String getExpiry() {
        return get("expiry");
    }

    public void setExpiry(String expiry) {
        put("expiry", expiry);
    }

    /** The default railcard, whole. */
    public void saveEntity(RailcardEntity entity) {
        put("entity", new Gson().toJson(entity));
    }

    public RailcardEntity getEntity() {
        return new Gson().fromJson(get("entity"), RailcardEntity.class);
    }

    /** Drops the add flow's leftovers (code and card id). */
    public void clear() {
        prefs.edit().remove("code").remove("card_id").apply();
    }

    /** The display name of the railcard type the purchase link (or the last card added) set, else of the default railcard's. */
    public String cardName() {
        String type = getRailcardType() != null && !getRailcardType().isEmpty() ? getRailcardType() : getCardType();
        if (type == null) return null;
        switch (type) {
            case "railcard1617": return "16-17 Saver";
            case "railcard1625": return "16-25 Railcard";
            case "railcard2630": return "26-30 Railcard";
            case "railcardDevonCornwall": return "Devon & Cornwall Railcard";
            case "railcardFamilyFriends": return "Family & Friends Railcard";
            case "railcardNetwork": return "Network Railcard";
            case "railcardSenior": return "Senior Railcard";
            case "railcardTwoTogether": return "Two Together Railcard";
            default: return null;
        }
    }

    /** The purchase options of the card named by cardName(), from the app config stored by the purchase screen. */
    public RailcardOptions railcardOptions() {
        String name = cardName();
        return name == null ? null : new Gson().fromJson(get("options:" + name), RailcardOptions.class);
    }

    /** The buy button chosen on the railcard select screen, e.g. "Buy 1 Year £30". */
    public String getSelectedPrice() {
        return get("selected_price");
    }

    public void setSelectedPrice(String label) {
        put("selected_price", label);
    }

    public void saveRailcardOptions(String cardName, RailcardOptions options) {
        put("options:" + cardName, new Gson().toJson(options));
    }

    public static class RailcardOptions {
        public ArrayList<DurationPrice> durationPrices = new ArrayList<>();
    }

    public static class SessionEditor {
        public Session session(Context context) {
            return new Session(getInstance(context));
        }
    }

    /** The railcard calls' session: the OAuth token linkDevice sent and the access token a refresh gave. */
    public static class Session {
        private final TokenManager store;

        Session(TokenManager store) {
            this.store = store;
        }

        public String getOauthToken() {
            return store.get("oauth_token");
        }

        public void setOauthToken(String token) {
            store.put("oauth_token", token);
        }

        public String getAccessToken() {
            return store.getAccessToken();
        }

        public void setAccessToken(String token) {
            store.saveToken(token);
        }

        public String getUserId() {
            return store.get("user_id");
        }
    }
}
