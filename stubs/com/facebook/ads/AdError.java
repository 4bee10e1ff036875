// Stand-in for the Facebook Audience Network ad error.
package com.facebook.ads;

public class AdError {
    /**
     * Always null here, unlike the SDK, which gives the error text.
     */
    public String getErrorMessage() {
        return null;
    }
}
