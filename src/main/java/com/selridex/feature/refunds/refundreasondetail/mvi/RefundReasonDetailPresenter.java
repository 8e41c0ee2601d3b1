/*
 * Presenter for the refund reason detail screen: its collaborators are fixed at construction, its
 * state store can be swapped, and its event source is set separately. start reports the screen to
 * the tracker and then emits a shown event, so setEventSource must come first or that emit
 * dereferences null.
 */
package com.selridex.feature.refunds.refundreasondetail.mvi;

import appconfig.ResourceProvider;
import belrafen.RefundReasonDetailMapper;
import refunddata.RefundRepository;
import refunddomain.RefundUseCase;
import refundevents.EventSource;
import tracking.Tracker;

/** The refund reason detail screen's presenter; its event source is set after construction. */
public class RefundReasonDetailPresenter {
    final RefundRepository repository;
    final RefundReasonDetailMapper mapper;
    final ResourceProvider resources;
    final RefundUseCase useCase;
    final Tracker tracker;
    EventSource eventSource;
    /**
     * A new empty store exists from the start; setStore replaces it, and getStore returns
     * whichever store is current.
     */
    RefundReasonDetailStore store = new RefundReasonDetailStore();

    public RefundReasonDetailPresenter(RefundRepository repository, RefundReasonDetailMapper mapper,
            ResourceProvider resources, RefundUseCase useCase, Tracker tracker) {
        this.repository = repository;
        this.mapper = mapper;
        this.resources = resources;
        this.useCase = useCase;
        this.tracker = tracker;
    }

    public void setEventSource(EventSource eventSource) {
        this.eventSource = eventSource;
    }

    public void setStore(RefundReasonDetailStore store) {
        this.store = store;
    }

    public RefundReasonDetailStore getStore() {
        return store;
    }

    /** The screen is shown: it is tracked, and the event source hears of it. */
    public void start() {
        tracker.trackScreen();
        eventSource.emit("refundReasonDetailShown");
    }
}
