/*
 * Keeps a user id and a bounded map of string attributes, and forwards each accepted change to an
 * AttributeListener. setAttribute enforces count and length limits and skips unchanged values,
 * while flushAttributes passes the whole live map to the listener.
 */
package com.lanviza;

import java.util.HashMap;

import app.core.Logger;

public class UserAttributes {

    public static final int MAX_ATTRIBUTE_COUNT = 64;
    public static final int MAX_KEY_LENGTH = 64;
    public static final int MAX_VALUE_LENGTH = 1024;

    /**
     * Called without a null check, so it must be non-null.
     */
    public final AttributeListener listener;

    public HashMap attributes = new HashMap();
    public String userId = null;
    public boolean enabled = true;

    public UserAttributes(AttributeListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
        // Setting a user id always re-enables tracking and notifies the listener, even if the id
        // is unchanged or null.
        setEnabled(true);
        this.userId = userId;
        listener.onUserId(userId);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void flushAttributes() {
        listener.onAttributes(attributes);
    }

    public boolean setAttribute(final String key, final String value) {
        if (key == null || value == null) {
            return false;
        }

        // The count cap is checked before the key, so once 64 keys exist even an update to an
        // existing key is refused.
        if (attributes.size() >= MAX_ATTRIBUTE_COUNT) {
            return false;
        }

        if (key.length() > MAX_KEY_LENGTH || value.length() > MAX_VALUE_LENGTH) {
            return false;
        }

        // complex stuff to ensure we don't add duplicate values
        if (attributes.containsKey(key)) {
            String oldValue = (String)attributes.get(key);
            // An equal value returns false without notifying, so callers can tell a no-op from a
            // change; a different value replaces the old one.
            if (oldValue.compareTo(value) == 0) {
                return false;
            }
        }

        attributes.put(key, value);
        listener.onAttribute(key, value);

        return true;
    }

    @Override
    public String toString() {
        return Logger.builder("UserId: ").append(getUserId()).append("\nattributes: ").append(attributes.toString()).toString();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAttribute(final String key) {
        return (String) attributes.get(key);
    }

    public String getUserId() {
        return userId;
    }
}
