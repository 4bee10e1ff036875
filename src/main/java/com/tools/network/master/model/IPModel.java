/*
 * Data object with no setters; Gson fills the private fields by matching JSON keys to field names.
 */
package com.tools.network.master.model;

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
    /**
     * Gson fills this from the query key, and getIp returns it.
     */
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

    /**
     * A primitive, so a missing coordinate reads as 0.0, not null.
     */
    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getIp() {
        return query;
    }
}
