/*
 * Contract for objects that expose a MeetingSkin through getSkinHost.
 */
package com.syvitia.android.fenbevo.ui.chat;

import com.syvitia.android.fenbevo.skin.MeetingSkin;

public interface SkinProvider {
    MeetingSkin getSkinHost();
}
