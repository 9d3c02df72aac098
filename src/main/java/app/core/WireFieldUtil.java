package app.core;

import java.io.IOException;

public final class WireFieldUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final String[] EMPTY_STRINGS = new String[0];

    // Counts consecutive fields carrying the given tag, then rewinds the reader to where it started.
    public static final int countRepeated(WireReader wireReader, int i) throws IOException {
        int position = wireReader.getPosition();
        wireReader.skipField(i);
        // Starts at 1 because the field at the current position is skipped first; the reader must
        // be positioned on a field with tag i.
        int i2 = 1;
        while (wireReader.peekTag() == i) {
            wireReader.skipField(i);
            i2++;
        }
        wireReader.rewind(position, i);
        return i2;
    }
}
