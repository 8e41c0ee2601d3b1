package navigation;

import androidx.fragment.app.FragmentManager;

import base.ContainerFragment;

/** Steps through a container's child screens. */
public class Navigator {

    private final ContainerFragment container;

    public Navigator(ContainerFragment container) {
        this.container = container;
    }

    /** Back to the root screen: every screen shown over it is taken off. */
    public void reset() {
        container.getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
