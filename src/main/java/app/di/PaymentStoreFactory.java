package app.di;

import account.dao.AccountService;
import appconfig.FlavourProvider;
import com.selridex.app.persistence.SecureStorageManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import payment.PaymentStore;

public final class PaymentStoreFactory implements Factory<PaymentStore> {
    /**
     * Passes all three collaborators straight to AppModule, in this order. A null PaymentStore
     * result throws NullPointerException.
     */
    public static PaymentStore providePaymentStore(AppModule module, AccountService service, FlavourProvider provider, SecureStorageManager manager) {
        return Preconditions.checkNotNull(module.providePaymentStore(service, provider, manager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
