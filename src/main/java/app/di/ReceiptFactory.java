/*
 * Dagger factory returning the ReceiptProvider from AppModule.provideReceiptProvider, which takes
 * no inputs; get reaches it through the proxy method.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import receipt.ReceiptProvider;

public final class ReceiptFactory implements Factory<ReceiptProvider> {
    private final AppModule module;

    public ReceiptFactory(AppModule module) {
        this.module = module;
    }

    public static ReceiptFactory create(AppModule module) {
        return new ReceiptFactory(module);
    }

    public static ReceiptProvider proxyProvideReceipt(AppModule module) {
        return provideReceipt(module);
    }

    public static ReceiptProvider provideReceipt(AppModule module) {
        // No result is stored, so each get asks the module again, and a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideReceiptProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReceiptProvider get() {
        return proxyProvideReceipt(module);
    }
}
