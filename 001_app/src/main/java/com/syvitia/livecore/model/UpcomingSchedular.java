/*
 * Empty class with no fields or methods.
 */
package com.syvitia.livecore.model;

public class UpcomingSchedular {
}
