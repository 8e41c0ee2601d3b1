package wallet

import com.selridex.myaccount.roomdb.BraroZaDataBase
import com.selridex.myaccount.roomdb.RailcardEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The wallet as the railcard database holds it: the stored railcards, read on each collection. */
class WalletDao(private val db: BraroZaDataBase) {
    fun getWallet(): Flow<List<RailcardEntity>> = flow { emit(db.railcardDao.getAll()) }
}

/** Stored railcards to wallet items. */
class WalletMapper {
    fun mapToWalletItems(cards: List<RailcardEntity>): List<app.season.WalletItem> =
        cards.map { app.season.WalletItem(it.cardNumber.orEmpty(), it.name.orEmpty(), it.expiryDate.orEmpty(), it.isDefault) }
}
