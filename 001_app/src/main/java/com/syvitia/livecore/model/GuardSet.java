/*
 * Two int settings, markup and minprice, held as public fields.
 */
package com.syvitia.livecore.model;

public class GuardSet {
    public int markup;
    public int minprice;
}
