/*
 * Configures the shared native ad manager for the result position by supplying its position name,
 * the Facebook and AdMob unit names and IDs, and a cache time for each network.
 */
package com.tools.network.master.ad.manager;

import com.tools.network.master.ad.base.NativeBaseAdManager;

import java.util.concurrent.TimeUnit;

import static com.tools.network.master.ad.data.AdConstant.AD_POS_RESULT;
import static com.tools.network.master.ad.data.AdConstant.AD_UNIT_RESULT_AM;
import static com.tools.network.master.ad.data.AdConstant.AD_UNIT_RESULT_AM_ID;
import static com.tools.network.master.ad.data.AdConstant.AD_UNIT_RESULT_FB;
import static com.tools.network.master.ad.data.AdConstant.AD_UNIT_RESULT_FB_ID;

public class NativeResultAdManager extends NativeBaseAdManager {
    private static NativeResultAdManager instance;

    /**
     * Creates the single manager on the first call and returns it after that.
     */
    public static NativeResultAdManager instance() {
        if (instance == null) {
            synchronized (NativeResultAdManager.class) {
                instance = new NativeResultAdManager();
            }
        }
        return instance;
    }

    /**
     * Fills in the protected fields of NativeBaseAdManager with the result constants from
     * AdConstant. Both cache times are TimeUnit.MINUTES.toMillis(1) = 60000 ms.
     */
    @Override
    protected void initData() {
        //ad position
        AD_POS = AD_POS_RESULT;
        //FB ad unit
        AD_UNIT_FB = AD_UNIT_RESULT_FB;
        AD_UNIT_FB_ID = AD_UNIT_RESULT_FB_ID;
        FB_CACHE_TIME = TimeUnit.MINUTES.toMillis(1);
        //admob ad unit
        AD_UNIT_AM = AD_UNIT_RESULT_AM;
        AD_UNIT_AM_ID = AD_UNIT_RESULT_AM_ID;
        AM_CACHE_TIME = TimeUnit.MINUTES.toMillis(1);
    }
}
