/*
 * Assigns the ChildPresenter field of a ChildFragment directly.
 */
package childfragment;

import shared.ChildPresenter;

public final class ChildFragmentInjector {

    public static void setPresenter(ChildFragment instance, ChildPresenter presenter) {
        instance.presenter = presenter;
    }
}
