package app.core;

import com.mapbox.turf.TurfConversion;

import java.util.HashMap;
import java.util.Map;

/**
 * Earth radius per length unit, and angle helpers.
 */
public final class GeoMath {

  public static final Map<String, Double> UNIT_FACTORS = new HashMap<>();

  static {
    UNIT_FACTORS.put("metres", 6373000.0);
    UNIT_FACTORS.put("kilometres", 6373.0);
    UNIT_FACTORS.put("miles", 3960.0);
  }

  private GeoMath() {
  }

  public static double degreesToRadians(double degrees) {
    return TurfConversion.degreesToRadians(degrees);
  }

  /**
   * Wraps x into [min, max): wrap(190, -180, 180) is -170.
   */
  public static double wrap(double x, double min, double max) {
    if (x >= min && x < max) {
      return x;
    }
    double range = max - min;
    return ((x - min) % range + range) % range + min;
  }
}
