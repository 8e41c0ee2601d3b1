/*
 * Dagger factory that assembles a PaymentStore from three dependencies, an AccountService, a
 * FlavourProvider and a SecureStorageManager, each drawn from its own provider. get resolves all
 * three and passes them to AppModule.providePaymentStore, and the static method applies the
 * non-null check. Nothing is cached, so every get resolves all three dependencies again.
 */
package app.di;

import account.dao.AccountService;
import appconfig.FlavourProvider;
import com.selridex.app.persistence.SecureStorageManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import payment.PaymentStore;

public final class PaymentStoreFactory implements Factory<PaymentStore> {
    private final AppModule module;
    private final Provider<AccountService> serviceProvider;
    private final Provider<FlavourProvider> flavourProvider;
    private final Provider<SecureStorageManager> managerProvider;

    public PaymentStoreFactory(AppModule module, Provider<AccountService> serviceProvider,
            Provider<FlavourProvider> flavourProvider, Provider<SecureStorageManager> managerProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.flavourProvider = flavourProvider;
        this.managerProvider = managerProvider;
    }

    public static PaymentStoreFactory create(AppModule module, Provider<AccountService> serviceProvider,
            Provider<FlavourProvider> flavourProvider, Provider<SecureStorageManager> managerProvider) {
        return new PaymentStoreFactory(module, serviceProvider, flavourProvider, managerProvider);
    }

    @Override
    public PaymentStore get() {
        // Java evaluates arguments left to right, so the service is resolved first, then the
        // flavour, then the storage manager; if any provider throws, the later ones are not called
        // and no store is built.
        return providePaymentStore(module, serviceProvider.get(), flavourProvider.get(), managerProvider.get());
    }

    public static PaymentStore providePaymentStore(AppModule module, AccountService service, FlavourProvider provider, SecureStorageManager manager) {
        return Preconditions.checkNotNull(module.providePaymentStore(service, provider, manager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
