package app.core;

/**
 * A screen part that handles the back key itself.
 */
public interface BackPressable {

    /**
     * @return true when the back key was consumed
     */
    boolean onBackPressed();
}
