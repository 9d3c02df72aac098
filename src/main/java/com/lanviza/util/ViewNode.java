/*
 * A JSON object describing one view in a view tree, built with setters that each store one value
 * under a fixed key. A new node already holds an empty children array, and addChild appends nested
 * nodes to it, so a whole hierarchy serializes with toString. Every setter swallows JSONException,
 * so a value the JSON library rejects is simply not stored.
 */
package com.lanviza.util;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewNode extends JSONObject {
    public static final String KEY_TEXT = "text";
    public static final String KEY_CHILDREN = "children";
    public static final String KEY_NAME = "name";
    public static final String KEY_X = "x";
    public static final String KEY_Y = "y";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_VISIBILITY = "visibility";
    public static final String KEY_ENABLED = "enabled";
    public static final String KEY_FOCUSABLE = "focusable";
    public static final String KEY_ALPHA = "alpha";
    public static final String KEY_ID = "id";
    public static final String KEY_CONTENT_DESCRIPTION = "contentDescription";

    /**
     * The children key is present from the start so addChild can always fetch the array.
     */
    public ViewNode() {
        super();
        try {
            put(KEY_CHILDREN, new JSONArray());
        } catch (JSONException e) {
        }
    }

    public void setName(String name) {
        try {
            put(KEY_NAME, name);
        } catch (JSONException e) {
        }
    }

    public void setY(int y) {
        try {
            put(KEY_Y, y);
        } catch (JSONException e) {
        }
    }

    public void setWidth(int width) {
        try {
            put(KEY_WIDTH, width);
        } catch (JSONException e) {
        }
    }

    public void setHeight(int height) {
        try {
            put(KEY_HEIGHT, height);
        } catch (JSONException e) {
        }
    }

    /**
     * Stores the name of a View visibility constant. A value not in visibilityNames maps to null,
     * and put with a null value removes the key instead of storing it.
     */
    public void setVisibility(int visibility) {
        try {
            put(KEY_VISIBILITY, visibilityNames.get(visibility));
        } catch (JSONException e) {
        }
    }

    public void setId(int viewId) {
        try {
            put(KEY_ID, viewId);
        } catch (JSONException e) {
        }
    }

    public void setX(int x) {
        try {
            put(KEY_X, x);
        } catch (JSONException e) {
        }
    }

    public void setText(String text) {
        try {
            put(KEY_TEXT, text);
        } catch (JSONException e) {
        }
    }

    public void setContentDescription(String contentDescription) {
        try {
            put(KEY_CONTENT_DESCRIPTION, contentDescription);
        } catch (JSONException e) {
        }
    }

    /**
     * Appends to the existing array in place; the second put stores that same array again. If the
     * key has been overwritten with a non-array value, getJSONArray throws and the child is
     * dropped.
     */
    public void addChild(JSONObject child) {
        try {
            JSONArray arr = getJSONArray(KEY_CHILDREN);
            arr.put(child);
            put(KEY_CHILDREN, arr);
        } catch (JSONException e) {
        }
    }

    public void setEnabled(boolean enabled) {
        try {
            put(KEY_ENABLED, enabled);
        } catch (JSONException e) {
        }
    }

    /**
     * The float widens to double; a NaN or infinite alpha makes put throw, so no alpha is stored.
     */
    public void setAlpha(float alpha) {
        try {
            put(KEY_ALPHA, alpha);
        } catch (JSONException e) {
        }
    }

    public void setFocusable(boolean focusable) {
        try {
            put(KEY_FOCUSABLE, focusable);
        } catch (JSONException e) {
        }
    }

    /**
     * Per-instance map from the View visibility ints to their names, filled by an
     * anonymous-subclass initializer. As a field initializer, it is set before the constructor
     * body runs, so setVisibility can use it at any time after construction.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap visibilityNames = new HashMap() {{
        put(View.VISIBLE, "VISIBLE");
        put(View.GONE, "GONE");
        put(View.INVISIBLE, "INVISIBLE");
    }};
}
