/*
 * Runnable that captures an event's namespace, name, value and timestamp and later passes them
 * unchanged to the owner's put method; the namespace is stored as key and the name as tag.
 */
package app.core;

public final class PutTask implements Runnable {
  public MeasurementService owner;
  public String key;
  public String tag;
  public Object value;
  public long timestamp;

  @Override
  public final void run() {
    owner.put(key, tag, value, timestamp);
  }

  public PutTask(MeasurementService owner, String eventNamespace, String eventName, Object eventValue, long timestamp) {
    this.owner = owner;
    this.key = eventNamespace;
    this.tag = eventName;
    this.value = eventValue;
    this.timestamp = timestamp;
  }
}
