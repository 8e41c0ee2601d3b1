package app.di;

import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.app.persistence.SecureStorageManagerImpl;

/** The app-wide module behind app/di's factories. */
public class AppModule {

    SecureStorageManager provideSecureStorageManager(SecureStorageManagerImpl storage) {
        return storage;
    }
}
