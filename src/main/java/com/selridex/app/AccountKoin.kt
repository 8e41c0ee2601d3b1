/*
 * Starts Koin's global container with one WalletStore for the app and a new CustomerDetailUseCase
 * on every request, built over the cached account service.
 */
package com.selridex.app

import signin.CustomerDetailUseCase
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import wallet.WalletStore

/** Starts Koin for the KoinComponents (account/dao/MyAccountDao, signin/LoginPresenter). */
fun startAccountKoin(app: App) {
    // Stops any running Koin context first, because startKoin throws if one has already started.
    stopKoin()
    startKoin {
        modules(module {
            single { WalletStore(app) }
            factory { CustomerDetailUseCase(app.appComponent().accountService()) }
        })
    }
}
