/*
 * Small string helpers for comma joining, hex and URL encoding and decoding, and email validation,
 * built on the JDK and Android TextUtils and Patterns.
 */
package com.lanviza.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

public class StringUtils {
    /**
     * Separates items with a bare comma and no space, e.g. the list a, b, c gives a,b,c. An empty
     * list gives the empty string, and null elements appear as null.
     */
    public static String join(List list) {
        StringBuilder sb = new StringBuilder();
        boolean append = false;
        for (Object o : list) {
            if (append) {
                sb.append(',');
            }
            sb.append(o);
            append = true;
        }
        return sb.toString();
    }

    /**
     * Turns each backslash-x escape with two hex digits into a percent escape, then URL-decodes
     * the whole string as UTF-8. Because URLDecoder is used, a plus sign also becomes a space. If
     * decoding throws, the string is returned with the percent substitution already applied.
     */
    public static String unescapeHex(String hexString) {
        try {
            hexString = hexString.replaceAll("\\\\x([0-9a-fA-F][0-9a-fA-F])", "%$1");
            hexString = URLDecoder.decode(hexString, "UTF-8");
        } catch (Exception e) {
        }
        return hexString;
    }

    /**
     * Produces the same output as join.
     */
    public static String joinList(List list) {
        StringBuilder sb = new StringBuilder();
        boolean append = false;
        for (Object o : list) {
            if (append) {
                sb.append(',');
            }
            append = true;
            sb.append(o);
        }
        return sb.toString();
    }

    public static String joinArray(String[] array) {
        return join(Arrays.asList(array));
    }

    public static String urlEncode(String string) {
        try {
            return URLEncoder.encode(string, "UTF-8");
        } catch (Throwable t) {
            return null;
        }
    }

    public static String toHex(byte[] array) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, so every
            // byte yields exactly two lowercase digits: 0x0A becomes 10a, then 0a.
            String hex = Integer.toString((array[i] & 0xFF) + 0x100, 16).substring(1);
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * Null or empty input is rejected before the Android email pattern is applied.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
