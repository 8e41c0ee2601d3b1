package com.selridex.app.persistence;

import com.selridex.app.model.business.FirstGroupLocation;

/** A place the user keeps (home, work, ...): complete once it has an address. */
public class SavedPlace {

    private String label;
    private SavedPlaceCategory category;
    private FirstGroupLocation address;
    private boolean preset;

    public boolean isComplete() {
        return address != null;
    }

    public FirstGroupLocation getAddress() {
        return address;
    }

    public SavedPlaceCategory getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public boolean isPreset() {
        return preset;
    }

    public void setPreset(boolean preset) {
        this.preset = preset;
    }

    public static class Builder {
        private final SavedPlace place = new SavedPlace();

        public Builder label(String label) {
            place.label = label;
            return this;
        }

        public Builder category(SavedPlaceCategory category) {
            place.category = category;
            return this;
        }

        public Builder preset(boolean preset) {
            place.preset = preset;
            return this;
        }

        public SavedPlace build() {
            return place;
        }
    }
}
