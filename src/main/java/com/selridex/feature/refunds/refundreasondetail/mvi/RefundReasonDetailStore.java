package com.selridex.feature.refunds.refundreasondetail.mvi;

/** The refund reason detail screen's state: the reason chosen and the detail typed. */
public class RefundReasonDetailStore {
    public String reasonCode;
    public String detail;
}
