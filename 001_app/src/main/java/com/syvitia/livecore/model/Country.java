/*
 * Fixed set of two country constants, CANADA and USA.
 */
package com.syvitia.livecore.model;

public enum Country {
    CANADA,
    USA
}
