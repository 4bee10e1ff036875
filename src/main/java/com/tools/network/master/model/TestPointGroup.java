/*
 * Response wrapper for a list of test points. Success depends only on errMsg being exactly
 * "success" (errNum is ignored), and the points come from the JSON key "haiwai" inside retData;
 * getPoints returns null, not an empty list, when retData is absent.
 */
package com.tools.network.master.model;

import android.support.v4.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestPointGroup {
    private int errNum;

    private String errMsg;
    private RetDataBean retData;

    public boolean isSuccess(){
        return ObjectsCompat.equals("success",errMsg);
    }

    public List<TestPointBean> getPoints(){
        if(retData != null){
            return retData.points;
        }
        return null;
    }


    public static class RetDataBean {

        @SerializedName("haiwai")
        private List<TestPointBean> points;
    }
}
