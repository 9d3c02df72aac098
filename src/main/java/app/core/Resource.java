/*
 * Typed resource that exposes its value, class and size and can be recycled.
 */
package app.core;

public interface Resource<Z> {
   Class<Z> getResourceClass();

   Z get();

   int getSize();

   void recycle();
}
