package config;

/** How a screen is shown (its toolbar and chrome); null leaves the screen to install its own. */
public class ScreenConfig {
}
