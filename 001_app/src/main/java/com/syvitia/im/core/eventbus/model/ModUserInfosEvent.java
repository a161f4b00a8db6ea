/*
 * Event carrying only an int action, with no constants defined here.
 */
package com.syvitia.im.core.eventbus.model;

/**
 * EventBus ModUserInfosEvent
 */

public class ModUserInfosEvent {

    public int action;
}
