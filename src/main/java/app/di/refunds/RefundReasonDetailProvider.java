/*
 * Builds a RefundReasonDetailPresenter by first obtaining a RefundReasonDetailStore from the
 * injected provider and then passing it to the module's provideRefundReasonDetailPresenter.
 * Control runs from get() to provideInstance, which resolves the store, and then to provideValue,
 * which calls the module and rejects a null result.
 */
package app.di.refunds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailPresenter;

import com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailStore;

public final class RefundReasonDetailProvider implements Factory<RefundReasonDetailPresenter> {
  private final RefundsModule module;

  private final Provider<RefundReasonDetailStore> reasonProvider;

  public RefundReasonDetailProvider(RefundsModule module,
      Provider<RefundReasonDetailStore> reasonProvider) {
    this.module = module;
    this.reasonProvider = reasonProvider;
  }

  public static RefundReasonDetailProvider create(RefundsModule module,
      Provider<RefundReasonDetailStore> reasonProvider) {
    return new RefundReasonDetailProvider(module, reasonProvider);
  }

  public static RefundReasonDetailPresenter provideInstance(RefundsModule module,
      Provider<RefundReasonDetailStore> reasonProvider) {
    // The store is fetched before the module is called; if reasonProvider.get() throws, the module
    // method is never reached.
    return provideValue(module, reasonProvider.get());
  }

  public static RefundReasonDetailPresenter provideValue(RefundsModule module,
      RefundReasonDetailStore reason) {
    // provideValue takes a store that is already resolved, so callers holding one can skip the
    // provider entirely.
    return Preconditions.checkNotNull(module.provideRefundReasonDetailPresenter(reason), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RefundReasonDetailPresenter get() {
    return provideInstance(module, reasonProvider);
  }
}
