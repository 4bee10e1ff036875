package com.tools.network.master.ad.event;

import android.util.Log;

import com.tools.network.master.util.Analytics;

public class AdEvent {
    /**
     * Appended to every position to form the analytics event name, e.g. pos_result becomes
     * pos_result_ev.
     */
    private static final String AD_EVENT_VERSION = "_ev";

    /**
     * position show case event
     *
     * @param pos      position
     * @param showCase case like: no_network、ad_removed、no_fill、show_fb etc
     */
    public static void logPosEvent(String pos, String showCase) {
        try {
            // The event name is position plus suffix, and show_case is the parameter key.
            Analytics.logEventWithParam(pos + AD_EVENT_VERSION, "show_case", showCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ad unit event
     *
     * @param pos   position
     * @param unit  ad unit
     * @param event click、close
     */
    public static void logUnitEvent(String pos, String unit, String event) {
        try {
            // The unit name is the key and the event its value, so one event name per position
            // covers every unit.
            Analytics.logEventWithParam(pos + AD_EVENT_VERSION, unit, event);
            Log.e(pos + AD_EVENT_VERSION, "unit: " + unit + " event:" + event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logUnitErrorEvent(String pos, String unit, String error) {
        try {
            // Errors go under unit + "_error", e.g. unit_inter_am_error, which keeps them apart
            // from the unit's own key.
            Analytics.logEventWithParam(pos + AD_EVENT_VERSION, unit + "_error", error);
            Log.e(pos + AD_EVENT_VERSION, "unit: " + unit + " error:" + error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * log admob AD show type:install image、content image、install media view、content media view
     *
     * @param pos        position
     * @param adNativeType AD native type
     * @param value      event value
     */
    public static void logAdmobAdNativeType(String pos, String adNativeType, String value) {
        try {
            // The key is adNativeType + "_type", e.g. install_image_type.
            Analytics.logEventWithParam(pos + AD_EVENT_VERSION, adNativeType + "_type", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * AD显示情况
     */
    public interface PosShowCase {
        /**
         * Values passed as show_case to logPosEvent.
         */
        String NO_NETWORK = "no_network";
        String AD_REMOVED = "ad_removed";
        String NO_FILL = "no_fill";
        String SHOW_FB = "show_fb";
        String SHOW_AM = "show_am";
        String SHOW_AM_HOME = "show_am_home";
        String TIME_LIMITED = "time_limited";

    }

    public interface UnitEventCase {
        /**
         * Values passed as the event argument of logUnitEvent.
         */
        String REQUEST = "request";
        String LOAD = "load";
        String ERROR = "error";
        String SHOW = "show";
        String CLICK = "click";
        String CLOSE = "close";
    }

    /**
     * admob ad native type : install image、content image、install media view、content media view
     */
    public interface AdmobNativeType {
        String INSTALL_IMAGE = "install_image";
        String INSTALL_MEDIA_VIEW= "install_media_view";
        String CONTENT_IMAGE = "content_image";
        String CONTENT_MEDIA_VIEW= "content_media_view";

    }
}
