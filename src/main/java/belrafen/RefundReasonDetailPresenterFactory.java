package belrafen;

import com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailPresenter;

import refundbase.RefundBaseInjector;
import refunddata.RefundRepository;
import refunddomain.RefundUseCase;
import refundevents.EventSource;
import resources.ResourceProvider;
import tracking.Tracker;

/**
 * A {@link h20.d_2} for {@link RefundReasonDetailPresenter}.
 */
public final class RefundReasonDetailPresenterFactory implements h20.d_2<RefundReasonDetailPresenter> {
  private final j30.a_2<RefundRepository> repositoryProvider;

  private final j30.a_2<RefundReasonDetailMapper> reasonProvider;

  private final j30.a_2<ResourceProvider> timeProvider;

  private final j30.a_2<RefundUseCase> refundProvider;

  private final j30.a_2<Tracker> trackerProvider;

  private final j30.a_2<EventSource> eventSourceProvider;

  public RefundReasonDetailPresenterFactory(j30.a_2<RefundRepository> repositoryProvider,
      j30.a_2<RefundReasonDetailMapper> reasonProvider, j30.a_2<ResourceProvider> timeProvider,
      j30.a_2<RefundUseCase> refundProvider, j30.a_2<Tracker> trackerProvider,
      j30.a_2<EventSource> eventSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.reasonProvider = reasonProvider;
    this.timeProvider = timeProvider;
    this.refundProvider = refundProvider;
    this.trackerProvider = trackerProvider;
    this.eventSourceProvider = eventSourceProvider;
  }

  public static RefundReasonDetailPresenterFactory create(
      j30.a_2<RefundRepository> repositoryProvider, j30.a_2<RefundReasonDetailMapper> reasonProvider,
      j30.a_2<ResourceProvider> timeProvider, j30.a_2<RefundUseCase> refundProvider,
      j30.a_2<Tracker> trackerProvider, j30.a_2<EventSource> eventSourceProvider) {
    return new RefundReasonDetailPresenterFactory(repositoryProvider, reasonProvider, timeProvider, refundProvider, trackerProvider, eventSourceProvider);
  }

  /**
   * Creates the presenter and injects its event source.
   */
  public static RefundReasonDetailPresenter createPresenter(
      j30.a_2<RefundRepository> repositoryProvider, j30.a_2<RefundReasonDetailMapper> reasonProvider,
      j30.a_2<ResourceProvider> timeProvider, j30.a_2<RefundUseCase> refundProvider,
      j30.a_2<Tracker> trackerProvider, j30.a_2<EventSource> eventSourceProvider) {
    // The constructor takes only five dependencies. The event source is not among them, so it is
    // unset while the constructor runs and must not be needed there.
    RefundReasonDetailPresenter presenter = new RefundReasonDetailPresenter(repositoryProvider.get(), reasonProvider.get(), timeProvider.get(), refundProvider.get(), trackerProvider.get());
    // This must come after construction and before the return, so callers never get a presenter
    // without its event source.
    RefundBaseInjector.injectEventSource(presenter, eventSourceProvider.get());
    return presenter;
  }

  @Override
  public RefundReasonDetailPresenter get() {
    // Every get() builds a new presenter and calls get() once on each of the six providers.
    return createPresenter(repositoryProvider, reasonProvider, timeProvider, refundProvider, trackerProvider, eventSourceProvider);
  }
}
