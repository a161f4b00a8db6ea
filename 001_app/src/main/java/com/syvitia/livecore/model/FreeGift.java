/*
 * Two int counters, surplus and maxnums, exposed as public fields.
 */
package com.syvitia.livecore.model;

public class FreeGift {
    public int surplus;
    public int maxnums;
}
