package com.selridex.main.tabs.tickets.rail.selvodor.model.basket;

import android.os.Parcel;
import android.os.Parcelable;

/** A smartcard the tickets go on: its number (ISRN) and whose card it is (adult or child). */
public class ITSOSmartCardDetails implements Parcelable {

    private final String isrn;
    private final String passengerType;

    public ITSOSmartCardDetails(String isrn, String passengerType) {
        this.isrn = isrn;
        this.passengerType = passengerType;
    }

    public String getIsrn() { return isrn; }
    public String getPassengerType() { return passengerType; }

    /** The number with all but its last four digits hidden. */
    public String getSmartcardMasked() {
        String digits = isrn.replaceAll("\\s+", "");
        return "•••• " + digits.substring(Math.max(0, digits.length() - 4));
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isrn);
        dest.writeString(passengerType);
    }

    public static final Creator<ITSOSmartCardDetails> CREATOR = new Creator<ITSOSmartCardDetails>() {
        @Override
        public ITSOSmartCardDetails createFromParcel(Parcel in) { return new ITSOSmartCardDetails(in.readString(), in.readString()); }

        @Override
        public ITSOSmartCardDetails[] newArray(int size) { return new ITSOSmartCardDetails[size]; }
    };
}
