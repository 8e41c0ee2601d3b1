package signin

import account.dao.AccountService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Loads the signed-in customer's details; their id is cached by the DAO and returned. */
class CustomerDetailUseCase(private val dao: AccountService) {
    suspend fun execute(): String? = withContext(Dispatchers.Main) {
        suspendCoroutine { continuation -> dao.fetchCustomerId { continuation.resume(it) } }
    }
}
