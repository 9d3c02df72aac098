package app.core;

import android.content.res.Resources;

/** Validate something in a particular way. */
public interface Validator<T> {

  String validate(T item, Resources resources);
}
