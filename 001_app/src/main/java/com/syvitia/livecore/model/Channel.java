/*
 * An empty class with no fields or methods of its own.
 */
package com.syvitia.livecore.model;

public class Channel {
}
