package app.core;

/**
 * A damage editor page holding user input, so leaving it asks for confirmation first.
 */
public interface ReportPage {
}
