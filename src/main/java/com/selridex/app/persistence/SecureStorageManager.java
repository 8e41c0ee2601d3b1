package com.selridex.app.persistence;

import java.util.List;

/** The user's private store. */
public interface SecureStorageManager {

    List<SavedPlace> getSavedPlaceList();

    void addSavedPlace(SavedPlace savedPlace);

    void setSavedPlaceList(List<SavedPlace> savedPlaces);
}
