/*
 * Subclass whose onText ignores the text it is given.
 */
package app.core;

public class TextHandler extends BaseTextHandler {
    public void onText(String text) {
    }
}
