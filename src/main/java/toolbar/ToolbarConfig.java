package toolbar;

/** The toolbar a screen asks its host for; null leaves the screen to install its own. */
public class ToolbarConfig {
}
