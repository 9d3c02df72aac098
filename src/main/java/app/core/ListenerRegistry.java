/*
 * Stores requests by key in two maps, one for priority requests and one for the rest. Each
 * request's own priority flag picks the map.
 */
package app.core;

import com.bumptech.glide.load.Key;
import java.util.HashMap;
import java.util.Map;

public final class ListenerRegistry {
  public final Map<Key, Request<?>> regularEntries = new HashMap<>();
  public final Map<Key, Request<?>> priorityEntries = new HashMap<>();

  public final Map<Key, Request<?>> mapFor(boolean priority) {
    return priority ? priorityEntries : regularEntries;
  }

  public void remove(Key key, Request<?> request) {
    Map<Key, Request<?>> map = mapFor(request.priority);
    // Removes the entry only when the stored value equals the given request, so a newer request
    // put under the same key stays in place.
    if (request.equals(map.get(key))) {
      map.remove(key);
    }
  }

  public void put(Key key, Request<?> request) {
    mapFor(request.priority).put(key, request);
  }
}
