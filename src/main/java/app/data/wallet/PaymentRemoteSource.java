/*
 * Remote payment contract as Kotlin suspend functions: fetching details by id and hint yields an
 * ApiResult, and clearing the cache yields Unit.
 */
package app.data.wallet;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.resource.ApiResult;

import walletmodels.PaymentDetails;

public interface PaymentRemoteSource {

    Object fetchPaymentDetails(String id, String hint, Continuation<? super ApiResult<PaymentDetails>> continuation);

    Object clearPaymentCache(Continuation<? super Unit> continuation);
}
