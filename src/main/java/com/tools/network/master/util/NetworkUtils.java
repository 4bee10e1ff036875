/*
 * Static network and display helpers. The connectivity checks all go through getNetworkType, where
 * -1 stands for offline. The Wi-Fi helpers read the application context's WifiManager. The rest
 * convert ad error codes to text and dp or sp values to pixels.
 */
package com.tools.network.master.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.TypedValue;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public final class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * The ConnectivityManager type of the active network, e.g. TYPE_WIFI, or -1 when offline.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected still counts as offline.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isOnline(Context context) {
        return getNetworkType(context) != -1;
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /**
     * The SSID of the current Wi-Fi connection without its quotes, or null.
     */
    public static String getWifiName(Context context) {
        WifiInfo info = wifiInfo(context);
        String ssid = info == null ? null : info.getSSID();
        // The length check keeps a lone quote character from being cut with substring(1, 0), which
        // would throw.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The Wi-Fi address on Wi-Fi, else the first IPv4 address of an interface that is up and not
     * loopback; null when there is none.
     */
    public static String getInternalIp(Context context) {
        if (getNetworkType(context) == ConnectivityManager.TYPE_WIFI) {
            WifiInfo info = wifiInfo(context);
            // An IP address of 0 is treated as unknown and falls through to scanning the
            // interfaces.
            int ip = info == null ? 0 : info.getIpAddress();
            if (ip != 0) {
                // The int holds the address with its first octet in the lowest byte, so the lowest
                // byte is printed first. Masking each shift with 0xff drops the sign extension of
                // a negative int.
                return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
            }
        }
        try {
            // Interfaces and addresses are checked in enumeration order, and IPv6 addresses are
            // skipped. Any failure while listing is logged and ends in null.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens a market: link in the store app; a device that cannot open it is only logged.
     */
    public static void openMarket(Context context, String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start
            // the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text for AdMob's AdRequest.ERROR_CODE_* values (0 internal, 1 invalid request, 2 network,
     * 3 no fill).
     */
    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 0:
                return "Internal error";
            case 1:
                return "Invalid request";
            case 2:
                return "Network error";
            case 3:
                return "No fill";
            default:
                // Codes outside 0 to 3 still give a message that carries the raw code.
                return "Unknown error " + errorCode;
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Rounded to whole pixels, for example 4 dp at density 2 gives 8.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static float spToPx(Context context, float sp) {
        // Not rounded, and it follows the user's font scale as well as the density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
