/*
 * Empty interface holding an empty nested Handler marker interface.
 */
package app.core;

public interface EventHandlers {

  interface Handler {

  }
}
