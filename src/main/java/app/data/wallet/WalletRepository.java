/*
 * Wallet contract that mixes observed reads and suspend writes: the wallet, balance and
 * transactions arrive as Flows, while item updates, voucher submission, balance loading and resets
 * are Kotlin suspend functions returning Object under the Continuation convention.
 */
package app.data.wallet;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.resource.ApiResult;

import transactions.WalletTransaction;

import walletmodels.Wallet;
import walletmodels.WalletBalance;
import app.season.WalletItem;

public interface WalletRepository {

    Flow<Wallet> getWallet();

    Flow<WalletBalance> observeBalance(String id);

    Object updateWalletItem(WalletItem item, boolean addCard, Continuation<? super Unit> cont);

    /**
     * This is the only writer here that reports through ApiResult; the others yield Unit.
     */
    Object submitVoucher(String code, Continuation<? super ApiResult<Unit>> cont);

    Flow<List<WalletTransaction>> observeTransactions(String id);

    /**
     * Unlike observeBalance, this suspends once and yields a single WalletBalance for the id.
     */
    Object loadWalletBalance(String id, Continuation<? super WalletBalance> cont);

    Object resetWallet(Continuation<? super Unit> cont);

    Object clearWallet(Continuation<? super Unit> cont);
}
