/*
 * Produces a RefundParentComponent by calling the module's provideRefundParentComponent each time
 * get() runs, with no other inputs. get() delegates to provideInstance, which delegates to
 * provideValue, so all three paths share the same null check.
 */
package app.di.refunds;

import com.selridex.feature.refunds.parent.RefundParentComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RefundParentProvider implements Factory<RefundParentComponent> {
  private final RefundsModule module;

  public RefundParentProvider(RefundsModule module) {
    this.module = module;
  }

  public static RefundParentProvider create(RefundsModule module) {
    return new RefundParentProvider(module);
  }

  public static RefundParentComponent provideInstance(RefundsModule module) {
    return provideValue(module);
  }

  public static RefundParentComponent provideValue(RefundsModule module) {
    // A null from the module becomes a NullPointerException here, so callers never see null.
    return Preconditions.checkNotNull(module.provideRefundParentComponent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RefundParentComponent get() {
    return provideInstance(module);
  }
}
