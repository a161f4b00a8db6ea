/*
 * Turns each pushed batch of AddMsg records into stored chat messages plus side effects in other
 * core modules. dealRecvMsgs walks the batch under the instance lock and drops repeated client
 * ids. Numeric types listed in its switch go to other modules as system messages and are never
 * stored. Every other type goes through toChatMsg, which checks the database for duplicates, fills
 * the sender and group display fields and runs SystemMsgParser. The surviving messages are
 * inserted in one call, which then feeds the recent list, notifications and listeners. Static
 * helpers read and clear the one system notice kept in MingleConfig, and two methods look up and
 * save translations through a greenDAO DAO.
 */
package com.syvitia.im.core.module.message;

import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;
import android.text.TextUtils;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.collection.CollectionCallback;
import com.syvitia.im.core.dao.MomentVideoDao;
import com.syvitia.im.core.dao.TranslationCacheDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.TranslationCache;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.eventbus.model.SysNotice;
import com.syvitia.im.core.eventbus.dravavik.DravavikManager;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.helper.ExternalInfoImgParser;
import com.syvitia.im.core.module.chat.helper.ExternalInfoTitleParser;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.module.chat.model.RevokeMessage;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.contact.ContactFlags;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.sns.MomentDataManager;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.sns.model.Transcoderjob;
import app.moment.xml.MomentXmlUtil;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * CollectionCallback listeners hear from this receiver through dispatchToListeners: show or hide
 * of receiving, and union changes found while converting messages.
 */
public class ChatMsgReceiver extends ListenerModule<CollectionCallback> {
    /**
     * Passes isOnline as false, so the handlers guarded by !isOnline all run for this entry point.
     * It returns 0 whatever dealRecvMsgs did.
     */
    public final int recvMsgs(final List<AddMsg> listAddMsg, boolean isLatest, boolean isFinished) {
        dealRecvMsgs(listAddMsg, isLatest, false, isFinished);
        return 0;
    }

