/*
 * Callback that receives one result, which may be of any type.
 */
package app.core;

public interface ResultListener {
  void onResult(Object result);
}
