/*
 * Pins FormatUtils' unit boundaries. Speeds switch unit at each power of 1024 and use one decimal.
 * Sizes switch at the same points without a space, drop the decimal above 100 and use two decimals
 * for GB.
 */
package com.tools.network.master.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.tools.network.master.util.FormatUtils.formatSize;
import static com.tools.network.master.util.FormatUtils.formatSpeed;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {
    /**
     * K, M and G are 1024, 1024² and 1024³, so K - 1 is the largest value still printed in bytes.
     */
    private static final long K = 1024L, M = K * K, G = M * K;

    @Test
    public void speedUnitsChangeAtEach1024() {
        assertEquals("1023 B/s", formatSpeed(K - 1));
        assertEquals("1.0 KB/s", formatSpeed(K));
        assertEquals("1.0 MB/s", formatSpeed(M));
        assertEquals("1.0 GB/s", formatSpeed(G));
    }

    @Test
    public void sizeUnitsChangeAtEach1024AndDropTheDecimalAbove100() {
        assertEquals("1023B", formatSize(K - 1));
        assertEquals("1.0KB", formatSize(K));
        assertEquals("101KB", formatSize(101 * K));
        assertEquals("1.0MB", formatSize(M));
        assertEquals("150MB", formatSize(150 * M));
        assertEquals("1.00GB", formatSize(G));
    }
}
