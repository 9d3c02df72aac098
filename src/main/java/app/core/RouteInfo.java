package app.core;

import java.util.List;

/**
 * A named route: its points and its steps.
 */
public class RouteInfo {
  public final String name;
  public final List<GeoCoordinate> points;
  public final List<String> steps;

  public RouteInfo(String name, List<GeoCoordinate> points, List<String> steps) {
    this.name = name;
    this.points = points;
    this.steps = steps;
  }

  public static class Builder {
    public String name;
    public List<GeoCoordinate> points;
    public List<String> steps;

    public Builder setPoints(List<GeoCoordinate> points) {
      this.points = points;
      return this;
    }

    public RouteInfo build() {
      return new RouteInfo(name, points, steps);
    }
  }
}
