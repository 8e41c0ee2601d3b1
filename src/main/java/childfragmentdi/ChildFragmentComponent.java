/*
 * Injects a ChildFragment by setting, through ChildFragmentInjector, a presenter that the module
 * builds around that same fragment.
 */
package childfragmentdi;

import childfragment.ChildFragment;
import childfragment.ChildFragmentInjector;

/** The child screen's sub-component: sets its fields through ChildFragmentInjector. */
public final class ChildFragmentComponent {

    private final ChildFragmentModule module;

    public ChildFragmentComponent(ChildFragmentModule module) {
        this.module = module;
    }

    public void inject(ChildFragment fragment) {
        // Each inject call asks the module for a new presenter.
        ChildFragmentInjector.setPresenter(fragment, module.providePresenter());
    }
}
