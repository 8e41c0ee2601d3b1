package com.selridex.app.persistence;

/** The kind of a saved place. */
public enum SavedPlaceCategory {
    HOME(1), WORK(2), OTHER(3);

    public final int categoryId;

    SavedPlaceCategory(int categoryId) {
        this.categoryId = categoryId;
    }
}
