/*
 * Plain event holder with two public string fields set by the sender.
 */
package com.tools.network.master.ad.model;

/**
 * Posted when a native ad group at pos shows an ad of platform (fb or am).
 */
public class AdShowMsgEventBus {
    public String pos;
    public String platform;
}
