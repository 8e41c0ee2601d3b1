/*
 * Carries a train's id and departure time between Android components as a Parcelable, written and
 * rebuilt field by field.
 */
package com.selridex.main.tabs.plan.realtime.rail.net.models;

import android.os.Parcel;
import android.os.Parcelable;

/** A train on the same route that the user can switch to: its id and departure time. */
public class TrainService implements Parcelable {
    public final String trainId, departure;

    public TrainService(String trainId, String departure) {
        this.trainId = trainId;
        this.departure = departure;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Id then departure is the order CREATOR reads them back in; changing one side alone would
        // swap the two values.
        out.writeString(trainId);
        out.writeString(departure);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrainService> CREATOR = new Creator<TrainService>() {
        @Override
        public TrainService createFromParcel(Parcel in) {
            return new TrainService(in.readString(), in.readString());
        }

        @Override
        public TrainService[] newArray(int size) {
            return new TrainService[size];
        }
    };
}
