/*
 * Exposes the wallet stored in the database as a flow, converting each emitted list into
 * `WalletItem`s through the mapper.
 */
package wallet

import app.season.WalletItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class WalletRepositoryImpl(
    private val walletDao: WalletDao,
    private val walletMapper: WalletMapper
) {

    fun getWalletFromDb(): Flow<List<WalletItem>> =
        walletDao.getWallet().map { walletMapper.mapToWalletItems(it) }
}
