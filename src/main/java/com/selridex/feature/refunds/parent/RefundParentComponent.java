package com.selridex.feature.refunds.parent;

/** The refund screens' parent scope. */
public class RefundParentComponent {
}
