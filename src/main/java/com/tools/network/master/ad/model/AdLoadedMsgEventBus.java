/*
 * Plain event holder. Its fields are public and mutable, and the two codes are plain ints with no
 * range check here.
 */
package com.tools.network.master.ad.model;

/**
 * Posted when a native ad for pos is ready. type is 1 for a new load and 2 from cache; amAdType is
 * 1 for an AdMob install ad and 2 for a content ad.
 */
public class AdLoadedMsgEventBus {
    public String pos;
    public String unit;
    public int type;
    public int amAdType;
}
