/*
 * Holds one shared LiveViewFactory in a public static field, null until assigned.
 */
package com.syvitia.app.live;

public final class LiveServiceHolder {

    public static LiveViewFactory service;
}
