/*
 * Numbers five JsonToken constants by ordinal, from STRING as 1 through BEGIN_ARRAY as 5, so code
 * can branch on them whatever the enum order; every other token stays 0.
 */
package app.core;

import android.util.JsonToken;

public class JsonTokenMap {
    // Maps each JsonToken ordinal to a switch case index
    public static final int[] $SwitchMap$android$util$JsonToken = new int[JsonToken.values().length];

    static {
        // Each slot is set in its own try, so a constant missing at run time raises
        // NoSuchFieldError and leaves only that slot at 0, while class setup goes on.
        try {
            $SwitchMap$android$util$JsonToken[JsonToken.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$android$util$JsonToken[JsonToken.NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$android$util$JsonToken[JsonToken.BEGIN_OBJECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$android$util$JsonToken[JsonToken.BOOLEAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$android$util$JsonToken[JsonToken.BEGIN_ARRAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
