package app.net;

/**
 * Process-wide listener held by the Application; it declares no callbacks of its own.
 */
public interface AppListener {
}
