/*
 * Response wrapper for a single test point. isSuccess is true only when errMsg is exactly
 * "success", and the URL and ID getters return null when retData is absent. Equality covers
 * errNum, errMsg and the whole point bean, so it takes on TestPointBean's partial field
 * comparison.
 */
package com.tools.network.master.model;

import android.support.v4.util.ObjectsCompat;

public class TestPointModel {
    private int errNum;

    private String errMsg;
    private TestPointBean retData;

    public int getErrNum() {
        return errNum;
    }

    public void setErrNum(int errNum) {
        this.errNum = errNum;
    }

    public boolean isSuccess() {
        // The check is case-sensitive, and a null errMsg gives false.
        return ObjectsCompat.equals("success", errMsg);
    }

    public String getPointUrl() {
        if (retData != null) {
            return retData.getUrl();
        }
        return null;
    }

    public String getPointID() {
        if (retData != null) {
            return retData.getId();
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TestPointModel)) return false;

        TestPointModel that = (TestPointModel) o;

        return errNum == that.errNum &&
                ObjectsCompat.equals(errMsg, that.errMsg) &&
                ObjectsCompat.equals(retData, that.retData);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(errNum, errMsg, retData);
    }
}
