/*
 * Holds two int notification settings, mailnotify and pushnotify.
 */
package com.syvitia.livecore.model;

public class NotificationSettingModel {
    public int mailnotify;
    public int pushnotify;
}
