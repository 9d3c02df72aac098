package app.core;

/**
 * Compile-only stand-in for Play services' client settings as the unreached LocationClientFactory
 * names them. Nothing in the app reaches it.
 */
public class ApiClientSettings {
}
