package com.syvitia.im.core.module.chat.callback;

/**
 * Texts of the system messages that the core builds from a code; the app hands its implementation
 * to ChatMessageManager.chatListener when that module is created.
 */
public interface ChatStrings {

    boolean isNetworkRestricted();

    int getTipResId(int contentType);

    String getTipText(int contentType, String member);

    String getTipTextTwoArgs(int contentType, String member, String member2);

    String getTipTextThreeArgs(int contentType, String member, String member2, String member3);

    String getSourceText(int contentType, String member);

    String getTipTextNoArgs(int contentType);

    String getAppChannel();

    void syncUserInfoToLive();
}
