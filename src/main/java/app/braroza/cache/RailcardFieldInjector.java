package app.braroza.cache;

import railcardsanalytics.BrarozaAnalytics;
import railcardspresentation.BrarozaPresentation;

/**
 * Assigns fields on a BrarozaFragment directly, so those fields cannot be private; each call
 * overwrites the previous value.
 */
public final class RailcardFieldInjector {

    public static void injectAnalytics(BrarozaFragment fragment, BrarozaAnalytics analytics) {
        fragment.analytics = analytics;
    }


    public static void injectPresentation(BrarozaFragment fragment, BrarozaPresentation presentation) {
        fragment.presentation = presentation;
    }

}
