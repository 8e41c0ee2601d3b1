/*
 * Gives the journey fragment a presenter, a navigator and a parent controller, each newly made by
 * the module, through JourneyFragmentInjector. The fragment must be attached, because the parent
 * controller is its host activity.
 */
package journeydi;

import journey.JourneyFragment;
import journey.JourneyFragmentInjector;

/** The journey tab's sub-component. */
public final class JourneyComponent {

    private final JourneyModule module;

    public JourneyComponent(JourneyModule module) {
        this.module = module;
    }

    public void inject(JourneyFragment fragment) {
        JourneyFragmentInjector.setPresenter(fragment, module.providePresenter());
        JourneyFragmentInjector.setNavigator(fragment, module.provideNavigator());
        JourneyFragmentInjector.setDelegate(fragment, module.provideParentController());
    }
}
