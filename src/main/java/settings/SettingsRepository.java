/*
 * An empty interface that SettingsRepositoryImpl implements with no added members.
 */
package settings;

public interface SettingsRepository {
}
