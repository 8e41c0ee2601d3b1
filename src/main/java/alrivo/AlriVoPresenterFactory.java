/*
 * Builds AlriVoPresenter instances for dependency injection by reading one EventLogger and one
 * Context from the supplied providers at build time.
 */
package alrivo;

import android.content.Context;

import app.feedback.EventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new AlriVoPresenter rather than reusing one.
 */
public final class AlriVoPresenterFactory implements Factory<AlriVoPresenter> {
    private final Provider<EventLogger> analyticsProvider;
    private final Provider<Context> contextProvider;

    public AlriVoPresenterFactory(Provider<EventLogger> analyticsProvider, Provider<Context> contextProvider) {
        this.analyticsProvider = analyticsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AlriVoPresenter get() {
        // Delegates to the static provide, so the instance path and the static path build
        // presenters the same way.
        return provide(analyticsProvider, contextProvider);
    }

    public static AlriVoPresenterFactory create(Provider<EventLogger> analyticsProvider, Provider<Context> contextProvider) {
        return new AlriVoPresenterFactory(analyticsProvider, contextProvider);
    }

    /**
     * Both providers are read at call time, in the order the presenter constructor takes them, so
     * each presenter gets whatever the providers return at that moment.
     */
    public static AlriVoPresenter provide(Provider<EventLogger> analyticsProvider, Provider<Context> contextProvider) {
        return new AlriVoPresenter(analyticsProvider.get(), contextProvider.get());
    }
}
