/*
 * Checks whether a buffer is exactly the two-byte rawFrameHeader.
 */
package app.core;

import java.util.Arrays;

public class RawFrameMatcher2 implements CommandResponse {

    public static final byte[] rawFrameHeader = new byte[]{0x10, 0x00};

    public static boolean isRawFrameMatching(final byte[] lineBuffer) {
        // Length and content must both match, so a longer buffer that starts with the header
        // returns false, and so does null.
        return Arrays.equals(lineBuffer, rawFrameHeader);
    }
}
