/*
 * Implements SettingsRepository; the class body is empty, so it adds nothing.
 */
package settings;

public class SettingsRepositoryImpl implements SettingsRepository {
}
