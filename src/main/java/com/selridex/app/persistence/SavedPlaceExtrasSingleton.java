package com.selridex.app.persistence;

/** Carries the saved place the editor built back to the screen that opened it. */
public enum SavedPlaceExtrasSingleton {
    INSTANCE;

    private SavedPlace.Builder onActivityResultBuilder;

    public SavedPlace.Builder getOnActivityResultBuilder() {
        return onActivityResultBuilder;
    }

    public void setOnActivityResultBuilder(SavedPlace.Builder onActivityResultBuilder) {
        this.onActivityResultBuilder = onActivityResultBuilder;
    }
}
