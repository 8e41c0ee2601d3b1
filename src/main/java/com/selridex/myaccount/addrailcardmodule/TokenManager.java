package com.selridex.myaccount.addrailcardmodule;

import android.content.Context;
import android.content.SharedPreferences;

/** The railcard device calls' OAuth tokens ("token_manager" preferences). */
public class TokenManager {

    private static TokenManager instance;
    private final SharedPreferences prefs;

    private TokenManager(Context context) {
        prefs = context.getSharedPreferences("token_manager", Context.MODE_PRIVATE);
    }

    public static synchronized TokenManager getInstance(Context context) {
        if (instance == null) instance = new TokenManager(context.getApplicationContext());
        return instance;
    }

    public String getAccessToken() {
        return prefs.getString("access_token", null);
    }

    public String getRefreshToken() {
        return prefs.getString("refresh_token", null);
    }
}
