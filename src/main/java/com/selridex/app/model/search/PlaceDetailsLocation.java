/*
 * Holds a found place's latitude and longitude and lets it pass between Android components as a
 * Parcelable. writeToParcel and CREATOR must keep latitude first and longitude second.
 */
package com.selridex.app.model.search;

import android.os.Parcel;
import android.os.Parcelable;

/** Where a found place is. */
public class PlaceDetailsLocation implements Parcelable {

    private final double latitude;
    private final double longitude;

    public PlaceDetailsLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<PlaceDetailsLocation> CREATOR = new Creator<PlaceDetailsLocation>() {
        @Override
        public PlaceDetailsLocation createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the first readDouble becomes latitude,
            // matching the write order.
            return new PlaceDetailsLocation(in.readDouble(), in.readDouble());
        }

        @Override
        public PlaceDetailsLocation[] newArray(int size) {
            return new PlaceDetailsLocation[size];
        }
    };
}
