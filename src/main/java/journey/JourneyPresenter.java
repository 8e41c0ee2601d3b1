package journey;

import presentation.Presenter;

/** The journey tab's presenter: a refresh brings the dashboard's recent searches up to date. */
public class JourneyPresenter implements Presenter {

    private final JourneyView view;

    public JourneyPresenter(JourneyView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        view.refreshDisruptions();
    }

    /** The tab has nothing running of its own to start; its screens start themselves. */
    @Override
    public void start() {
    }
}
