/*
 * Minimum and maximum limits for coins and for nums, two int bounds each.
 */
package com.syvitia.livecore.model;

public class RedPacketSet {
    public int mincoins;
    public int maxcoins;
    public int minnums;
    public int maxnums;
}
