package app.core;

/**
 * A marker image: a remote url, with a drawable used while it loads or when there is none.
 */
public class MarkerIcon {
  public String url;
  public int res;

  public MarkerIcon(String url, int res) {
    this.url = url;
    this.res = res;
  }
}
