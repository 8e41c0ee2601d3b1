/*
 * Injects the payment cards screen and its dialog by hand, setting the same four fields on each: a
 * presenter built on the app's customer API, an adapter and a controller from the module, and the
 * account config provider from the app component.
 */
package app.paymentcards.di;

import app.paymentcards.ui.PaymentCardsDialogFragment;
import app.paymentcards.ui.PaymentCardsFragment;
import com.selridex.app.AppComponent;

/** Sub-component of the payment cards screen and picker. */
public final class PaymentCardsComponent {

    private final AppComponent app;
    private final PaymentCardsModule module;

    public PaymentCardsComponent(AppComponent app, PaymentCardsModule module) {
        this.app = app;
        this.module = module;
    }

    /**
     * Each call builds a new presenter and adapter, so fragments injected by one component do not
     * share them.
     */
    public void inject(PaymentCardsFragment fragment) {
        fragment.presenter = module.providePresenter(app.customerApi());
        fragment.paymentCardsAdapter = module.provideAdapter();
        // The controller is the module fragment's parent cast to SelvoDorController, so injection
        // throws when that parent is missing or of another type.
        fragment.selvoDorController = module.provideSelvoDorController();
        fragment.myAccountConfigProvider = app.myAccountConfigProvider();
    }

    public void inject(PaymentCardsDialogFragment fragment) {
        fragment.presenter = module.providePresenter(app.customerApi());
        fragment.paymentCardsAdapter = module.provideAdapter();
        fragment.selvoDorController = module.provideSelvoDorController();
        fragment.myAccountConfigProvider = app.myAccountConfigProvider();
    }
}
