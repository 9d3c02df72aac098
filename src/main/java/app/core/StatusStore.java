/*
 * Holds a current status and a pending value, publishing changes through two RxJava
 * BehaviorSubjects that replay the latest item to new subscribers. setValue only updates and emits
 * the pending value. publish turns that value into a non-reset entry, while reset emits a flagged
 * entry with label -1. Each of the two skips the emit when nothing would change.
 */
package app.core;

import io.reactivex.subjects.BehaviorSubject;

public class StatusStore {

  public class StatusEntry {

    public final Boolean flag;
    public final String label;

    private StatusEntry(final Boolean flag, final String value) {
      this.flag = flag;
      this.label = value;
    }

    @Override
    public boolean equals(final Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || StatusEntry.class != obj.getClass()) {
        return false;
      }

      final StatusEntry that = (StatusEntry) obj;
      return this.flag.equals(that.flag) && this.label.equals(that.label);
    }
  }

  public static final StatusStore INSTANCE = new StatusStore();

  public final BehaviorSubject<StatusEntry> entryListeners;
  public final BehaviorSubject<String> valueListeners;
  public StatusEntry current;
  public String value;

  public StatusStore() {
    this.entryListeners = BehaviorSubject.create();
    this.valueListeners = BehaviorSubject.create();
    this.current = null;
    this.value = "-1";
  }

  public void setValue(final String value) {
    this.value = value;

    valueListeners.onNext(value);
  }

  public void publish() {
    if (current != null && current.flag.equals(false) && current.label.equals(value)) {
      return;
    }

    current = new StatusEntry(false, value);

    entryListeners.onNext(current);
  }

  public void reset() {
    if (current != null && current.flag.equals(true)) {
      return;
    }

    current = new StatusEntry(true, "-1");

    entryListeners.onNext(current);
  }

  public String getValue() {
    // Reads the published entry, not the pending value: on a fresh store, setValue("5") without
    // publish still returns "-1".
    return (current == null) ? "-1" : current.label;
  }

  public void release() {
  }
}
