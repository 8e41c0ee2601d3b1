/*
 * Wires the data-layer interfaces. The two bind methods return their implementations unchanged
 * under the interface type. provideNetworkClient returns the SettingsDataSource given to the
 * constructor, which compiles only because that type is a NetworkClient, so one object serves both
 * roles.
 */
package app.di.data;

import common.NetworkClient;

import search.SearchRepository;
import search.SearchRepositoryImpl;

import settings.SettingsDataSource;
import settings.SettingsRepository;
import settings.SettingsRepositoryImpl;

public class ServiceModule {

    private SettingsDataSource dataSource;

    public ServiceModule(SettingsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    SettingsRepository bindSettingsRepository(SettingsRepositoryImpl settingsRepository) {
        return settingsRepository;
    }

    SearchRepository bindSearchRepository(SearchRepositoryImpl searchRepository) {
        return searchRepository;
    }

    NetworkClient provideNetworkClient() {
        return dataSource;
    }
}
