/*
 * Pairs an IP lookup result with a chosen test point and builds display strings from each. Every
 * getter returns null when its backing model is null, so either model may be absent without an
 * exception. Equality and hash use both models, so two wraps match only when both parts are equal.
 */
package com.tools.network.master.model;

import android.support.v4.util.ObjectsCompat;

public class IspPointWrap {
    private IPModel ipModel;
    private TestPointModel testPointModel;

    public IspPointWrap(IPModel ipModel, TestPointModel testPointModel) {
        this.ipModel = ipModel;
        this.testPointModel = testPointModel;
    }

    public String getTestPointIsp() {
        if(ipModel != null){
            // The ISP label comes from the IP model's country plus a fixed " Telecom" suffix, not
            // from the test point; a country of "Chile" gives "Chile Telecom".
            return ipModel.getCountry()+" Telecom";
        }
        return null;
    }

    public String getTestPointCity() {
        if(ipModel != null){
            return ipModel.getCity();
        }
        return null;
    }

    public String getUserIsp(){
        if(ipModel != null){
            return ipModel.getIsp();
        }
        return null;
    }

    public String getTestPointUrl() {
        if(testPointModel != null){
            return testPointModel.getPointUrl();
        }
        return null;
    }

    public String getTestPointID(){
        if(testPointModel != null){
            return testPointModel.getPointID();
        }
        return null;
    }

    public String getUserLocation(){
        if(ipModel != null){
            // The two coordinates are joined into one label of the form "Lat: <lat> Lon: <lon>".
            return "Lat: "+ipModel.getLat()+" Lon: "+ipModel.getLon();
        }
        return null;
    }

    public String getExternalIp(){
        if(ipModel != null){
            return ipModel.getIp();
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IspPointWrap)) return false;

        IspPointWrap that = (IspPointWrap) o;

        return ObjectsCompat.equals(ipModel, that.ipModel) &&
                ObjectsCompat.equals(testPointModel, that.testPointModel);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(ipModel, testPointModel);
    }
}
