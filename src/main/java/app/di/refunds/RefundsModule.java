/*
 * Supplies the refund screens' objects: the config, the parent component and the refund service
 * are built new on each call, while the reason detail presenter is taken from the injected
 * provider and given its store before it is returned.
 */
package app.di.refunds;

import app.config.AppConfig;
import com.selridex.feature.refunds.parent.RefundParentComponent;
import com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailPresenter;
import com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailStore;
import config.ConfigValues;
import javax.inject.Provider;
import refundreason.RefundService;

/** The refund screens' module: the reason detail presenter comes from belrafen's factory, given the store. */
public class RefundsModule {
    private final Provider<RefundReasonDetailPresenter> presenters;

    public RefundsModule(Provider<RefundReasonDetailPresenter> presenters) {
        this.presenters = presenters;
    }

    AppConfig provideConfig(ConfigValues values) {
        return new AppConfig();
    }

    RefundParentComponent provideRefundParentComponent() {
        return new RefundParentComponent();
    }

    RefundReasonDetailPresenter provideRefundReasonDetailPresenter(RefundReasonDetailStore store) {
        // The store is set before returning, so callers get a presenter already wired to it;
        // whether get() hands out a new or a shared presenter is up to the provider.
        RefundReasonDetailPresenter presenter = presenters.get();
        presenter.setStore(store);
        return presenter;
    }

    RefundService provideRefundService() {
        return new RefundService();
    }
}
