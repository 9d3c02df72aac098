/*
 * Callback contract for receiving single user attributes, whole attribute maps and user ids.
 */
package com.lanviza;

import java.util.HashMap;

public interface AttributeListener {
    void onAttribute(String name, String value);
    void onAttributes(HashMap attributes);
    void onUserId(String userId);
}
