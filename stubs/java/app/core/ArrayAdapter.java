package app.core;

/**
 * Compile-only stand-in for Glide's package-private ArrayAdapterInterface, implemented by the
 * unreached ByteArrayAdapter (a copy of Glide's ByteArrayAdapter). Members are the ones its
 * callers use; nothing in the app reaches it.
 */
public interface ArrayAdapter<T> {
  int sizeOf(Object array);

  Object newArray(int length);

  int getElementSize();

  String getTag();
}
