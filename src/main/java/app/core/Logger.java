package app.core;

/**
 * String building helpers behind the toString methods and log texts: each joins its parts in order.
 */
public final class Logger {

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder message(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder begin(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder join(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static void append(StringBuilder sb, Object first, String second, String third) {
        sb.append(first).append(second).append(third);
    }

    public static String append(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendToString(StringBuilder sb, Object first, String second, String third) {
        return sb.append(first).append(second).append(third).toString();
    }

    public static String end(StringBuilder sb, Object first, String second, String third) {
        return sb.append(first).append(second).append(third).toString();
    }

    public static String joinTo(StringBuilder sb, Object first, String second, String third) {
        return sb.append(first).append(second).append(third).toString();
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String log(String text, int value) {
        return text + value;
    }

    /** Text with its leading and trailing blanks removed. */
    public static String normalize(String text) {
        return text.trim();
    }
}
