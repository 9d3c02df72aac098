/*
 * Tells an array pool how to handle byte[]: length as size, one byte per element, newArray for
 * fresh arrays and ByteArrayPool as the tag.
 */
package app.core;

public final class ByteArrayAdapter implements ArrayAdapter<byte[]> {
    @Override
    public final int sizeOf(Object obj) {
        return ((byte[]) obj).length;
    }

    @Override
    public final Object newArray(int i) {
        return new byte[i];
    }

    @Override
    public final int getElementSize() {
        return 1;
    }

    @Override
    public final String getTag() {
        return "ByteArrayPool";
    }
}
