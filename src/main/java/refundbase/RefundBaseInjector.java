/*
 * Gives a refund reason detail presenter its event source by calling setEventSource on it.
 */
package refundbase;

import com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailPresenter;
import refundevents.EventSource;

public final class RefundBaseInjector {
    public static void injectEventSource(RefundReasonDetailPresenter presenter, EventSource eventSource) {
        presenter.setEventSource(eventSource);
    }
}
