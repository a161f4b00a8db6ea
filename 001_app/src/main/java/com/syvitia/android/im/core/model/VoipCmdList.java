/*
 * Declares no fields, so an instance carries no data of its own.
 */
package com.syvitia.android.im.core.model;

public class VoipCmdList {
}
