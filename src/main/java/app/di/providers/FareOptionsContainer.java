/*
 * Builds the fare options objects around one NetworkManager: a new FareOptionsService on each
 * provideService call, one FareOptionsSettings kept for the container's lifetime, and the
 * repository and data source passed back as given.
 */
package app.di.providers;

import app.api.NetworkManager;
import fareoptions.FareOptionsRepository;
import fareoptions.FareOptionsRepositoryImpl;
import fareoptionsdata.FareOptionsDataSource;
import fareoptionsdata.FareOptionsHandler;
import fareoptionsservice.FareOptionsService;
import fareoptionssettings.FareOptionsSettings;

/** The fare options module: the service, settings, data source and repository its factories give. */
public class FareOptionsContainer {

    private final NetworkManager networkManager;
    /**
     * Created with the container, so every provideSettings call returns this same instance.
     */
    private final FareOptionsSettings settings = new FareOptionsSettings();

    public FareOptionsContainer(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    public FareOptionsService provideService() {
        // Every service made here shares the container's NetworkManager.
        return new FareOptionsService(networkManager);
    }

    public FareOptionsSettings provideSettings() {
        return settings;
    }

    public FareOptionsRepository provideRepository(FareOptionsRepositoryImpl repository) {
        return repository;
    }

    public FareOptionsDataSource provideDataSource(FareOptionsHandler handler) {
        return handler;
    }
}
