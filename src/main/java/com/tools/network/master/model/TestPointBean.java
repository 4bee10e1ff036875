/*
 * Data for one speed-test point. It has no setters and no constructor arguments, so its fields get
 * values only through reflection, such as the Gson mapping used by TestPointGroup and
 * TestPointModel. Equality and hash cover only part of the fields.
 */
package com.tools.network.master.model;

import android.support.v4.util.ObjectsCompat;

public class TestPointBean {
    private String id;
    private String title;
    private String url;
    private String ip;
    private String country;
    private String area;
    private String region;
    private String city;
    private String county;
    private String isp;
    private String status;
    private int count;
    private String download;
    private String upload;
    private String myip;
    private String belongto;
    private String isPrivate;
    private String path;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIp() {
        return ip;
    }

    public String getCountry() {
        return country;
    }

    public String getArea() {
        return area;
    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getIsp() {
        return isp;
    }

    public String getStatus() {
        return status;
    }

    /**
     * count is an int, so it reads 0 when never filled, while the String fields read null.
     */
    public int getCount() {
        return count;
    }

    public String getDownload() {
        return download;
    }

    public String getUpload() {
        return upload;
    }

    public String getMyip() {
        return myip;
    }

    public String getBelongto() {
        return belongto;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TestPointBean)) return false;

        TestPointBean bean = (TestPointBean) o;

        // Only ten fields are compared; title, count, download, upload, myip, belongto, isPrivate
        // and path are left out. Two beans that differ only in title are therefore equal.
        return ObjectsCompat.equals(id, bean.id) &&
                ObjectsCompat.equals(url, bean.url) &&
                ObjectsCompat.equals(ip, bean.ip) &&
                ObjectsCompat.equals(country, bean.country) &&
                ObjectsCompat.equals(area, bean.area) &&
                ObjectsCompat.equals(region, bean.region) &&
                ObjectsCompat.equals(city, bean.city) &&
                ObjectsCompat.equals(county, bean.county) &&
                ObjectsCompat.equals(isp, bean.isp) &&
                ObjectsCompat.equals(status, bean.status);
    }

    @Override
    public int hashCode() {
        // This must list exactly the fields that equals compares; adding a field to one and not
        // the other breaks HashMap and HashSet lookups.
        return ObjectsCompat.hash(id, url, ip, country, area, region, city, county, isp, status);
    }
}
