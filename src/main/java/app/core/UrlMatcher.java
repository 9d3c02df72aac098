package app.core;

import android.content.Context;
import android.text.TextUtils;

/**
 * Small string helpers for page URLs and texts.
 */
public final class UrlMatcher {

  private static final StringBuilder[] POOL = new StringBuilder[4];

  private UrlMatcher() { }

  /**
   * True when a configured page url is set and the full url starts with it.
   */
  public static boolean matches(String fullUrl, String pageUrl, Context context) {
    return !TextUtils.isEmpty(pageUrl) && fullUrl != null && fullUrl.startsWith(pageUrl);
  }

  /**
   * Name used in the web view's user agent.
   */
  public static String resolve(String name) {
    return name;
  }

  /**
   * Collapses runs of white space (also non-breaking spaces) to one plain space.
   */
  public static String normalize(String text) {
    return text == null ? "" : text.replaceAll("[\\s\\u00A0]+", " ").trim();
  }

  public static synchronized StringBuilder obtain() {
    for (int i = 0; i < POOL.length; i++) {
      if (POOL[i] != null) {
        StringBuilder sb = POOL[i];
        POOL[i] = null;
        return sb;
      }
    }
    return new StringBuilder();
  }

  public static synchronized void release(StringBuilder sb) {
    sb.setLength(0);
    for (int i = 0; i < POOL.length; i++) {
      if (POOL[i] == null) {
        POOL[i] = sb;
        return;
      }
    }
  }
}
