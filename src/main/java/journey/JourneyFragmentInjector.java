/*
 * Writes the presenter, navigator and delegate fields of a JourneyFragment directly, one field per
 * setter, with no checks.
 */
package journey;

import presentation.Presenter;

import navigation.Navigator;

import controller.ParentController;

public final class JourneyFragmentInjector {

    public static void setPresenter(JourneyFragment instance, Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void setNavigator(JourneyFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void setDelegate(JourneyFragment instance, ParentController delegate) {
        instance.delegate = delegate;
    }
}
