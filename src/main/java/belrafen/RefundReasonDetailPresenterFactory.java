package belrafen;

import com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

import refundbase.RefundBaseInjector;
import refunddata.RefundRepository;
import refunddomain.RefundUseCase;
import refundevents.EventSource;
import appconfig.ResourceProvider;
import tracking.Tracker;

/**
 * A {@link Factory} for {@link RefundReasonDetailPresenter}.
 */
public final class RefundReasonDetailPresenterFactory implements Factory<RefundReasonDetailPresenter> {
  /**
   * Providers are held unresolved; each one is called only inside createPresenter.
   */
  private final Provider<RefundRepository> repositoryProvider;

  private final Provider<RefundReasonDetailMapper> reasonProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<RefundUseCase> refundProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<EventSource> eventSourceProvider;

  public RefundReasonDetailPresenterFactory(Provider<RefundRepository> repositoryProvider,
      Provider<RefundReasonDetailMapper> reasonProvider, Provider<ResourceProvider> resourceProvider,
      Provider<RefundUseCase> refundProvider, Provider<Tracker> trackerProvider,
      Provider<EventSource> eventSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.reasonProvider = reasonProvider;
    this.resourceProvider = resourceProvider;
    this.refundProvider = refundProvider;
    this.trackerProvider = trackerProvider;
    this.eventSourceProvider = eventSourceProvider;
  }

  public static RefundReasonDetailPresenterFactory create(
      Provider<RefundRepository> repositoryProvider, Provider<RefundReasonDetailMapper> reasonProvider,
      Provider<ResourceProvider> resourceProvider, Provider<RefundUseCase> refundProvider,
      Provider<Tracker> trackerProvider, Provider<EventSource> eventSourceProvider) {
    return new RefundReasonDetailPresenterFactory(repositoryProvider, reasonProvider, resourceProvider, refundProvider, trackerProvider, eventSourceProvider);
  }

  /**
   * Creates the presenter and injects its event source.
   */
  public static RefundReasonDetailPresenter createPresenter(
      Provider<RefundRepository> repositoryProvider, Provider<RefundReasonDetailMapper> reasonProvider,
      Provider<ResourceProvider> resourceProvider, Provider<RefundUseCase> refundProvider,
      Provider<Tracker> trackerProvider, Provider<EventSource> eventSourceProvider) {
    // Each provider is resolved once per presenter, in parameter order, and a provider that throws
    // aborts construction before any injection.
    RefundReasonDetailPresenter presenter = new RefundReasonDetailPresenter(repositoryProvider.get(), reasonProvider.get(), resourceProvider.get(), refundProvider.get(), trackerProvider.get());
    // Must come after construction, since it needs the presenter instance.
    RefundBaseInjector.injectEventSource(presenter, eventSourceProvider.get());
    return presenter;
  }

  @Override
  public RefundReasonDetailPresenter get() {
    // Passes the stored providers rather than resolved values, so every get() resolves fresh
    // dependencies from them.
    return createPresenter(repositoryProvider, reasonProvider, resourceProvider, refundProvider, trackerProvider, eventSourceProvider);
  }
}
