/*
 * Resource id values held as compile-time int constants, which the compiler inlines into any code
 * that reads them.
 */
package app.core;

public final class ViewIds {
    public static final int content_box = 2131361925;
    public static final int tv_content = 2131362380;
    public static final int tv_dismiss = 2131362381;
    public static final int tv_skip = 2131362389;
    public static final int tv_title = 2131362390;
}
