/*
 * Wraps one flag, saying whether seats were reserved, as a Parcelable so it can pass between
 * screens.
 */
package com.selridex.main.tabs.tickets.rail.screens.reserveseats.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Whether seats were reserved for the trip in the basket. */
public class SeatReservationStateInfoModel implements Parcelable {

    public final boolean seatsReserved;

    public SeatReservationStateInfoModel(boolean seatsReserved) { this.seatsReserved = seatsReserved; }

    @Override
    public int describeContents() { return 0; }

    /**
     * The flag is written as the int 1 or 0. createFromParcel turns only 1 back into true, and any
     * other int reads as false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeInt(seatsReserved ? 1 : 0); }

    public static final Creator<SeatReservationStateInfoModel> CREATOR = new Creator<SeatReservationStateInfoModel>() {
        @Override
        public SeatReservationStateInfoModel createFromParcel(Parcel in) { return new SeatReservationStateInfoModel(in.readInt() == 1); }

        @Override
        public SeatReservationStateInfoModel[] newArray(int size) { return new SeatReservationStateInfoModel[size]; }
    };
}
