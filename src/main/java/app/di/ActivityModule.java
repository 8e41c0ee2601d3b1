package app.di;

import android.content.Context;
import base.BaseFragment;
import base.Navigator;
import reporting.DefaultReporter;
import reporting.Reporter;
import tracking.DefaultTracker;
import tracking.Tracker;

/**
 * Module bound to one BaseFragment, which supplies both the Context and the Navigator.
 */
public class ActivityModule {
    private BaseFragment activity;

    public ActivityModule(BaseFragment activity) {
        this.activity = activity;
    }

    /**
     * A null from getActivity() fails later in ContextFactory's null check.
     */
    protected Context provideContext() {
        return activity.getActivity();
    }

    /**
     * The fragment itself serves as the Navigator.
     */
    protected Navigator provideHost() {
        return activity;
    }

    protected Reporter bindReporter(DefaultReporter event) {
        return event;
    }

    protected Tracker bindTracker(DefaultTracker event) {
        return event;
    }
}
