/*
 * Declares one method that writes data of type T to a File using Glide Options and returns a
 * boolean.
 */
package app.core;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileSerializer<T> {
   boolean serializeTo(T data, File file, Options options);
}
