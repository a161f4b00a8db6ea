/*
 * Callback contract for chat actions: recording start, progress and end; message send, delete,
 * resend and status results; MeldeLorBaseHolder binding and clicks; hiding a tip and showing
 * loading.
 */
package com.syvitia.android.fenbevo.ui.chat.listener;

import com.syvitia.android.fenbevo.ui.chat.meldelor.MeldeLorBaseHolder;
import com.syvitia.im.core.dao.model.ChatMsg;

public interface ChatActionListener {

    void onRecordStart();

    void onRecordEnd();

    void onRecordUpdate(long position, String filePath, String button);

    void bindCallback(ChatMsg action, MeldeLorBaseHolder meldeLorBaseHolder);

    void updateStatus(ChatMsg msg, boolean suc);

    void onMsgSent(ChatMsg msg);

    void onMsgDeleted(ChatMsg msg);

    void onMsgResent(ChatMsg msg);

    void onHideTip();

    void onMeldeLorClick(ChatMsg msg, MeldeLorBaseHolder holder);

    void onShowLoading();
}
