package com.igexin.sdk.message;

/**
 * Stand-in for a getui notification that arrived or was clicked.
 */
public class GTNotificationMessage {
}
