/*
 * Dagger factory returning the String from AppModule.provideConstant; it takes no other inputs and
 * asks the module again on every get.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantFactory implements Factory<String> {
    private final AppModule module;

    public ConstantFactory(AppModule module) {
        this.module = module;
    }

    public static ConstantFactory create(AppModule module) {
        return new ConstantFactory(module);
    }

    public static String proxyProvideConstant(AppModule module) {
        return provideConstant(module);
    }

    public static String provideConstant(AppModule module) {
        // A null constant throws NullPointerException here instead of reaching the injection site.
        return Preconditions.checkNotNull(module.provideConstant(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return proxyProvideConstant(module);
    }
}
