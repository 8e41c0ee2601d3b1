package childfragmentdi;

import childfragment.ChildFragment;
import shared.ChildPresenter;

/** The child screen's module: its presenter, which raises actions to the screen. */
public class ChildFragmentModule {

    private final ChildFragment fragment;

    public ChildFragmentModule(ChildFragment fragment) {
        this.fragment = fragment;
    }

    ChildPresenter providePresenter() {
        return new ChildPresenter(fragment);
    }
}
