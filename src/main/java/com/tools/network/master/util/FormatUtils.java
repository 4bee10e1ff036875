/*
 * Turns byte counts and byte rates into short text using powers of 1024, with Locale.US so the
 * decimal mark is always a dot; formatNumber applies a caller's DecimalFormat pattern in the given
 * locale.
 */
package com.tools.network.master.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class FormatUtils {

    public static String formatSpeed(long speed) {
        // Example: 1,572,864 is at least 1024 squared, so it prints as 1.5 MB/s; values below
        // 1024, negatives included, print as whole B/s.
        if (speed >= 1024L * 1024L * 1024L) {
            return String.format(Locale.US, "%.1f GB/s", (float) speed / (1024L * 1024L * 1024L));
        }
        if (speed >= 1024L * 1024L) {
            return String.format(Locale.US, "%.1f MB/s", (float) speed / (1024L * 1024L));
        }
        if (speed >= 1024L) {
            return String.format(Locale.US, "%.1f KB/s", (float) speed / 1024L);
        }

        return String.format(Locale.US, "%d B/s", speed);
    }

    public static String formatSize(long size) {
        // size in bytes
        if (size >= 1024L * 1024L * 1024L) {
            return String.format(Locale.US, "%.2fGB", size / (1024f * 1024f * 1024f));
        }
        if (size >= 1024L * 1024L) {
            float f = size / (1024f * 1024f);
            // Example: 157,286,400 bytes is 150.0 MB, which is over 100, so it prints as 150MB;
            // 52,428,800 bytes prints as 50.0MB.
            return String.format(Locale.US, f > 100 ? "%.0fMB" : "%.1fMB", f);
        }
        if (size >= 1024L) {
            float f = size / 1024f;
            return String.format(Locale.US, f > 100 ? "%.0fKB" : "%.1fKB", f);
        }

        return String.format(Locale.US, "%dB", size);
    }

    public static String formatNumber(String pattern, double value, Locale locale) {
        // The cast expects the locale's number format to be a DecimalFormat; if it is not, a
        // ClassCastException is thrown.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        decimalFormat.applyPattern(pattern);
        return decimalFormat.format(value);
    }
}
