package journeydi;

import controller.ParentController;
import journey.JourneyFragment;
import journey.JourneyPresenter;
import navigation.Navigator;
import presentation.Presenter;

/** The journey tab's module: its presenter, its navigator and the hub its calls go on to. */
public class JourneyModule {

    private final JourneyFragment fragment;

    public JourneyModule(JourneyFragment fragment) {
        this.fragment = fragment;
    }

    Presenter providePresenter() {
        return new JourneyPresenter(fragment);
    }

    Navigator provideNavigator() {
        return new Navigator(fragment);
    }

    /** The host activity, never the fragment itself (its calls would come back to it). */
    ParentController provideParentController() {
        return (ParentController) fragment.requireActivity();
    }
}
