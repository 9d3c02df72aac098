/*
 * Holds a single static string that any code can read or replace.
 */
package app.core;

public class SharedStrings {

    public static String sharedValue;

}
