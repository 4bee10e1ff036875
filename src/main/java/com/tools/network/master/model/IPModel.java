package com.tools.network.master.model;

import android.support.v4.util.ObjectsCompat;

/**
 * The IP lookup's answer, filled by Gson. query is the address the lookup reports; on a failed
 * lookup status is "fail" and the other fields stay null or 0.
 */
public class IPModel {
    private String status;
    private String country;
    private String city;
    private String isp;
    private double lat;
    private double lon;
    private String query;

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getIsp() {
        return isp;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getIp() {
        return query;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IPModel)) return false;

        IPModel that = (IPModel) o;

        return Double.compare(lat, that.lat) == 0 && Double.compare(lon, that.lon) == 0 &&
                ObjectsCompat.equals(status, that.status) &&
                ObjectsCompat.equals(country, that.country) &&
                ObjectsCompat.equals(city, that.city) &&
                ObjectsCompat.equals(isp, that.isp) &&
                ObjectsCompat.equals(query, that.query);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(status, country, city, isp, lat, lon, query);
    }
}
