package app.di.providers;

import app.api.NetworkManager;
import fareoptions.FareOptionsRepository;
import fareoptions.FareOptionsRepositoryImpl;
import fareoptionsdata.FareOptionsDataSource;
import fareoptionsdata.FareOptionsHandler;
import fareoptionsservice.FareOptionsService;
import fareoptionssettings.FareOptionsSettings;

import javax.inject.Provider;

/** The fare options sub-component: one container, and the objects its factories give. */
public final class FareOptionsComponent {

    private final FareOptionsContainer module;

    public FareOptionsComponent(NetworkManager networkManager) {
        module = new FareOptionsContainer(networkManager);
    }

    /** The fare search: the service, the handler as data source, the settings, then the repository. */
    public FareOptionsRepository repository() {
        Provider<FareOptionsService> service = FareOptionsServiceFactory.create(module);
        Provider<FareOptionsDataSource> dataSource = FareOptionsDataSourceFactory.create(module, () -> new FareOptionsHandler(service.get()));
        Provider<FareOptionsSettings> settings = FareOptionsSettingsFactory.create(module);
        return FareOptionsRepositoryFactory.create(module, () -> new FareOptionsRepositoryImpl(dataSource.get(), settings.get())).get();
    }

    public FareOptionsSettings settings() {
        return FareOptionsSettingsFactory.create(module).get();
    }
}
