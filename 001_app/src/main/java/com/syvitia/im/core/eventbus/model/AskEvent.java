/*
 * Event carrying an activity id and an int action, with no constants of its own.
 */
package com.syvitia.im.core.eventbus.model;

public class AskEvent {

    public String activitiesID;
    public int action;
}
