/*
 * Two int expiry settings, gagexpire and kickexpire, as public fields.
 */
package com.syvitia.livecore.model;

public class ImTimeSet {

    public int gagexpire;
    public int kickexpire;
}
