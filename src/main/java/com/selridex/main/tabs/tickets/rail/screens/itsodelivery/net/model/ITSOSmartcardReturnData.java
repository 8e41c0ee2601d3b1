/*
 * Carries the customer's smartcard choice as five strings between Android components through a
 * Parcel. The constructor, writeToParcel and CREATOR all handle the fields in the same order:
 * unmasked number, masked number, load-at NLC, load-at description, then collection date. Any of
 * the five may be null, because Parcel's string read and write both carry null.
 */
package com.selridex.main.tabs.tickets.rail.screens.itsodelivery.net.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The ITSO delivery screen's answer: the smartcard chosen, where and when its tickets are loaded. */
public class ITSOSmartcardReturnData implements Parcelable {

    /**
     * The unmasked and masked forms of the number are kept side by side, and both travel through
     * the Parcel.
     */
    private final String itsoSmartcardNumberUnmasked;
    private final String itsoSmartcardNumberMasked;
    private final String itsoSmartcardLoadAtLocationNLC;
    private final String itsoSmartcardLoadAtLocationDescription;
    private final String itsoSmartcardCollectionDate;

    public ITSOSmartcardReturnData(String numberUnmasked, String numberMasked, String loadAtNlc, String loadAtDescription,
            String collectionDate) {
        itsoSmartcardNumberUnmasked = numberUnmasked;
        itsoSmartcardNumberMasked = numberMasked;
        itsoSmartcardLoadAtLocationNLC = loadAtNlc;
        itsoSmartcardLoadAtLocationDescription = loadAtDescription;
        itsoSmartcardCollectionDate = collectionDate;
    }

    public String getItsoSmartcardNumberUnmasked() { return itsoSmartcardNumberUnmasked; }
    public String getItsoSmartcardNumberMasked() { return itsoSmartcardNumberMasked; }
    public String getItsoSmartcardLoadAtLocationNLC() { return itsoSmartcardLoadAtLocationNLC; }
    public String getItsoSmartcardLoadAtLocationDescription() { return itsoSmartcardLoadAtLocationDescription; }
    public String getItsoSmartcardCollectionDate() { return itsoSmartcardCollectionDate; }

    @Override
    public int describeContents() { return 0; }

    /**
     * The write order here must match the read order in CREATOR. A field added in one place but
     * not in the other, or in another position, shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itsoSmartcardNumberUnmasked);
        dest.writeString(itsoSmartcardNumberMasked);
        dest.writeString(itsoSmartcardLoadAtLocationNLC);
        dest.writeString(itsoSmartcardLoadAtLocationDescription);
        dest.writeString(itsoSmartcardCollectionDate);
    }

    public static final Creator<ITSOSmartcardReturnData> CREATOR = new Creator<ITSOSmartcardReturnData>() {
        @Override
        public ITSOSmartcardReturnData createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so the five reads fill the
            // parameters in the order writeToParcel wrote them.
            return new ITSOSmartcardReturnData(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public ITSOSmartcardReturnData[] newArray(int size) { return new ITSOSmartcardReturnData[size]; }
    };
}
