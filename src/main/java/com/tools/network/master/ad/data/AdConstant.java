/*
 * Shared constants for the ad code: platform tags, position and unit names, the unit IDs handed to
 * the SDKs, AdMob native type codes and load-source codes.
 */
package com.tools.network.master.ad.data;

public class AdConstant {
    public static final String AD_PLATFORM_FB = "fb";
    public static final String AD_PLATFORM_AM = "am";

    //result ad
    public static final String AD_POS_RESULT = "pos_result";
    /**
     * Unit names are the keys compared with event units and logged as units. The matching *_ID
     * constants are the IDs passed to the ad SDKs.
     */
    public static final String AD_UNIT_RESULT_FB = "unit_result_fb";
    public static final String AD_UNIT_RESULT_AM = "unit_result_am";
    public static final String AD_UNIT_RESULT_FB_ID = "YOUR_FB_RESULT_PLACEMENT_ID";//ads unit id
    public static final String AD_UNIT_RESULT_AM_ID = "YOUR_ADMOB_RESULT_UNIT_ID";//ads unit id

    //interstitial ad
    public static final String AD_POS_INTERSTITIAL = "pos_interstitial";
    public static final String AD_UNIT_INTER_FB = "unit_inter_fb";
    public static final String AD_UNIT_INTER_AM = "unit_inter_am";
    public static final String AD_UNIT_INTER_FB_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";//ads unit id
    public static final String AD_UNIT_INTER_AM_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";//ads unit id

    //AdMob AD type
    public static final int AD_AM_TYPE_INSTALL = 1;
    public static final int AD_AM_TYPE_CONTENT = 2;

    //AD load source
    public static final int AD_LOADED_FROM_NEW = 1;
    public static final int AD_LOADED_FROM_CACHE = 2;
}
