package com.selridex.app.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's session: tokens, emails and cached customer fields, one key each. */
public class SecureStorageManager {

    private final SharedPreferences prefs;

    public SecureStorageManager(Context context) {
        prefs = context.getSharedPreferences("secure_storage", Context.MODE_PRIVATE);
    }

    private String get(String key) { return prefs.getString(key, null); }
    private void set(String key, String value) { prefs.edit().putString(key, value).apply(); }
    private void remove(String key) { prefs.edit().remove(key).apply(); }

    public String getCustomerId() { return get("customer_id"); }
    public void setCustomerId(String value) { set("customer_id", value); }
    public void removeCustomerId() { remove("customer_id"); }
    public String getCustomerFirstName() { return get("customer_first_name"); }
    public void setCustomerFirstName(String value) { set("customer_first_name", value); }
    public void removeCustomerFirstName() { remove("customer_first_name"); }
    public String getCustomerLastName() { return get("customer_last_name"); }
    public void setCustomerLastName(String value) { set("customer_last_name", value); }
    public void removeCustomerLastName() { remove("customer_last_name"); }
    public String getLoginEmail() { return get("login_email"); }
    public void setLoginEmail(String value) { set("login_email", value); }
    public void removeLoginEmail() { remove("login_email"); }
    public String getLastLoginEmail() { return get("last_login_email"); }
    public void setLastLoginEmail(String value) { set("last_login_email", value); }
    public void removeLastLoginEmail() { remove("last_login_email"); }
    public String getUserAuthToken() { return get("user_auth_token"); }
    public void setUserAuthToken(String value) { set("user_auth_token", value); }
    public void removeUserAuthToken() { remove("user_auth_token"); }
    public String getRefreshToken() { return get("refresh_token"); }
    public void setRefreshToken(String value) { set("refresh_token", value); }
    public void removeRefreshToken() { remove("refresh_token"); }
    public void setCustomerKey(String value) { set("customer_key", value); }
    public void removeCustomerKey() { remove("customer_key"); }
    public void setSignedString(String value) { set("signed_string", value); }
    public void removeSignedString() { remove("signed_string"); }
    public void removeWallet() { remove("wallet"); }

    public boolean isEnhancedTokenMigrated() { return prefs.getBoolean("enhanced_token_migrated", false); }
    public void setEnhancedTokenMigrated(boolean value) { prefs.edit().putBoolean("enhanced_token_migrated", value).apply(); }
}
