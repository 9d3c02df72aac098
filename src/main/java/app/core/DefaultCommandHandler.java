/*
 * Adds nothing to BaseCommandHandler and, being final, is used as is.
 */
package app.core;

public final class DefaultCommandHandler extends BaseCommandHandler { }
