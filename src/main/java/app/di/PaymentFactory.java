/*
 * Dagger factory for PaymentGateway: get resolves a DefaultPaymentGateway from the provider and
 * lets AppModule.providePaymentGateway return it as the PaymentGateway interface. The proxy and
 * the static providePayment split the provider lookup from the module call, so the latter can be
 * used with an existing instance.
 */
package app.di;

import checkout.DefaultPaymentGateway;
import checkout.PaymentGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentFactory implements Factory<PaymentGateway> {
    private final AppModule module;
    private final Provider<DefaultPaymentGateway> provider;

    public PaymentFactory(AppModule module, Provider<DefaultPaymentGateway> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PaymentFactory create(AppModule module, Provider<DefaultPaymentGateway> provider) {
        return new PaymentFactory(module, provider);
    }

    public static PaymentGateway proxyProvidePayment(AppModule module, Provider<DefaultPaymentGateway> provider) {
        return providePayment(module, provider.get());
    }

    public static PaymentGateway providePayment(AppModule module, DefaultPaymentGateway provider) {
        // A null from the module fails here with NullPointerException rather than leaking into
        // injected fields.
        return Preconditions.checkNotNull(module.providePaymentGateway(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaymentGateway get() {
        return proxyProvidePayment(module, provider);
    }
}
