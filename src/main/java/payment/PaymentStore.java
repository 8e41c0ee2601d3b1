/*
 * Bundles the account service, the flavour provider and secure storage into one object. All three
 * are public final fields, set once by the constructor and never reassigned.
 */
package payment;

import account.dao.AccountService;
import appconfig.FlavourProvider;
import com.selridex.app.persistence.SecureStorageManager;

/** Payment details kept for the signed-in account. */
public class PaymentStore {
    public final AccountService accountService;
    public final FlavourProvider flavourProvider;
    public final SecureStorageManager storage;

    public PaymentStore(AccountService accountService, FlavourProvider flavourProvider, SecureStorageManager storage) {
        this.accountService = accountService;
        this.flavourProvider = flavourProvider;
        this.storage = storage;
    }
}
