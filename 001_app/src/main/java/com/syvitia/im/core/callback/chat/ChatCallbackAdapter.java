/*
 * Empty implementation of ChatCallback, so a listener can override only the chat events it cares
 * about. Every override here does nothing, and the interface's default methods are inherited
 * unchanged. It also adds onMessageRemoved, onMemberCountChanged and onVideoBlockResult, which are
 * not part of ChatCallback. They can be reached only through a reference typed as this adapter or
 * a subclass.
 */
package com.syvitia.im.core.callback.chat;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.thread.DataBean;

/**
 * 
 * 聊天事件回调处理类
 * 
 */
public class ChatCallbackAdapter implements ChatCallback {

    @Override
    public void onContentUpdated(String text, String uuid){
        
    }
    
    @Override
    public void onMsgStatus(String contactName, boolean isShowKeyboard) {
    }

    @Override
    public void onReceiveMsg(ChatMsg msg){
        
    }

    @Override
    public void onUploadProgress(String text, int chatCount, int chatNewCount){
        
    }

    @Override
    public void onUserStatus(String nearChatUser, int action, int type){
        
    }
    
    @Override
    public void onDownloadProgress(String nearChatUser, int action, int type){
        
    }

    @Override
    public void onRelayMsgResult(DataBean msgBean, String text) {

    }

    @Override
    public void onSendProgress(int state, String chatUserName, int count, int type) {
        
    }

    /**
     * Takes a long channel id, while the interface's send, download and server-update events use
     * an int channel id.
     */
    public void onMessageRemoved(long channelId, int msgId) {
        
    }

    @Override
    public void onSendResult(int channelId, String receiver, String clientMsgId, int time, int errorCode) {
        
    }

    @Override
    public void onDownloadResult(int channelId, String receiver, String clientMsgId, int time, String status) {
        
    }

    @Override
    public void onServerMsgUpdate(int channelId, int msgId, String chatUserName) {
        
    }

    /**
     * 房间人数变化
     */
    public void onMemberCountChanged(long chatRoomId, int totalCount) {
    }

    /**
     * A block of a file transfer finished (block index, file id, start offset, length). No module
     * reports it yet; the group chat screen handles it.
     */
    public void onVideoBlockResult(int blockIndex, String fileId, int startPos, int length) {
    }
}
