/*
 * Dagger factory that builds a TicketSearchPresenter from twelve injected dependencies. The
 * constructor and create only store the twelve providers; nothing is resolved until get runs. Each
 * get call goes through proxyProvide, which reads every provider once, in constructor-parameter
 * order, and passes the results straight to a new TicketSearchPresenter. Whether the presenter
 * receives fresh or shared dependencies is decided by each provider, not here.
 */
package app.ticketsearch;

import android.content.Context;

import com.selridex.app.persistence.PreferencesManager;

import dagger.internal.Factory;

import config.ConfigManager;

import providers.FlavourProvider;
import providers.ResourceProvider;

import selectserviceanalytics.SelectServiceAnalyticsContract;

import ticketsearchdata.TicketSearchRepository;
import app.feedback.EventLogger;
import presenterhelper.PresenterHelper;
import insights.InsightsEventLogger;
import presentationlevel.PresentationLevelFactory;
import disposables.DisposableManager;

import javax.inject.Provider;

public final class TicketSearchPresenterFactory implements Factory<TicketSearchPresenter> {

    /**
     * Each field holds a provider rather than a value, so resolution is deferred to get and
     * repeated on every call.
     */
    private final Provider<Context> contextProvider;

    /**
     * Named resourceProvider yet typed Provider<ResourceProvider>: the field is the provider, and
     * each get on it yields a ResourceProvider.
     */
    private final Provider<ResourceProvider> resourceProvider;

    /**
     * Resolved per get call like the rest; if this provider returns a shared instance, every
     * presenter built here shares that PreferencesManager.
     */
    private final Provider<PreferencesManager> preferencesManagerProvider;

    private final Provider<TicketSearchRepository> ticketSearchRepositoryProvider;

    private final Provider<EventLogger> eventLoggerProvider;

    private final Provider<PresenterHelper> presenterHelperProvider;

    private final Provider<ConfigManager> configManagerProvider;

    /**
     * Same naming as resourceProvider: the field is a Provider<FlavourProvider>, not a
     * FlavourProvider.
     */
    private final Provider<FlavourProvider> flavourProvider;

    private final Provider<InsightsEventLogger> insightsEventLoggerProvider;

    private final Provider<PresentationLevelFactory> presentationLevelFactoryProvider;

    private final Provider<SelectServiceAnalyticsContract> selectServiceAnalyticsContractProvider;

    private final Provider<DisposableManager> disposableManagerProvider;

    public TicketSearchPresenterFactory(
            final Provider<Context> contextProvider,
            final Provider<ResourceProvider> resourceProvider,
            final Provider<PreferencesManager> preferencesManagerProvider,
            final Provider<TicketSearchRepository> ticketSearchRepositoryProvider,
            final Provider<EventLogger> eventLoggerProvider,
            final Provider<PresenterHelper> presenterHelperProvider,
            final Provider<ConfigManager> configManagerProvider,
            final Provider<FlavourProvider> flavourProvider,
            final Provider<InsightsEventLogger> insightsEventLoggerProvider,
            final Provider<PresentationLevelFactory> presentationLevelFactoryProvider,
            final Provider<SelectServiceAnalyticsContract> selectServiceAnalyticsContractProvider,
            final Provider<DisposableManager> disposableManagerProvider) {
        // Assignments only; the constructor never calls get, so building the factory cannot fail
        // on a broken dependency.
        this.contextProvider = contextProvider;
        this.resourceProvider = resourceProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.ticketSearchRepositoryProvider = ticketSearchRepositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.presenterHelperProvider = presenterHelperProvider;
        this.configManagerProvider = configManagerProvider;
        this.flavourProvider = flavourProvider;
        this.insightsEventLoggerProvider = insightsEventLoggerProvider;
        this.presentationLevelFactoryProvider = presentationLevelFactoryProvider;
        this.selectServiceAnalyticsContractProvider = selectServiceAnalyticsContractProvider;
        this.disposableManagerProvider = disposableManagerProvider;
    }

