package app.core;

import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces loaded from the app's font assets, keyed by style name (AppUtils2.loadFonts fills it).
 */
public final class FontCache {
    public static final FontCache INSTANCE = new FontCache();

    public enum Style { Normal, Bold, Italic, BoldItalic }

    public final HashMap<String, Typeface> typefaces = new HashMap<>();

    /** Null when no typeface was loaded for the style. */
    public Typeface getTypeface(Style style) {
        return typefaces.get(style.toString());
    }
}
