/*
 * Holds one package-private test string and no behaviour.
 */
package com.syvitia.livecore.model;

public class LiveStream {

    String test;
}
