/*
 * Supplies a RefundService by calling the module's provideRefundService on each get(), with no
 * dependencies of its own. A null result becomes a NullPointerException with the message below
 * instead of being returned.
 */
package app.di.refunds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import refundreason.RefundService;

public final class RefundServiceProvider implements Factory<RefundService> {
  private final RefundsModule module;

  public RefundServiceProvider(RefundsModule module) {
    this.module = module;
  }

  public static RefundServiceProvider create(RefundsModule module) {
    return new RefundServiceProvider(module);
  }

  public static RefundService provideInstance(RefundsModule module) {
    return provideValue(module);
  }

  public static RefundService provideValue(RefundsModule module) {
    return Preconditions.checkNotNull(module.provideRefundService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RefundService get() {
    return provideInstance(module);
  }
}
