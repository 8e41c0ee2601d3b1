/*
 * Declares the store for the user's saved places and signed-in session. The places are handled as
 * a whole list, plus an add. Each session field has its own get, set and remove, though the
 * customer key, signed string and wallet can only be set or removed here.
 */
package com.selridex.app.persistence;

import java.util.List;

/** The user's private store. */
public interface SecureStorageManager {

    List<SavedPlace> getSavedPlaceList();

    void addSavedPlace(SavedPlace savedPlace);

    void setSavedPlaceList(List<SavedPlace> savedPlaces);

    // The signed-in user's session: tokens, emails and cached customer fields.
    String getCustomerId();
    void setCustomerId(String value);
    void removeCustomerId();
    String getCustomerFirstName();
    void setCustomerFirstName(String value);
    void removeCustomerFirstName();
    String getCustomerLastName();
    void setCustomerLastName(String value);
    void removeCustomerLastName();
    String getLoginEmail();
    void setLoginEmail(String value);
    void removeLoginEmail();
    String getLastLoginEmail();
    void setLastLoginEmail(String value);
    void removeLastLoginEmail();
    String getUserAuthToken();
    void setUserAuthToken(String value);
    void removeUserAuthToken();
    String getRefreshToken();
    void setRefreshToken(String value);
    void removeRefreshToken();
    void setCustomerKey(String value);
    void removeCustomerKey();
    void setSignedString(String value);
    void removeSignedString();
    void removeWallet();
    boolean isEnhancedTokenMigrated();

    /**
     * Logged in means only that an auth token is held; the other session fields are not consulted.
     */
    default boolean isUserLoggedIn() {
        return getUserAuthToken() != null;
    }
    void setEnhancedTokenMigrated(boolean value);
}
