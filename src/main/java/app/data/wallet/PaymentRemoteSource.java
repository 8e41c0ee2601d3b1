package app.data.wallet;

import k30.f0_2;

import o30.d_2;

import results.ApiResult;

import walletmodels.PaymentDetails;

/**
 * Both operations return Object and deliver their result through the trailing parameter.
 */
public interface PaymentRemoteSource {

    Object fetchPaymentDetails(String id, String hint, d_2<? super ApiResult<PaymentDetails>> continuation);

    Object clearPaymentCache(d_2<? super f0_2> continuation);
}
