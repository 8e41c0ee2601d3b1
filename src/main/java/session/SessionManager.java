package session;

/** The user's session. */
public class SessionManager {
}
