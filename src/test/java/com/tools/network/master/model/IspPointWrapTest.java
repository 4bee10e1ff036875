package com.tools.network.master.model;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class IspPointWrapTest {
    private static final Gson GSON = new Gson();

    @Test
    public void textsComeFromTheirModelAndAreNullWithoutIt() {
        IPModel ip = GSON.fromJson("{\"status\":\"success\",\"country\":\"China\",\"city\":\"Beijing\","
                + "\"isp\":\"Unicom\",\"lat\":39.9,\"lon\":116.4,\"query\":\"1.2.3.4\"}", IPModel.class);
        TestPointModel point = GSON.fromJson("{\"errNum\":0,\"errMsg\":\"success\","
                + "\"retData\":{\"id\":\"42\",\"url\":\"http://www.speedtest.cn/\"}}", TestPointModel.class);
        IspPointWrap wrap = new IspPointWrap(ip, point);
        assertEquals("China Telecom", wrap.getTestPointIsp());
        assertEquals("Beijing", wrap.getTestPointCity());
        assertEquals("Unicom", wrap.getUserIsp());
        assertEquals("Lat: 39.9 Lon: 116.4", wrap.getUserLocation());
        assertEquals("1.2.3.4", wrap.getExternalIp());
        assertEquals("http://www.speedtest.cn/", wrap.getTestPointUrl());
        assertEquals("42", wrap.getTestPointID());

        IspPointWrap ipOnly = new IspPointWrap(ip, GSON.fromJson("{\"errNum\":1,\"errMsg\":\"fail\"}", TestPointModel.class));
        assertEquals("Beijing", ipOnly.getTestPointCity());
        assertNull(ipOnly.getTestPointUrl());
        assertNull(ipOnly.getTestPointID());

        IspPointWrap pointOnly = new IspPointWrap(null, point);
        assertEquals("42", pointOnly.getTestPointID());
        assertNull(pointOnly.getTestPointIsp());
        assertNull(pointOnly.getTestPointCity());
        assertNull(pointOnly.getUserIsp());
        assertNull(pointOnly.getUserLocation());
        assertNull(pointOnly.getExternalIp());
        assertNull(new IspPointWrap(null, null).getTestPointUrl());
    }
}
