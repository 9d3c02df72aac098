package app.core;

public final class RetryPolicy {
  public final int maxAttempts;
  public final int backoff;

  public RetryPolicy(int maxAttempts, int backoff) {
    // Non-positive values fall back to 5 attempts
    this.maxAttempts = maxAttempts <= 0 ? 5 : maxAttempts;
    // backoff is kept as given, unlike maxAttempts; zero and negatives pass through.
    this.backoff = backoff;
  }
}
