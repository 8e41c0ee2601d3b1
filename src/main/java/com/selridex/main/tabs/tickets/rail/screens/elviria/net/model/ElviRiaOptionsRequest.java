/*
 * Request body naming the chosen delivery for one trip; every field is final and set once in the
 * constructor.
 */
package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model;

/** Backend model: ElviRiaOptionsRequest, the delivery chosen for the basket's trip. */
public class ElviRiaOptionsRequest {
    public final String collectionNlc;
    public final String passengers;
    public final String deliveryOptionId;
    public final String smartcardNumber;
    public final String collectionDate;
    public final boolean saveSmartcard;
    public final String tripNo;

    /**
     * Several neighbouring parameters are Strings, so swapping two of them, such as
     * smartcardNumber and collectionDate, still compiles.
     */
    public ElviRiaOptionsRequest(String collectionNlc, String passengers, String deliveryOptionId, String smartcardNumber,
            String collectionDate, boolean saveSmartcard, String tripNo) {
        this.collectionNlc = collectionNlc;
        this.passengers = passengers;
        this.deliveryOptionId = deliveryOptionId;
        this.smartcardNumber = smartcardNumber;
        this.collectionDate = collectionDate;
        this.saveSmartcard = saveSmartcard;
        this.tripNo = tripNo;
    }
}
