/*
 * Holds a basket id and an int amount. writeToParcel writes them as a string then an int, and
 * CREATOR reads them back into the constructor in that order.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models;

import android.os.Parcel;
import android.os.Parcelable;

/** Backend model: PurchaseRequestModel: the basket to pay for and its amount in pence. Parcelable, so screens keep it in their arguments. */
public class PurchaseRequestModel implements Parcelable {
    public final String basketId;
    /**
     * For example, 1250 stands for £12.50.
     */
    public final int amount;

    public PurchaseRequestModel(String basketId, int amount) {
        this.basketId = basketId;
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(basketId);
        out.writeInt(amount);
    }

    public static final Creator<PurchaseRequestModel> CREATOR = new Creator<PurchaseRequestModel>() {
        @Override
        public PurchaseRequestModel createFromParcel(Parcel in) {
            // The string read must come before the int read to mirror writeToParcel. Swapping them
            // misreads the parcel.
            return new PurchaseRequestModel(in.readString(), in.readInt());
        }

        @Override
        public PurchaseRequestModel[] newArray(int size) {
            return new PurchaseRequestModel[size];
        }
    };
}
