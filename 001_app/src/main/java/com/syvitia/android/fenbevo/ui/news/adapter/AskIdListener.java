/*
 * Callback interface that reports a single long value, named mentionType.
 */
package com.syvitia.android.fenbevo.ui.news.adapter;

public interface AskIdListener {
    void onAskIdSelected(long mentionType);
}
