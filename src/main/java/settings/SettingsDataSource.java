/*
 * Implements NetworkClient while declaring no fields or methods of its own.
 */
package settings;

import common.NetworkClient;

public class SettingsDataSource implements NetworkClient {
}
