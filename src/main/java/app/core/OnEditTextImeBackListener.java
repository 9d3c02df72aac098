package app.core;

/**
 * Marks the listener a SATAutoCompleteTextView notifies when Back closes the keyboard.
 */
public interface OnEditTextImeBackListener {
}
