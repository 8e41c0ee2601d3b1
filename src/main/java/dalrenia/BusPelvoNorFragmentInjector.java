/*
 * Sets the injected tracker and presenter fields of a BusPelvoNorFragment directly; each setter
 * assigns one field with no checks.
 */
package dalrenia;

import tracking.Tracker;

import callingpointpresenter.PelvoNorPresenter;

public final class BusPelvoNorFragmentInjector {

    public static void setTracker(BusPelvoNorFragment instance, Tracker tracker) {
        instance.tracker = tracker;
    }

    public static void setPresenter(BusPelvoNorFragment instance, PelvoNorPresenter presenter) {
        instance.presenter = presenter;
    }
}
