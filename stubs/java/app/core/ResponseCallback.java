package app.core;

import java.util.List;
import java.util.Map;

/**
 * Compile-only stand-in for the measurement service's internal network response callback, used
 * only by the unreached GA cluster of app.core (copies of Google measurement-service internals):
 * DelegatingCallback. Members are the ones those files use; nothing in the app reaches it.
 */
public interface ResponseCallback {
  void onResponse(String result, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
