package app.core;

import java.util.HashMap;
import java.util.Set;

public final class ResponseCodeMap extends HashMap<Integer, Set<Integer>> {

    // Codes are registered without an associated set
    {
        // get returns null for these codes and for absent ones alike; use containsKey.
        put(102, null);
        put(190, null);
        put(412, null);
    }
}