    /**
     * 处理从单聊和群聊收到的所有消息
     *
     * @param listAddMsg 推过来的消息
     * @param isLatest
     * @param isOnline
     * @param isFinished 为真时最后一条消息标记为加载结束
     */
    public final synchronized int dealRecvMsgs(final List<AddMsg> listAddMsg, boolean isLatest, boolean isOnline, boolean isFinished) {
        // The method is synchronized on the receiver, so batches from different threads are
        // handled one at a time and cannot interleave their database inserts and recent-list
        // updates.
        LogUtils.debugLink("Message Data recv ");
        // An empty or null batch returns before any refresh, so the desktop count and the recent
        // list are left as they are.
        if (listAddMsg == null || listAddMsg.isEmpty()) {
            return 0;
        }
        // insertMsgs is written to the database in one call after the loop. notifyMsgs holds
        // recent messages, plus the originals of revoked messages when the network is restricted,
        // for chat notifications. alertMsgs holds only chat ids of older notify messages.
        // clientMidList is the in-batch duplicate filter.
        ArrayList<ChatMsg> insertMsgs = new ArrayList<>();
        ArrayList<ChatMsg> notifyMsgs = new ArrayList<>();
        ArrayList<Integer> msgIdList = new ArrayList<>();
        ArrayList<String> clientMidList = new ArrayList<>();
        ArrayList<String> alertMsgs = new ArrayList<>();
        for (AddMsg msg : listAddMsg) {
            LogUtils.debugLink("MsgType == " + msg.iMsgType + " ClientMsgId = " + msg.pcPushContent + " content = " + msg.tContent.pcBuff);
            // With no core attached the remaining messages of the batch are not processed.
            if (core == null) {
                break;
            }

            // 按 client msg id 去掉重复消息（部分类型除外）
            boolean isRepeatMsg = msg.iMsgType != 102 && msg.iMsgType != 119 && msg.iMsgType != 10000 && msg.iMsgType != 137 && !TextUtils.isEmpty(msg.pcPushContent) && clientMidList.contains(msg.pcPushContent);
            if (isRepeatMsg) {
                continue;
            }
            // The client id is recorded even for the types exempt from the check. A later ordinary
            // message with the same id is therefore dropped: type 102 with id "x", then type 1
            // with id "x", keeps only the first. Empty ids are never recorded and never
            // deduplicated.
            msgIdList.add(msg.iMsgId);
            if (!TextUtils.isEmpty(msg.pcPushContent)) {
                clientMidList.add(msg.pcPushContent);
            }
            // Types not named in the switch keep this false and are converted and stored. Every
            // case in the switch sets it to true, so those types are never stored as chat
            // messages.
            boolean isSystemMsg = false;
            // Most cases do their work only when isOnline is false but are still marked as system
            // messages, so with isOnline true such a message is consumed without any effect.
            switch (msg.iMsgType) {
                case 37:
                    if (!isOnline) {
                        core.getFriendRequestModule().handleAddMsg(msg);
                    }
                    isSystemMsg = true;
                    break;
                case 62:
                    if (!isOnline) {
                        core.getUnionRequestManager().handleAddRequestMsg(msg, false);
                    }
                    isSystemMsg = true;
                    break;
                case 63:
                    if (!isOnline) {
                        core.getUnionRequestManager().handleAddRequestMsg(msg, true);
                    }
                    isSystemMsg = true;
                    break;
                case 71:
                case 91:
                    // Types 71 and 91 are handled whether or not the batch is online.
                    core.getUnionRequestManager().handleRequestUpdateMsg(msg);
                    isSystemMsg = true;
                    break;
                case 77:
                    core.getContactModule().markNeedRefresh();
                    isSystemMsg = true;
                    break;
                case 117:
                    if (!isOnline) {
                        core.getPubUserModule();
                        // The user name is read from the XML body, and the profile is fetched with
                        // a null callback, so the result is not reported back here.
                        String name = PubUserModule.getUserNameByXml(msg.tContent.pcBuff);
                        core.getPubUserModule().getPubUserProfile(name, null);
                    }
                    isSystemMsg = true;
                    break;
                case 120: {
                    // 视频转码结果，更新对应的动态
                    SnsModule snsModule = core.getSnsModule();
                    String body = msg.tContent.pcBuff;
                    if (!TextUtils.isEmpty(body)) {
                        Transcoderjob transcoderjob = new Transcoderjob();
                        MomentXmlUtil.submitTranscoderjob(body, transcoderjob);
                        MomentVideo momentVideo = null;
                        MomentDataManager momentDb = snsModule.momentDb;
                        // The video is matched by its TranscodeUrl being equal to the job's
                        // inputobjectname. Only the first match is used, and a body with an empty
                        // name or no match changes nothing.
                        String inputobjectname = transcoderjob.inputobjectname;
                        if (!TextUtils.isEmpty(inputobjectname)) {
                            WhereCondition condition = MomentVideoDao.Properties.TranscodeUrl.eq(inputobjectname);
                            List<MomentVideo> videoList = momentDb.getMomentVideoDao().queryBuilder().where(condition).build().list();
                            if (videoList != null && !videoList.isEmpty()) momentVideo = videoList.get(0);
                        }
                        if (momentVideo != null) {
                            // State 1 reports the upload with code 0 and the output url. Any other
                            // state is stored as the moment's media count and passed on as the
                            // code, for example state 3 gives setMediaCount(3) and
                            // onMediaUploaded(3, ...). Moments whose status is 16 are left alone.
                            if (transcoderjob.state == 1) {
                                snsModule.onMediaUploaded(0, momentVideo.getMomentid(), null, transcoderjob.outputurl, null, 4);
                            } else {
                                Moment moment = snsModule.momentDb.getMoment(momentVideo.getMomentid(), true);
                                if (moment != null && moment.getStatus().intValue() != 16) {
                                    moment.setMediaCount(transcoderjob.state);
                                    snsModule.momentDb.updateMoment(moment);
                                    snsModule.onMediaUploaded(transcoderjob.state, momentVideo.getMomentid(), null, null, null, 4);
                                }
                            }
                        }
                    }
                    isSystemMsg = true;
                    break;
                }
                case 121: {
                    // Online batches only mark this type as a system message; the notice is posted
                    // only for offline batches.
                    if (isOnline) {
                        isSystemMsg = true;
                        break;
                    }
                    final String notifyMsg = msg.tContent.pcBuff;
                    try {
                        // Element 1 of the parsed array becomes the notice text, and the type is
                        // fixed at 3. Any parse failure is swallowed, so a bad body still counts
                        // as handled.
                        String[] contentNotify = ChatXmlUtil.parseNotifyContent(notifyMsg);
                        if (contentNotify != null && contentNotify.length > 1) {
                            SysNotice notice = new SysNotice();
                            notice.notifytype = 3;
                            notice.content = contentNotify[1];
                            EventBus.getDefault().post(notice);

                        }
                    } catch (Exception e) {
                    }
                    isSystemMsg = true;
                    break;
                }
                case 128:
                    if (!isOnline) {
                        CoreModuleHolder.getInstance().getGameAssistantManager().fetchGameAssistantPlugins(null);
                    }
                    isSystemMsg = true;
                    break;
                case 131:
                    if (isOnline) {

                        isSystemMsg = true;
                        break;
                    }
                    // Every fennevan tag gets read state 1 and a change notification. Contacts are
                    // refreshed once after the whole payload is parsed.
                    XmlParser.parseXml(msg.tContent.pcBuff, new XmlTagHandler() {
                        @Override
                        public void onParserStartTag(XmlAttributes attributes) {
                            super.onParserStartTag(attributes);
                            String tagName = attributes.getName();
                            if ("fennevan".equalsIgnoreCase(tagName)) {
                                // The talkroomid attribute goes through ValueUtils.parseLong
                                // before both fennevan calls.
                                String groupId = attributes.getAttributeValue("", "talkroomid");
                                core.getFenneVanModule().updateMemberStatus(ValueUtils.parseLong(groupId), 1);
                                core.getFenneVanModule().syncFenneVanHistory(ValueUtils.parseLong(groupId));
                            }
                        }
                    });
                    core.getContactModule().markNeedRefresh();
                    isSystemMsg = true;
                    break;
                case 134:
                    // Type 134 is parsed whether or not the batch is online.
                    core.getAskManager().parseAskXml(msg.tContent.pcBuff);
                    isSystemMsg = true;

                    break;
                case 139: {

                    if (!isOnline) {
                        // The message's creation time is passed along with the body.
                        core.getLiveModule().saveNotifications(msg.tContent.pcBuff, msg.iCreateTime);
                    }
                    isSystemMsg = true;
                    break;
                }
                case 150:
                    if (!isOnline) {
                        core.getLiveModule().notifyDataChanged();
                    }
                    isSystemMsg = true;
                    break;
                case 153:
                    if (!isOnline) {
                        core.getRecentMsgModule().refresh();
                        core.getUnionModule().parseUnionMsg(msg.tContent.pcBuff);
                    }
                    isSystemMsg = true;
                    break;
                case 9999: {
                    // 系统通知，登录状态下保存下来
                    if (isOnline) {
                        isSystemMsg = true;
                        break;
                    }
                    String content = msg.tContent.pcBuff;
                    try {
                        String[] contentNotify = ChatXmlUtil.parseNotifyContent(content);
                        if (contentNotify != null && contentNotify.length > 1) {
                            SysNotice notice = new SysNotice();
                            // Element 0 is parsed as the notice type and element 1 is the text.
                            // The pair is persisted only while is_login is true, which is what
                            // getSysNotice later returns. commit runs either way, and the notice
                            // is always posted on the EventBus when the parse succeeds.
                            notice.notifytype = ValueUtils.parseInt(contentNotify[0]);
                            notice.content = contentNotify[1];
                            int notifyType = notice.notifytype;
                            String notifyContent = notice.content;
                            MingleConfig mingleConfig = MingleConfig.getInstance();
                            if (mingleConfig.getBoolean("is_login", false)) {
                                mingleConfig.putInt2("key_sys_notice_type", notifyType);
                                mingleConfig.putString2("key_sys_notice_content", notifyContent);
                            }
                            mingleConfig.commit();
                            EventBus.getDefault().post(notice);
                        }
                    } catch (Exception e) {
                    }
                    isSystemMsg = true;
                    break;
                }
                case 10007:
                    if (!isOnline) {
                        core.getCollectionModule().parseCollectionResult(msg.tContent.pcBuff);
                    }
                    isSystemMsg = true;
                    break;
                case 60001:
                    if (!isOnline) {
                        // The fennevan is deleted by the sender's user name.
                        CoreModuleHolder.getInstance().getFenneVanModule().deleteFenneVan(msg.tFromUserName.pcBuff);
                    }
                    isSystemMsg = true;
                    break;
                case 66666: {
                    if (isOnline) {
                        isSystemMsg = true;
                        break;
                    }
                    final String logMsg = msg.tContent.pcBuff;
                    XmlParser.parseXml(logMsg, new XmlTagHandler() {
                        @Override
                        public void onParserStartTag(XmlAttributes attributes) {
                            // sendall decides the broadcast: when absent it defaults to true, "1"
                            // gives true and any other value such as "0" gives false. An empty
                            // content attribute is replaced by "Time:" and the current
                            // milliseconds. The whole payload is logged at every start tag, not
                            // only for system tags.
                            boolean defaultSendAll = true;
                            super.onParserStartTag(attributes);
                            String tagName = attributes.getName();
                            LogUtils.error("AddMsg", "post log =>" + logMsg);
                            if ("system".equalsIgnoreCase(tagName)) {
                                String logContent = attributes.getAttributeValue("", "content");
                                String sendAllValue = attributes.getAttributeValue("", "sendall");
                                boolean isSendAll = ValueUtils.parseInt(sendAllValue) == 1;
                                boolean sendAll = !TextUtils.isEmpty(sendAllValue) ? isSendAll : defaultSendAll;
                                String logText = TextUtils.isEmpty(logContent) ? "Time:" + String.valueOf(System.currentTimeMillis())
                                        : logContent;
                                core.getChatMessageManager().notifyMsgStatus(logText, sendAll);
                            }
                        }
                    });
                    isSystemMsg = true;
                    break;
                }
            }
            if (!isSystemMsg) {
                // isTimeZone true turns on the database duplicate check, and isOnline is passed as
                // the history flag. A null result means a duplicate, a message from a limited
                // fennevan member or a parser failure, and the message is skipped.
                ChatMsg chatMsg = toChatMsg(msg, true, isOnline);
                if (chatMsg == null) {
                    continue;
                }

                // For a revoke, a group sender's name comes from the contact module and falls back
                // to the nickname carried in the payload. A single chat always uses the payload
                // nickname. The name is normalized and formatted into chat tip 2.
                if (msg.iMsgType == 102) {
                    RevokeMessage _RevokeMessage = ChatXmlUtil.parseRevoke(msg.tContent.pcBuff);
                    if (_RevokeMessage != null) {
                        UserInfo userInfo;
                        if (ChatIdUtil.isRoomId(msg.tFromUserName.pcBuff)) {
                            userInfo = core.getContactModule().getUserInfo(_RevokeMessage.userId);
                        } else {
                            userInfo = null;
                        }
                        String userNickName = _RevokeMessage.nickName;
                        if (userInfo != null) {
                            userNickName = ContactLookup.resolveDisplayName(userInfo.getUserName(), userInfo.getNickName());
                        }
                        userNickName = ContactLookup.normalizeName(userNickName);
                        String revoked = core.getAppContext().getString(SystemMsgParser.getChatStrings().getTipResId(2), userNickName);
                        // The tip text replaces the revoked message both in the online info model
                        // and in ChatMessageManager's extra data.
                        long retCode = core.getChatOnlineInfoModel().updateMsgContent(msg.tFromUserName.pcBuff, _RevokeMessage.clientMsgId, revoked);
                        core.getChatMessageManager().updateMsgExtra(_RevokeMessage.clientMsgId, revoked);
                        ChatMsg bakMsg = core.getChatMsgDb().getMsgByClientId(msg.tFromUserName.pcBuff, _RevokeMessage.clientMsgId);
                        // When the original message is stored locally, or the online update
                        // returned nonzero, the revoke itself is not inserted. In that case the
                        // original's cached video and local file are removed.
                        if (bakMsg != null || retCode != 0) {
                            if (bakMsg != null) {
                                // 删除视频或者图片缓存文件
                                core.getChatVideoManager().deleteVideoFile(bakMsg.getClientMsgID());
                                if (bakMsg.getFilePath() != null && !bakMsg.getFilePath().startsWith("http://")) {
                                    if (FileUtils.existsByPath(bakMsg.getFilePath())) {
                                        FileUtils.deleteFileOrDirByPath(bakMsg.getFilePath());
                                    }
                                }
                                if (SystemMsgParser.getChatStrings().isNetworkRestricted()) {
                                    notifyMsgs.add(bakMsg);
                                }
                            }
                            continue;
                        }
                        // 没有可撤回的本地消息，直接显示撤回提示内容
                        chatMsg.setContent(revoked);
                        chatMsg.setFilePath("");
                        chatMsg.setMd5("");
                        chatMsg.setMsgType(10000);
                    } else {
                        continue;
                    }
                }
                // When isLatest is false every message is marked as a load stop. When isFinished
                // is true only the message whose server id equals the batch's last entry is
                // marked, so an earlier entry sharing that id is marked too.
                if (!isLatest) {
                    chatMsg.mMessageBean.isLoadStop = true;
                }
                boolean isLast = listAddMsg.get(listAddMsg.size() - 1).iMsgId == msg.iMsgId;
                if (isFinished && isLast) {
                    chatMsg.mMessageBean.isLoadStop = true;
                }

                // The recent list is refreshed once per converted message in these modes, not once
                // per batch.
                if (!isLatest || isFinished) {
                    core.getRecentMsgModule().refresh();
                }

                if (chatMsg.mMessageBean.isNotify) {
                    // Timestamps are in seconds. For example, with now at 1000 and a message at
                    // 930 the age is 70 > 60, so only its chat id goes to alertMsgs, and only when
                    // the network is restricted. A message 60 seconds old or newer joins
                    // notifyMsgs for a full notification.
                    long curTs = System.currentTimeMillis() / 1000;
                    if (curTs - chatMsg.getTimeStamp() > 60) {
                        if (SystemMsgParser.getChatStrings().isNetworkRestricted()) {
                            alertMsgs.add(chatMsg.getChatFriend());
                        }
                    } else {
                        notifyMsgs.add(chatMsg);
                    }
                }
                insertMsgs.add(chatMsg);
            }
        }
        LogUtils.debugLink("Message Data msg deal and insert start ");
        ChatMsgDbHelper chatMsgDb = core.getChatMsgDb();
        ArrayList<ChatMsg> savedMsgs = new ArrayList<>();
        // insertMsgs fills savedMsgs with what was written. computeNewCounts on those rows feeds
        // the recent list unless the result is -1.
        long nRet = chatMsgDb.insertMsgs(insertMsgs, savedMsgs);
        if (-1 != nRet) {
            ArrayList<ChatMsg> insertMsgList = ChatMsgDbHelper.computeNewCounts(savedMsgs);
            CoreModuleHolder.getInstance().getRecentMsgModule().updateRecentMsgs(insertMsgList, true);
        }
        // Notifications need a non-negative result. Any other negative value except -1 still
        // updates the recent list but sends no notifications. Chat notifications and list change
        // events are also skipped for latest batches.
        if (nRet >= 0) {
            LogUtils.debugLink("Message Data msg deal and insert stop ");
            if (!isLatest) {
                core.getChatNotifyManager().notifyChatMsgs(notifyMsgs);
                core.getChatMessageManager().notifyMsgListChanged(insertMsgs);//收到消息主动请求置顶列表
            }
            core.getChatNotifyManager().notifyMsgIdsChanged(alertMsgs);
        }


        if ((listAddMsg != null && !listAddMsg.isEmpty())) {
            // This part runs for every non-empty batch, even one in which all entries were system
            // messages or duplicates.
            core.getRecentMsgModule().refresh();
            core.getSyncStatusModule();
            DravavikManager.clearDesktopMsgCount();
            // the call invites and cancels of the batch (types 105, 106) become their call screen or call messages
            CoreModuleHolder.getInstance().getVideoChatManager().issueVoipMessages();
        }
        return 0;
    }

