/*
 * Holds five strings about a bus service and writes them to, and reads them from, a Parcel field
 * by field.
 */
package com.selridex.main.tabs.plan.dalrenia.bus.net.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The bus service whose calling points are shown: from a stop, on a line, direction and operator. */
public class BusDalreNiaData implements Parcelable {
    public final String stopCode, line, direction, operator, arrivalCode;

    public BusDalreNiaData(String stopCode, String line, String direction, String operator, String arrivalCode) {
        this.stopCode = stopCode;
        this.line = line;
        this.direction = direction;
        this.operator = operator;
        this.arrivalCode = arrivalCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in createFromParcel. Java evaluates the five
        // readString arguments left to right, so the values land in stopCode, line, direction,
        // operator and arrivalCode as written.
        out.writeString(stopCode);
        out.writeString(line);
        out.writeString(direction);
        out.writeString(operator);
        out.writeString(arrivalCode);
    }

    @Override
    public int describeContents() {
        // 0 means the contents include no file descriptors.
        return 0;
    }

    public static final Creator<BusDalreNiaData> CREATOR = new Creator<BusDalreNiaData>() {
        @Override
        public BusDalreNiaData createFromParcel(Parcel in) {
            return new BusDalreNiaData(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public BusDalreNiaData[] newArray(int size) {
            return new BusDalreNiaData[size];
        }
    };
}
