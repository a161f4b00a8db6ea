/*
 * Lets a host hand its MeetingSkinManager to attached fragments.
 */
package com.syvitia.android.fenbevo.ui.chat;

import com.syvitia.android.fenbevo.skin.MeetingSkinManager;

public interface BindingProvider {
    MeetingSkinManager getBinding();
}
