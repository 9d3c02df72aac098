/*
 * Abstract base for diff callbacks: a Comparator orders items, subclasses decide item identity and
 * content equality, and ListUpdateCallback receives change notifications. getChangePayload returns
 * null unless a subclass overrides it.
 */
package app.core;

import android.support.v7.util.ListUpdateCallback;

import java.util.Comparator;

public abstract class DiffCallback<T2> implements Comparator<T2>, ListUpdateCallback {
  public abstract boolean areContentsTheSame(T2 oldItem, T2 newItem);

  public abstract boolean areItemsTheSame(T2 item1, T2 item2);

  @Override
  public abstract int compare(T2 o1, T2 o2);

  public Object getChangePayload(T2 oldItem, T2 newItem) {
    return null;
  }

  public abstract void onChanged(int position, int count);

  @Override
  public abstract void onChanged(int position, int count, Object payload);
}
