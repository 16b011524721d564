/*
 * Turns a byte count into kilobytes and divides by 1024 until the value is below 1024 or the unit
 * is TB. Negative counts are treated as 0, and 500 bytes gives "0.5KB".
 */
package common.format;

import java.util.Locale;

/** Formats a byte count as a number followed by a two-letter unit, e.g. "12.5MB" or "0.0KB". */
public final class SizeFormatter {
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    private SizeFormatter() {
    }

    public static String format(long bytes) {
        double value = Math.max(bytes, 0L) / 1024.0;
        int unit = 0;
        // The loop stops at TB: 2^50 bytes gives "1024.0TB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f", value) + UNITS[unit];
    }
}
