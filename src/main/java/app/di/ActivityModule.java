/*
 * Supplies fragment-level bindings from the one BaseFragment given at construction: whatever that
 * fragment's getActivity returns as the Context, the fragment itself as the Navigator, and the
 * default reporter and tracker implementations exposed under their interface types.
 */
package app.di;

import android.content.Context;
import base.BaseFragment;
import base.Navigator;
import reporting.DefaultReporter;
import reporting.Reporter;
import tracking.DefaultTracker;
import tracking.Tracker;

public class ActivityModule {
    private BaseFragment fragment;

    public ActivityModule(BaseFragment fragment) {
        this.fragment = fragment;
    }

    protected Context provideContext() {
        return fragment.getActivity();
    }

    protected Navigator provideHost() {
        return fragment;
    }

    protected Reporter bindReporter(DefaultReporter reporter) {
        return reporter;
    }

    protected Tracker bindTracker(DefaultTracker tracker) {
        return tracker;
    }
}
