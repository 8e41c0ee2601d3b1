package com.selridex.app.persistence;

import android.os.Parcel;
import android.os.Parcelable;

import com.selridex.app.model.business.FirstGroupLocation;

/** A place the user keeps (home, work, ...): complete once it has an address. */
public class SavedPlace implements Parcelable {

    /**
     * Keeps one user place with a label, category, address and preset flag. Builder copies an
     * existing place and remembers it as the original, which is what lets SecureStorageManagerImpl
     * replace an edited place in its list instead of adding a copy. The place also travels between
     * screens as a Parcelable, written and read field by field in a fixed order.
     */
    private final String label;
    private final SavedPlaceCategory category;
    private final FirstGroupLocation address;
    private boolean preset;
    /** The stored place this one is an edit of, if any (not stored itself). */
    transient SavedPlace original;

    private SavedPlace(String label, SavedPlaceCategory category, FirstGroupLocation address, boolean preset) {
        this.label = label;
        this.category = category;
        this.address = address;
        this.preset = preset;
    }

    public boolean isComplete() {
        return address != null;
    }

    public FirstGroupLocation getAddress() {
        return address;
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
        private FirstGroupLocation address;
        private boolean preset;
        private SavedPlace original;

        public Builder() {
        }

        /**
         * Starting from an existing place marks the result as an edit of it; build() passes that
         * place on as original.
         */
        public Builder(SavedPlace place) {
            this.label = place.label;
            this.category = place.category;
            this.address = place.address;
            this.preset = place.preset;
            this.original = place;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder category(SavedPlaceCategory category) {
            this.category = category;
            return this;
        }

        public Builder address(FirstGroupLocation address) {
            this.address = address;
            return this;
        }

        public Builder preset(boolean preset) {
            this.preset = preset;
            return this;
        }

        /**
         * No field is checked, so a place can be built with a null label or category, and with a
         * null address it reports as not complete.
         */
        public SavedPlace build() {
            SavedPlace place = new SavedPlace(label, category, address, preset);
            place.original = original;
            return place;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        // A null category is written as -1; otherwise its ordinal, so WORK is written as 1.
        dest.writeInt(category == null ? -1 : category.ordinal());
        dest.writeParcelable(address, flags);
        dest.writeInt(preset ? 1 : 0);
    }

    public static final Creator<SavedPlace> CREATOR = new Creator<SavedPlace>() {
        @Override
        public SavedPlace createFromParcel(Parcel in) {
            String label = in.readString();
            int category = in.readInt();
            // Fields must be read in the order writeToParcel wrote them. The category comes back
            // by ordinal, so reordering SavedPlaceCategory changes what a parcelled number means;
            // -1 reads back as null.
            return new SavedPlace(label, category < 0 ? null : SavedPlaceCategory.values()[category],
                    in.readParcelable(FirstGroupLocation.class.getClassLoader()), in.readInt() == 1);
        }

        @Override
        public SavedPlace[] newArray(int size) {
            return new SavedPlace[size];
        }
    };
}
