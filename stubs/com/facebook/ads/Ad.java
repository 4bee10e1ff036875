// Stand-in for the Facebook Audience Network ad type: what the ad listeners are handed.
package com.facebook.ads;

public interface Ad {
}
