/*
 * Response wrapper holding a result string, a message and a Value payload.
 */
package com.syvitia.livecore.model;

public class EventExample {

    public String result;
    public String message;
    public Value value;

}
