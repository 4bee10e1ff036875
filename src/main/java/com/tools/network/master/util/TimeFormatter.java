/*
 * Formats millisecond timestamps with SimpleDateFormat in the default locale. It chooses a 12- or
 * 24-hour pattern from the system setting and can compute today's time at a given hour.
 */
package com.tools.network.master.util;

import android.provider.Settings;

import com.tools.network.master.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatter {
    public static final String TWELVE_HOUR_FORMAT = "hh a";
    public static final String SHORT_TWELVE_HOUR_FORMAT = "h:mm a";
    public static final String TWENTY_FOUR_HOUR_FORMAT = "HH:mm";

    public static String formatTime(long timeInMillis, String format) {
        return formatTimeInZone(timeInMillis, format, null);
    }

    public static String formatTimeInZone(long timeInMillis, String format, TimeZone timeZone) {
        // A new SimpleDateFormat is made on each call, because one instance must not be used by
        // several threads at once.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // A null timeZone leaves the formatter in the device's default zone.
        if (timeZone != null) {
            dateFormat.setTimeZone(timeZone);
        }
        return dateFormat.format(calendar.getTime());
    }

    public static String formatClock(long timeInMillis) {
        if (is12HourClock()) {
            return formatTime(timeInMillis, SHORT_TWELVE_HOUR_FORMAT);
        }
        return formatTime(timeInMillis, TWENTY_FOUR_HOUR_FORMAT);
    }

    public static boolean is12HourClock() {
        // Only the exact value "12" selects the 12-hour pattern; a null or any other setting falls
        // back to 24-hour.
        if ("12".equals(Settings.System.getString(App.getInstance().getContentResolver(), Settings.System.TIME_12_24))) {
            return true;
        }
        return false;
    }

    public static long getMillisAtHour(int hour) {
        // Example: hour 9 gives 09:00:00.000 today in the default zone; under the lenient
        // Calendar, an hour of 25 rolls over into the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
