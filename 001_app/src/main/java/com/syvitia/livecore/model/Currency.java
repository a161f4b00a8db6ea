/*
 * Fixed set of two currency constants, CAD and USD.
 */
package com.syvitia.livecore.model;

public enum Currency {
    CAD,
    USD
}
