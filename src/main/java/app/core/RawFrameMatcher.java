/*
 * Matches a byte array against FRAME_PREFIX using Arrays.equals, so it needs the same length and
 * content; a longer array starting with those bytes, or null, does not match.
 */
package app.core;

import java.util.Arrays;

public class RawFrameMatcher implements CommandResponse {
  public static final byte[] FRAME_PREFIX = new byte[]{0x00, 0x10};

  public static boolean isRawFrameMatching(byte[] toBeCompared) {
    return Arrays.equals(toBeCompared, FRAME_PREFIX);
  }
}
