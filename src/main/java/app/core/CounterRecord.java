package app.core;

import com.google.android.gms.common.internal.Preconditions;

public final class CounterRecord {

  public final String name;

  public final String key;

  public final long attempts;

  public final long successes;

  public final long offset;

  public final long limit;

  public final Long startTime;

  public final Long endTime;

  public final Boolean enabled;

  /**
   * Name and key must be non-empty, and attempts, successes and limit must be non-negative. Offset
   * may be negative, and the times and active state may be null.
   */
  public CounterRecord(String name, String key, long attempts,
      long successes, long offset, long limit, Long startTime,
      Long endTime, Boolean active) {
    Preconditions.checkNotEmpty(name);
    Preconditions.checkNotEmpty(key);
    Preconditions.checkArgument(attempts >= 0);
    Preconditions.checkArgument(successes >= 0);
    Preconditions.checkArgument(limit >= 0);

    this.name = name;
    this.key = key;
    this.attempts = attempts;
    this.successes = successes;
    this.offset = offset;
    this.limit = limit;
    this.startTime = startTime;
    this.endTime = endTime;
    this.enabled = active;
  }

  /**
   * Returns a copy with attempts and successes each increased by one.
   */
  public final CounterRecord advance() {
    // Both counts rise together, so their gap stays fixed; 3 attempts and 2 successes become 4 and
    // 3.
    return new CounterRecord(name, key, attempts + 1, successes + 1, offset, limit, startTime, endTime, enabled);
  }

  /**
   * Returns a copy with the given start time, end time and active state;
   * a false active state is stored as null.
   */
  public final CounterRecord withExtras(final Long startTime, final Long endTime,
      final Boolean active) {
    // Only FALSE is turned into null; null and TRUE pass through, so this copy never holds FALSE.
    final Boolean activeState = active != null && !active
        ? null
        : active;
    return new CounterRecord(name, key, attempts, successes, offset, limit, startTime, endTime,
        activeState);
  }

  /**
   * Returns a copy with the given offset.
   */
  public final CounterRecord withOffset(final long offset) {
    return new CounterRecord(name, key, attempts, successes, offset, limit, startTime, endTime, enabled);
  }

  /**
   * Returns a copy with the given limit.
   */
  public final CounterRecord withLimit(final long limit) {
    // A negative limit fails the constructor check, just as it would on construction.
    return new CounterRecord(name, key, attempts, successes, offset, limit, startTime, endTime, enabled);
  }
}
