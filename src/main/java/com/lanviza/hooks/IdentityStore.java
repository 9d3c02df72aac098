package com.lanviza.hooks;

import java.util.ArrayList;
import java.util.List;

/**
 * The session tags sent with the start request.
 */
public class IdentityStore {
    public final List<String> filters = new ArrayList<String>();

    public List<String> getFilters() {
        return filters;
    }
}