    /**
     * Returns {type, content} as strings, or null when no type is stored (-1). A missing content
     * reads as an empty string.
     */
    public static String[] getSysNotice() {
        int type = MingleConfig.getInstance().getInt("key_sys_notice_type", -1);
        String content = MingleConfig.getInstance().getString("key_sys_notice_content", "");
        if (type == -1) {
            return null;
        }
        return new String[]{String.valueOf(type), content};
    }

    /**
     * Both keys are removed and committed together, so getSysNotice returns null afterwards.
     */
    public static void clearSysNotice() {
        MingleConfig mingleConfig = MingleConfig.getInstance();
        mingleConfig.remove2("key_sys_notice_type");
        mingleConfig.remove2("key_sys_notice_content");
        mingleConfig.commit();
    }

    /**
     * Same pair as getSysNotice, read from the same keys.
     */
    public static String[] getUpdateNotice() {
        return getSysNotice();
    }

    public static void clearUpdateNotice() {
        clearSysNotice();
    }

    /**
     * Written by setShowRecvingMsg and read by isShowingRecvMsg.
     */
    private boolean showingRecvMsg = false;

    /**
     * The flag is stored before dispatch, so each listener gets onShowRecvingMsg or
     * onHideRecvingMsg to match the new value.
     */
    public final void setShowRecvingMsg(final boolean showing) {
        LogUtils.debugLink("showRecvingMsg " + showing);
        this.showingRecvMsg = showing;
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                CollectionCallback _CollectionCallback = (CollectionCallback) listener;
                if (showing) {
                    _CollectionCallback.onShowRecvingMsg();
                } else {
                    _CollectionCallback.onHideRecvingMsg();
                }
            }
        });
    }

    /**
     * Builds the stored form of one pushed message. isTimeZone enables the database duplicate
     * check, and isHistory lets the message be flagged as history. Returns null for duplicates,
     * limited fennevan members and parser failures.
     */
    public final ChatMsg toChatMsg(final AddMsg msg, boolean isTimeZone, boolean isHistory) {
        //去掉重复消息
        if (isTimeZone) {
            boolean repeatMsg = false;
            // Types 102, 90 and 135 skip the check. For the other types an existing client id from
            // the same sender means a duplicate. For type 10000 the server id must also already be
            // stored.
            if (msg.iMsgType != 102 && msg.iMsgType != 90 && msg.iMsgType != 135
                    && core.getChatMsgDb().hasClientMsg(msg.tFromUserName.pcBuff, msg.pcPushContent)) {
                if (msg.iMsgType != 10000) {
                    repeatMsg = true;
                } else {
                    repeatMsg = core.getChatMsgDb().hasServerMsg(msg.tFromUserName.pcBuff, msg.iMsgId);
                }
            }
            if (repeatMsg) {
                return null;
            }

        }

        if (core == null) {
            return null;
        }
        byte[] pcBuff = msg.tImgBuf.pcBuff;
        // The image buffer is decoded as UTF-8 and kept as the url; a null buffer leaves the url
        // null.
        String pcBuffStr = pcBuff != null ? ValueUtils.decodeUtf8(pcBuff, "") : null;
        final ChatMsg msgtmp = new ChatMsg();
        msgtmp.setServerMsgID(msg.iMsgId);
        msgtmp.setClientMsgID(msg.pcPushContent);
        msgtmp.setChatFriend(msg.tFromUserName.pcBuff);
        // pcMsgSource starts as both nickname and display name. In rooms it is split into member
        // name and member display name further down.
        msgtmp.setNickName(msg.pcMsgSource);
        msgtmp.mMessageBean.mChatFriendDisplayName = msg.pcMsgSource;
        msgtmp.setTimeStamp(msg.iCreateTime);
        msgtmp.setMsgType(msg.iMsgType);
        msgtmp.setSeq(msg.iSeq);
        msgtmp.setTimeStamp(msg.iCreateTime);
        msgtmp.setContent(msg.tContent.pcBuff);
        msgtmp.setUrl(pcBuffStr);
        // Direction 1 is the default; fixMsgDirection changes it to 2 when the sender is this
        // account.
        msgtmp.setShowStatus(1);
        msgtmp.setChatDirection(1);
        String exInfo = msg.pcExternalInfo;
        if (!TextUtils.isEmpty(exInfo)) {
            // ExternalInfoTitleParser writes what it finds straight into msgtmp.
            XmlParser.parseXml(exInfo, new ExternalInfoTitleParser(msgtmp));
        }

        // Any one of these makes the message history when isHistory is true: a status other than
        // 2, type 106, or a public chat id. Type 106 with status 2 is caught only by the second
        // test.
        if (isHistory && msg.iStatus != 2) {
            msgtmp.mMessageBean.isHistoryMsg = true;
        }

        if (isHistory && msg.iMsgType == 106) {
            msgtmp.mMessageBean.isHistoryMsg = true;
        }

        if (isHistory && ContactLookup.isPublicName(msgtmp.getChatFriend())) {
            msgtmp.mMessageBean.isHistoryMsg = true;
        }

        core.getChatMessageManager().saveChatServiceToken(msg.iMsgType, msg.pcExternalInfo, msgtmp.getChatFriend());
        // 更新聊天服务类型，并按账号保存
        ChatMessageManager chatMessageManager = core.getChatMessageManager();
        long createTime = msg.iCreateTime;
        String chatFriend = msgtmp.getChatFriend();
        long serviceType = ValueUtils.parseInt(msg.iImgStatus);
        // The service type is updated only for service chat ids, and only when the message is no
        // older than the last one recorded. An older message later in a batch therefore cannot
        // overwrite a newer type. The value is saved under a key ending in the account's user
        // name, and nothing is saved without an account.
        if (createTime >= chatMessageManager.chatServiceTime && ContactLookup.isServiceName(chatFriend)) {
            chatMessageManager.chatServiceType = serviceType;
            chatMessageManager.chatServiceTime = createTime;
            AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
            if (accountInfo != null) {
                MingleConfig mingleConfig = MingleConfig.getInstance();
                mingleConfig.putLong2("key_chat_service_type" + accountInfo.getUserName(), serviceType);
                mingleConfig.apply();
            }
        }

        msgtmp.mMessageBean.serviceToken = msg.pcExternalInfo;
        msgtmp.mMessageBean.isComeMsg = true;
        // New messages get status 4 and history messages get status 5.
        if (!msgtmp.mMessageBean.isHistoryMsg) {
            msgtmp.setStatus(4);
        } else {
            msgtmp.setStatus(5);
        }


        // In rooms pcMsgSource is split at the first colon only. For example, "alice:Ali: x" gives
        // member "alice" and display "Ali: x". Type 10000 is not split. A member equal to this
        // account marks the message as not incoming, and a non-empty resolved name replaces the
        // display name.
        if (ChatIdUtil.isRoomId(msg.tFromUserName.pcBuff)) {//群
            String groupMemberInfoStr = msg.pcMsgSource;
            if (!TextUtils.isEmpty(groupMemberInfoStr) && msgtmp.getMsgType().intValue() != 10000) {
                String[] strs = groupMemberInfoStr.split(":", 2);
                if (strs != null && 2 == strs.length) {
                    if (strs[0] != null && strs[0].equals(core.getAccount().getUserName())) {
                        msgtmp.mMessageBean.isComeMsg = false;
                    }
                    msgtmp.setGroupMemberName(strs[0]);
                    msgtmp.setGroupMemberDisplayName(strs[1]);
                    String displayName = ContactLookup.resolveDisplayName(msgtmp.getGroupMemberName(), msgtmp.getGroupMemberDisplayName());
                    if (!TextUtils.isEmpty(displayName)) {
                        msgtmp.setGroupMemberDisplayName(displayName);
                    }
                }
            }
        }

        // In fennevan chats a message from a limited member is dropped entirely. The ext field
        // holds what ExternalInfoImgParser collects from the external info, or an empty string
        // when there is none.
        if (ChatIdUtil.isFenneVanId(msgtmp.getChatFriend())) {
            //已屏蔽成员的消息不展示
            boolean isExist = ContactFlags.isLimitedContact(msgtmp.getGroupMemberName());
            if (isExist) {
                return null;
            }

            String url = msg.pcExternalInfo;
            if (TextUtils.isEmpty(url)) {
                url = "";
            } else {
                StringBuilder strbuild = new StringBuilder();
                XmlParser.parseXml(url, new ExternalInfoImgParser(strbuild));
                url = strbuild.toString();
            }
            msgtmp.setExt(url);
        }
        String exInfo2 = msg.pcExternalInfo;
        //.消息数量小于等于0的情况下才判断是否是渠道信息
        List<ChatMsg> msgList = core.getChatMsgDb().getMsgsByFriend(msgtmp.getChatFriend(), 0L);
        //.消息数量为零，未加好友
        if (msgList.size() <= 0 && !core.getContactModule().isFriend(msgtmp.getChatFriend())) {
                // The tip is built only when this sender has no stored messages and is not a
                // friend. A sourceid that is missing, "null", -1 or 125 adds nothing. Otherwise a
                // separate type 10000 message holding the source text is saved at once under a
                // fresh key, before the incoming message itself is inserted.
                XmlParser.parseXml(exInfo2, new XmlTagHandler() {
                    @Override
                    public void onParserStartTag(XmlAttributes attributes) {
                        super.onParserStartTag(attributes);
                        String name = attributes.getName();
                        if (!TextUtils.isEmpty(name) && "externalinfo".equalsIgnoreCase(name)) {
                            String strSourceId = attributes.getAttributeValue("", "sourceid");
                            if (!TextUtils.isEmpty(strSourceId) && !strSourceId.equals("null")) {
                                int nSourceId = ValueUtils.parseInt(strSourceId);
                                //-1 表示无渠道ID
                                if (nSourceId != -1) {
                                    String sourceFrom = attributes.getAttributeValue("", "sourcefrom");
                                    if (nSourceId != 125) {
                                        String ser = core.getChatMessageManager().chatListener.getSourceText(nSourceId, sourceFrom);
                                        String clientmsgId = ChatMsgHelper.buildKey("IGG_TEXT", core.getAccount().getUserName(), msgtmp.getChatFriend(), System.currentTimeMillis());
                                        ChatMsg chatmsg = SystemMsgParser.buildChatMsg(clientmsgId, System.currentTimeMillis() / 1000L, 10000, msgtmp.getChatFriend(), ser, null, false);
                                        chatmsg.setNickName(msgtmp.getNickName());
                                        core.getChatMsgDb().saveMsg(chatmsg, true);
                                        CoreModuleHolder.getInstance().getChatMessageManager().notifyMsgSent(chatmsg);
                                        CoreModuleHolder.getInstance().getRecentMsgModule().refresh();
                                    }
                                }
                            }
                        }
                    }
                });
        }
        // The direction is fixed before parsing and again on the object the parser returns, so it
        // also holds when handleSystemMsg hands back a different ChatMsg. A parser exception is
        // logged and yields null.
        fixMsgDirection(msg, msgtmp);
        ChatMsg chatMsg;
        try {
            chatMsg = SystemMsgParser.getInstance().handleSystemMsg(msg, msgtmp);
        } catch (Exception e) {
            LogUtils.error("toClientMsg", e.getMessage());
            return null;
        }
        fixMsgDirection(msg, chatMsg);
        try {
            // Union join messages notify every listener with the chat id. Any exception in this
            // step is ignored, and conversion goes on.
            if (chatMsg.mMessageBean.isJoinUnion) {
                final String webId = chatMsg.getChatFriend();
                if (webId != null) {
                    dispatchToListeners(new AsyncCallbackTask() {
                        @Override
                        public void notifyListener(CallbackMarker listener) throws Exception {
                            ((CollectionCallback) listener).onUnionChanged(webId);
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
        // Room display names are resolved by room kind. Chat rooms use the union member's
        // nickname. Game rooms look the member up by name, or by account id when the name is
        // empty, and prefer TDisplayName over TNickName. Every other case, and a failed lookup,
        // keeps the display name already set.
        if (chatMsg != null && ChatIdUtil.isRoomId(chatMsg.getChatFriend())) {
            //如果是群消息，还需要取到昵称
            long roomId = ChatIdUtil.parseRoomId(chatMsg.getChatFriend());
            String nickNameTmp;
            if (ChatIdUtil.isChatRoomId(chatMsg.getChatFriend())) {
                UnionMemberInfo memberInfo = core.getUnionModule().findUnionMember(roomId, chatMsg.getGroupMemberName());
                if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getNickName())) {
                    nickNameTmp = memberInfo.getNickName();
                } else {
                    nickNameTmp = chatMsg.getGroupMemberDisplayName();
                }
            } else if (ChatIdUtil.isGameRoomId(chatMsg.getChatFriend())) {
                if (!TextUtils.isEmpty(chatMsg.getGroupMemberName())) {
                    GameRoomMemberInfo gameRoomMemberInfo = core.getGameRoomModule().getMemberByUserName(roomId, chatMsg.getGroupMemberName());
                    if (gameRoomMemberInfo != null) {
                        String display = TextUtils.isEmpty(gameRoomMemberInfo.getTDisplayName()) ? gameRoomMemberInfo.getTNickName() : gameRoomMemberInfo.getTDisplayName();
                        nickNameTmp = ContactLookup.resolveDisplayName(gameRoomMemberInfo.getUserName(), display);
                    } else {
                        nickNameTmp = chatMsg.getGroupMemberDisplayName();
                    }
                } else {
                    GameRoomMemberInfo gameRoomMemberInfo = core.getGameRoomModule().getMemberByAccountId(roomId, chatMsg.getAccountId());
                    if (gameRoomMemberInfo != null) {
                        if (TextUtils.isEmpty(gameRoomMemberInfo.getTDisplayName())) {
                            nickNameTmp = gameRoomMemberInfo.getTNickName();
                        } else {
                            nickNameTmp = gameRoomMemberInfo.getTDisplayName();
                        }
                    } else {
                        nickNameTmp = chatMsg.getGroupMemberDisplayName();
                    }
                }
            } else {
                nickNameTmp = chatMsg.getGroupMemberDisplayName();
            }
            chatMsg.setGroupMemberDisplayName(nickNameTmp);
        }
        return chatMsg;
    }

    /**
     * A message counts as sent by this account when the sender is the account itself, or when it
     * comes from a room and its member is the account. Such a message is filed under the room, or
     * under tToUserName for one-to-one chats, and gets direction 2. Its status becomes 12 unless
     * it is already history, then 5. Every type except 119 is also marked as history.
     */
    private void fixMsgDirection(AddMsg addMsg, ChatMsg msg) {
        String from = addMsg.tFromUserName.pcBuff;
        String me = core.getAccount().getUserName();
        if (msg != null
                && !TextUtils.isEmpty(from)
                && me != null
                && ((ChatIdUtil.isRoomId(from) && me.equals(msg.getGroupMemberName()))
                || from.equals(me))
                ) {
            msg.mMessageBean.isComeMsg = false;
            msg.setChatDirection(2);
            if (ChatIdUtil.isRoomId(from)) {
                msg.setChatFriend(from);
            } else {
                msg.setChatFriend(addMsg.tToUserName.pcBuff);
            }
            if (!msg.mMessageBean.isHistoryMsg) {
                msg.setStatus(12);
            } else {
                msg.setStatus(5);
            }
            if (addMsg.iMsgType != 119) {
                msg.mMessageBean.isHistoryMsg = true;
            }
        }
    }

    /**
     * Content and language must match exactly; the first matching row wins. Returns null when
     * either argument is empty or nothing matches.
     */
    public final TranslationCache getTranslationCache(String content, String language) {
        TranslationCache cache = null;
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(language)) {
            List<TranslationCache> cacheList = core.getSystemModule().sysModule.getDaoSet().translationCacheDao.queryBuilder()
                    .where(TranslationCacheDao.Properties.Content.eq(content)
                            , TranslationCacheDao.Properties.Language.eq(language))
                    .build().list();
            if (cacheList != null && cacheList.size() > 0) {
                cache = cacheList.get(0);
            }
        }
        return cache;
    }

    /**
     * Nothing is saved unless content, translation and language are all non-empty. The row is
     * built with a null id and written with insertOrReplace.
     */
    public final void saveTranslationCache(String content, String translation, String language) {
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(language) && !TextUtils.isEmpty(translation)) {
            TranslationCacheDao translationCacheDao = core.getSystemModule().sysModule.getDaoSet().translationCacheDao;
            TranslationCache cache = new TranslationCache(null, content, translation, language);
            cache.setContent(content);
            cache.setLanguage(language);
            cache.setTranslation(translation);
            translationCacheDao.insertOrReplace(cache);
        }
    }

    /** True while received history messages are being shown as they arrive (setShowRecvingMsg). */
    public final boolean isShowingRecvMsg() {
        return showingRecvMsg;
    }

    /**
     * Starts the sync of the chats and groups (selector 4); it runs once logged in and no other
     * sync is under way, else the selector waits for the next sync.
     */
    public final void startSync() {
        NewSyncManager.mergeSelector(4);
    }

    /** The unread messages of all chats in the recent list (the app badge and the main tabs show it). */
    public final int getUnreadCount() {
        int count = 0;
        // Sums the new counts of the recent entries loaded with true; an empty recent list gives
        // 0.
        for (RecentMsg recent : core.getRecentMsgModule().loadRecentMsgs(true)) {
            count += recent.getNewCount();
        }
        return count;
    }
}
