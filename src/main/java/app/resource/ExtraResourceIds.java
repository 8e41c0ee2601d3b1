/*
 * Holds two compile-time int constants whose names spell their values in hexadecimal.
 */
package app.resource;

public final class ExtraResourceIds {
  public static final int ID_7F0B002F = 2131427375;

  public static final int ID_7F0B0030 = 2131427376;
}
