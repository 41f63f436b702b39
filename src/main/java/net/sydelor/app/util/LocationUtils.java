/*
 * Rounds a coordinate to a fixed number of decimal places, six by default.
 */
package net.sydelor.app.util;

public class LocationUtils {

    private static final int DEFAULT_PRECISION = 6;

    public static double getFormattedLocationData(double rawLocationData, int precision) {
        double pow = Math.pow(10, precision);
        // For example, 12.3456789 with precision 6 becomes 12345678.9, rounds to 12345679, then
        // divides back to 12.345679.
        return (double) Math.round(rawLocationData * pow) / pow;
    }

    public static double getFormattedLocationData(double rawLocationData) {
        return getFormattedLocationData(rawLocationData, DEFAULT_PRECISION);
    }
}
