/*
 * One callback, onRefresh, with no arguments and no result.
 */
package com.syvitia.android.fenbevo.ui.chat.listener;

public interface ChatViewListener {

    void onRefresh();
}
