/*
 * Declares the HTML display side of the chat screen as an ActivityPresenter. Its methods show flag
 * text at a location with voice, translation and mass options, enable the area, read its text and
 * show content by link. The nested ChatDetailContext carries loading, list, message, link, click,
 * removal and update events.
 */
package com.syvitia.android.fenbevo.ui.chat.view;

import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.ArrayList;

public interface ChatHtmlView extends ActivityPresenter {

    void showHtmlFlags(String msg, int location, boolean showVoip,
                                  boolean showTranslation, boolean showMass);

    void setHtmlEnabled(boolean enabled);

    String getHtmlText();

    /**
     * ChatDetailPresenter receives this type as its view. addLocalTextMsg calls onHtmlMsg on it
     * with isToast true and isUpdate false.
     */
    interface ChatDetailContext {
        void onHtmlLoaded();

        void onHtmlEnd(int type);

        void onHtmlList(ArrayList<ChatMsg> chatMsgList);

        void onHtmlStart(int type);
        void onHtmlFailed();

        void onHtmlMsg(ChatMsg msg, boolean isToast, boolean isUpdate);

        void onHtmlLink(long groupId, String groupName);

        void onHtmlClick(ChatMsg msg, boolean showMass);

        void onHtmlRemoved(ChatMsg msg);

        void onHtmlUpdated(String noticeUrl, boolean showMsgSetting);
    }

    void showHtml(String linkUrl, int title, HtmlBean messageContent);

    void showHtmlWithLink(String linkUrl, int title, String linkHint, boolean showMsgSetting, String inviteWithLink);
}
