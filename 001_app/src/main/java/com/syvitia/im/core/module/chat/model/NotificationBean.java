/*
 * Empty type with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.syvitia.im.core.module.chat.model;

public class NotificationBean {

}
