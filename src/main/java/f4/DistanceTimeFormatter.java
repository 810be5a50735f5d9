package f4;

/**
 * The app's distance and time formatters, in the default locale.
 */
public final class DistanceTimeFormatter {
    /**
     * A distance in km, e.g. 6.5 gives "6.5 km".
     */
    public static String formatKm(double km) {
        return String.format("%.1f km", km);
    }

    /**
     * A time in whole minutes, e.g. 20 gives "20 min".
     */
    public static String formatMinutes(double minutes) {
        return String.format("%.0f min", minutes);
    }

    /**
     * The pickup estimate from meters and seconds, e.g. 3500 and 720 give "3.5 km, 12 min".
     */
    public static String formatPickup(double meters, double seconds) {
        return formatKm(meters / 1000) + ", " + formatMinutes(seconds / 60);
    }
}