    /**
     * Static entry point equivalent to the constructor; it adds no caching or scoping, so any
     * scoping has to come from outside the returned factory.
     */
    public static TicketSearchPresenterFactory create(
            final Provider<Context> contextProvider,
            final Provider<ResourceProvider> resourceProvider,
            final Provider<PreferencesManager> preferencesManagerProvider,
            final Provider<TicketSearchRepository> ticketSearchRepositoryProvider,
            final Provider<EventLogger> eventLoggerProvider,
            final Provider<PresenterHelper> presenterHelperProvider,
            final Provider<ConfigManager> configManagerProvider,
            final Provider<FlavourProvider> flavourProvider,
            final Provider<InsightsEventLogger> insightsEventLoggerProvider,
            final Provider<PresentationLevelFactory> presentationLevelFactoryProvider,
            final Provider<SelectServiceAnalyticsContract> selectServiceAnalyticsContractProvider,
            final Provider<DisposableManager> disposableManagerProvider) {
        // The twelve parameter types are all distinct, so passing them in the wrong order here
        // fails compilation instead of wiring the wrong dependency.
        return new TicketSearchPresenterFactory(
                contextProvider,
                resourceProvider,
                preferencesManagerProvider,
                ticketSearchRepositoryProvider,
                eventLoggerProvider,
                presenterHelperProvider,
                configManagerProvider,
                flavourProvider,
                insightsEventLoggerProvider,
                presentationLevelFactoryProvider,
                selectServiceAnalyticsContractProvider,
                disposableManagerProvider);
    }

    /**
     * Takes providers rather than values and calls get on all twelve, left to right, before the
     * constructor runs. If one throws, no presenter is built and later providers are not read: for
     * example, if ticketSearchRepositoryProvider throws, the context, resource and preferences
     * providers have already been read but the remaining eight are not.
     */
    public static TicketSearchPresenter proxyProvide(
            final Provider<Context> contextProvider,
            final Provider<ResourceProvider> resourceProvider,
            final Provider<PreferencesManager> preferencesManagerProvider,
            final Provider<TicketSearchRepository> ticketSearchRepositoryProvider,
            final Provider<EventLogger> eventLoggerProvider,
            final Provider<PresenterHelper> presenterHelperProvider,
            final Provider<ConfigManager> configManagerProvider,
            final Provider<FlavourProvider> flavourProvider,
            final Provider<InsightsEventLogger> insightsEventLoggerProvider,
            final Provider<PresentationLevelFactory> presentationLevelFactoryProvider,
            final Provider<SelectServiceAnalyticsContract> selectServiceAnalyticsContractProvider,
            final Provider<DisposableManager> disposableManagerProvider) {
        return new TicketSearchPresenter(
                contextProvider.get(),
                resourceProvider.get(),
                preferencesManagerProvider.get(),
                ticketSearchRepositoryProvider.get(),
                eventLoggerProvider.get(),
                presenterHelperProvider.get(),
                configManagerProvider.get(),
                flavourProvider.get(),
                insightsEventLoggerProvider.get(),
                presentationLevelFactoryProvider.get(),
                selectServiceAnalyticsContractProvider.get(),
                disposableManagerProvider.get());
    }

    /**
     * Each call yields a distinct TicketSearchPresenter, since proxyProvide always invokes the
     * constructor; two get calls give two presenters.
     */
    @Override
    public TicketSearchPresenter get() {
        return proxyProvide(
                contextProvider,
                resourceProvider,
                preferencesManagerProvider,
                ticketSearchRepositoryProvider,
                eventLoggerProvider,
                presenterHelperProvider,
                configManagerProvider,
                flavourProvider,
                insightsEventLoggerProvider,
                presentationLevelFactoryProvider,
                selectServiceAnalyticsContractProvider,
                disposableManagerProvider);
    }
}
