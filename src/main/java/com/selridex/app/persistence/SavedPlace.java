package com.selridex.app.persistence;

import android.os.Parcel;
import android.os.Parcelable;

/** A place the user keeps on the dashboard: a label, a category and, once chosen, an address. */
public class SavedPlace implements Parcelable {

    private final String label;
    private final SavedPlaceCategory category;
    private boolean preset;

    private SavedPlace(String label, SavedPlaceCategory category, boolean preset) {
        this.label = label;
        this.category = category;
        this.preset = preset;
    }

    public String getLabel() {
        return label;
    }

    public SavedPlaceCategory getCategory() {
        return category;
    }

    public boolean isPreset() {
        return preset;
    }

    public void setPreset(boolean preset) {
        this.preset = preset;
    }

    public static class Builder {
        private String label;
        private SavedPlaceCategory category;
        private boolean preset;

        public Builder() {
        }

        public Builder(SavedPlace place) {
            this.label = place.label;
            this.category = place.category;
            this.preset = place.preset;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder category(SavedPlaceCategory category) {
            this.category = category;
            return this;
        }

        public Builder preset(boolean preset) {
            this.preset = preset;
            return this;
        }

        public SavedPlace build() {
            return new SavedPlace(label, category, preset);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt(category == null ? -1 : category.ordinal());
        dest.writeInt(preset ? 1 : 0);
    }

    public static final Creator<SavedPlace> CREATOR = new Creator<SavedPlace>() {
        @Override
        public SavedPlace createFromParcel(Parcel in) {
            String label = in.readString();
            int category = in.readInt();
            return new SavedPlace(label, category < 0 ? null : SavedPlaceCategory.values()[category], in.readInt() == 1);
        }

        @Override
        public SavedPlace[] newArray(int size) {
            return new SavedPlace[size];
        }
    };
}
