package app.core;

/**
 * Format check of a ValidatedEditText on top of the required (non-empty) check.
 */
public enum ValidationType {
  NO_VALIDATION
}
