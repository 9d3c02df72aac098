/*
 * Serializable holder for a string key and a string value.
 */
package app.core;

import java.io.Serializable;

public class StringPair implements Serializable {
  public String key;
  public String value;
}
