/*
 * Carries a ticket search between screens as a Parcelable, adding the picked station names and
 * smartcard list to the inherited fare search fields. writeToParcel and CREATOR must agree on one
 * order: origin, destination, adults and children, then the smartcard list, then a six-string
 * array, then the railcards.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A ticket search's journey: a fare search with the station names the user picked, and the smartcards its
 * tickets go on.
 */
public class JourneyParams extends JourneyBaseParams implements Parcelable {
    public String originName;
    public String destinationName;
    /**
     * Starts empty so a new search has a list to fill; setSmartcards(null) throws, because the
     * copy needs a list.
     */
    private List<String> smartcards = new ArrayList<>();

    public JourneyParams() {
    }

    /**
     * Leaves names, type, dates, fare class and railcards null, with an empty smartcard list.
     */
    public JourneyParams(String origin, String destination, int adults, int children) {
        this.origin = origin;
        this.destination = destination;
        this.adults = adults;
        this.children = children;
    }

    public String getOrigin() { return origin; }
    public String getDestination() { return destination; }
    public int getAdults() { return adults; }
    public int getChildren() { return children; }
    public List<String> getSmartcards() { return smartcards; }
    /**
     * Copies the list, so later changes to the caller's list do not reach this search.
     */
    public void setSmartcards(List<String> smartcards) { this.smartcards = new ArrayList<>(smartcards); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(origin);
        dest.writeString(destination);
        dest.writeInt(adults);
        dest.writeInt(children);
        dest.writeStringList(smartcards);
        // Fixed positions: 0 originName, 1 destinationName, 2 ticketType, 3 outwardDate, 4
        // returnDate, 5 fareClass; a null entry comes back as null, and the index reads in CREATOR
        // must move with any change.
        dest.writeStringArray(new String[] {originName, destinationName, ticketType, outwardDate, returnDate, fareClass});
        // A null railcard list is written as null and comes back from createStringArrayList as
        // null, not empty.
        dest.writeStringList(railcards);
    }

    public static final Creator<JourneyParams> CREATOR = new Creator<JourneyParams>() {
        @Override
        public JourneyParams createFromParcel(Parcel in) {
            JourneyParams params = new JourneyParams(in.readString(), in.readString(), in.readInt(), in.readInt());
            // Fills the empty list the field initializer already made rather than a new one.
            in.readStringList(params.smartcards);
            String[] names = in.createStringArray();
            params.originName = names[0];
            params.destinationName = names[1];
            params.ticketType = names[2];
            params.outwardDate = names[3];
            params.returnDate = names[4];
            params.fareClass = names[5];
            params.railcards = in.createStringArrayList();
            return params;
        }

        @Override
        public JourneyParams[] newArray(int size) { return new JourneyParams[size]; }
    };
}
