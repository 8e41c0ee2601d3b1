package app.data.wallet;

import java.util.List;

import k30.f0_2;

import kotlinx.coroutines.flow.Flow;

import results.ApiResult;

import transactions.WalletTransaction;

import walletmodels.Wallet;
import walletmodels.WalletBalance;
import walletmodels.WalletItem;

public interface WalletRepository {

    Flow<Wallet> getWallet();

    Flow<WalletBalance> observeBalance(String id);

    Object updateWalletItem(WalletItem item, boolean addCard, o30.d_2<? super f0_2> cont);

    /**
     * This is the only writer here that reports through ApiResult; the others yield f0_2.
     */
    Object submitVoucher(String code, o30.d_2<? super ApiResult<f0_2>> cont);

    /**
     * Balance and transactions are keyed by id, while getWallet takes none.
     */
    Flow<List<WalletTransaction>> observeTransactions(String id);

    Object loadWalletBalance(String id, o30.d_2<? super WalletBalance> cont);

    Object resetWallet(o30.d_2<? super f0_2> cont);

    Object clearWallet(o30.d_2<? super f0_2> cont);
}
