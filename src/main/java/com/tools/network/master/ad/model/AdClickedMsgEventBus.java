/*
 * Plain event holder; senders fill the public fields before posting.
 */
package com.tools.network.master.ad.model;

/**
 * Posted when a native ad unit at pos is clicked.
 */
public class AdClickedMsgEventBus {
    public String pos;
    public String unit;
}
