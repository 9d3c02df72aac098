package app.core;

import com.melrivio.carshare.config.BuildConfigurationUtils;

import java.util.Locale;

/**
 * Distances for display, in the configured distance system ("imperial" or metric).
 */
public final class DistanceFormatter {

    public static final double METRES_PER_MILE = 1609.344;
    public static final double FEET_PER_METRE = 3.28084;

    private DistanceFormatter() {
    }

    public static boolean isImperial() {
        String system = BuildConfigurationUtils.getConfiguration().getUi().getDistanceSystem();
        return system != null && system.equalsIgnoreCase("imperial");
    }

    /**
     * A distance under minMetres reads as "< minMetres": format(5, 20) gives "< 20 m". Metric
     * shows metres under 1 km and kilometres with one decimal above; imperial shows feet under a
     * tenth of a mile and miles with one decimal above.
     */
    public static String format(double metres, double minMetres) {
        boolean below = metres < minMetres;
        double value = below ? minMetres : metres;
        String text;
        if (isImperial()) {
            double miles = value / METRES_PER_MILE;
            text = miles < 0.1
                    ? String.format(Locale.getDefault(), "%d ft", Math.round(value * FEET_PER_METRE))
                    : String.format(Locale.getDefault(), "%.1f mi", miles);
        } else {
            text = value < 1000
                    ? String.format(Locale.getDefault(), "%d m", Math.round(value))
                    : String.format(Locale.getDefault(), "%.1f km", value / 1000);
        }
        return below ? "< " + text : text;
    }

    /**
     * Metres as a plain number in the configured system's long unit (miles or kilometres).
     */
    public static String convert(double metres) {
        return String.valueOf(isImperial() ? metres / METRES_PER_MILE : metres / 1000);
    }
}
