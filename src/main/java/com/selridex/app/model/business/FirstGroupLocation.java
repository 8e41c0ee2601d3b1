/*
 * Carries a journey end, a title plus a value string, and lets it pass between Android components
 * as a Parcelable. writeToParcel writes title then value, and CREATOR reads them back in that same
 * order, so the two must change together. getNlc and getValue return the same string.
 */
package com.selridex.app.model.business;

import android.os.Parcel;
import android.os.Parcelable;

/** A journey end: its title and its value (a station or stop code, or "lat,lng"). */
public class FirstGroupLocation implements Parcelable {

    private final String title;
    private final String value;

    public FirstGroupLocation(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public static FirstGroupLocation fromLatLng(String title, double lat, double lng) {
        // Joins the doubles with a comma through string concatenation, e.g. 53.48 and -2.24 give
        // "53.48,-2.24".
        return new FirstGroupLocation(title, lat + "," + lng);
    }

    public String getTitle() {
        return title;
    }

    /** The station's code, for a station. */
    public String getNlc() {
        return value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
    }

    public static final Creator<FirstGroupLocation> CREATOR = new Creator<FirstGroupLocation>() {
        @Override
        public FirstGroupLocation createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills title and the
            // second fills value, matching the write order.
            return new FirstGroupLocation(in.readString(), in.readString());
        }

        @Override
        public FirstGroupLocation[] newArray(int size) {
            return new FirstGroupLocation[size];
        }
    };
}
