/*
 * Converts recent-conversation records (RecentMsg) into list rows (RecentBean) for the recent-chat
 * screen. Each row gets a title, avatar, date label, draft, notice and pin flags, and a preview
 * text chosen first by chat type and then by message type. onRecentUpdated and onRecentRemoved
 * build the rows on a background thread while holding this object's lock, then hand a map or list
 * to the callback on the UI thread. While each row is built, updateTagState keeps two pieces of
 * per-conversation state, chatMsgs for @-mentions and tagMsgs for type-14 tags, and
 * appendTagPrefix reads them back into the row's ids and label. Every string comes from
 * getActivity(), so it must return a Context whenever rows are built.
 */
package app.chat.message.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import bolts.Task;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.chat.model.GroupActivityStatInfoBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.model.RecentBean;
import com.syvitia.im.core.module.live.model.LiveListBean;

import android.support.v4.util.ArrayMap;

import album.media.AvatarUrls;
import album.media.ChatTextHelper;
import album.media.GameRoomHelper;

import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.ChatSettings;
import app.chat.room.ChatRoomUtils;
import app.contact.helper.ContactHelper;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.listener.chat.RecentMsgListener;
import app.parse.util.HtmlParser;
import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.ui.util.EmojiUtils;
import com.syvitia.util2.LogUtils;

import chat.view.contract.ChatRecentView;

import chatroom.image.ChatRoomImageUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 提供最近会话需要的数据和bean之间的转换
 */
public class RecentMsgAssembler extends ActivityDelegateImpl implements ChatRecentView, RecentMsgListener {

    /**
     * Receives finished rows on the UI thread; it is checked for null before each delivery, so
     * null just drops the results.
     */
    public ChatRecentView.ChatRecentCallback listener;

    /**
     * 好友@群聊中需要@的Msg
     */
    public List<ChatMsg> chatMsgs;

    /**
     * Keyed by conversation user name, with at most one entry per conversation. Each value is a
     * bare ChatMsg holding only chatFriend and clientMsgID. Entries are added for unread type-14
     * messages and removed once the conversation's new count is zero; during row building this
     * happens under this object's lock.
     */
    public Map<String, ChatMsg> tagMsgs = new ArrayMap<>();

    /**
     * The callback may be null; both build paths then finish without delivering anything.
     */
    public RecentMsgAssembler(ChatRecentCallback listener) {
        this.listener = listener;
    }

    /**
     * put replaces any earlier entry for the same conversation, so only the newest clientMsgID is
     * kept. The map is recreated if it was set to null.
     */
    public final void putTagMsg(String chatFriend, String clientMsgID) {
        if (tagMsgs == null) {
            tagMsgs = new ArrayMap<>();
        }
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setChatFriend(chatFriend);
        chatMsg.setClientMsgID(clientMsgID);
        tagMsgs.put(chatFriend, chatMsg);
    }

    /**
     * Only asks the recent-message module to refresh; nothing is returned or built here.
     */
    @Override
    public void refreshRecent() {
        CoreProvider.getInstance().getRecentMsgModule().refreshRecentMsgs();
    }

    /**
     * The parent's clearRecent runs first; this assembler is then registered as the listener of
     * the recent-message module so its callbacks reach this object.
     */
    @Override
    public void clearRecent() {
        super.clearRecent();
        registerListener(CoreProvider.getInstance().getRecentMsgModule(), this);
    }

    /**
     * Returns the clientMsgID of the @-mention recorded for this conversation, or null when none
     * is recorded.
     */
    public final String getExtAtUserClientMsgId(String chatFriend) {
        int index = indexOfChatFriend(chatFriend);
        if (index != -1) {
            return chatMsgs.get(index).getClientMsgID();
        }
        return null;
    }

    /**
     * Scans from the end, so with several matches the last index is returned. A null list, or no
     * match (including a null chatFriend argument), gives -1. Each stored entry must have a
     * non-null chatFriend.
     */
    public final int indexOfChatFriend(String chatFriend) {
        if (chatMsgs == null) {
            return -1;
        }
        for (int i = chatMsgs.size() - 1; i >= 0; i--) {
            ChatMsg chatMsg = chatMsgs.get(i);
            if (chatMsg.getChatFriend().equals(chatFriend)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes at most one entry. updateAtTag updates an existing entry instead of adding a second
     * one, so one removal clears the conversation.
     */
    public final void removeChatFriend(String chatFriend) {
        int index = indexOfChatFriend(chatFriend);
        if (index != -1) {
            chatMsgs.remove(index);
        }
    }

    @Override
    public void onRecentUpdated(final ArrayList<RecentMsg> msgs) {
        Task.callInBackground(() -> {
            LogUtils.debugLink("Message UI increment assembleMsgs start");
            Map<String, RecentBean> mapTemp = new LinkedHashMap<>();
            // Builds run one at a time, since they share chatMsgs and tagMsgs. A row that fails to
            // build is skipped, so the rest still shows.
            synchronized (RecentMsgAssembler.this) {
                for (RecentMsg msg : msgs) {
                    try {
                        mapTemp.put(msg.getUserName(), buildRecentBean(msg));
                    } catch (Exception e) {
                        LogUtils.debugLink("Message UI increment assembleMsgs row failed: " + e);
                    }
                }
            }
            LogUtils.debugLink("Message UI increment assembleMsgs stop");
            return mapTemp;
        }).continueWith(task -> {
            if (task != null) {
                if (task.isFaulted()) {
                    LogUtils.debugLink("Message UI increment assembleMsgs failed: " + task.getError());
                } else if (listener != null) {
                    listener.onRecentMap(task.getResult());
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onRecentRemoved(final ArrayList<RecentMsg> msgs) {
        Task.callInBackground(() -> {
            LogUtils.debugLink("Message UI assembleMsgs start ");
            List<RecentBean> listTemp = new ArrayList<>();
            synchronized (RecentMsgAssembler.this) {
                for (RecentMsg msg : msgs) {
                    try {
                        listTemp.add(buildRecentBean(msg));
                    } catch (Exception e) {
                        LogUtils.debugLink("Message UI assembleMsgs row failed: " + e);
                    }
                }
            }
            LogUtils.debugLink("Message UI assembleMsgs stop ");
            return listTemp;
        }).continueWith(task -> {
            if (task != null) {
                if (task.isFaulted()) {
                    LogUtils.debugLink("Message UI assembleMsgs failed: " + task.getError());
                } else if (listener != null) {
                    listener.onRecentList(task.getResult());
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Builds a row in a fixed order. It copies the raw fields and flags, then sets avatar, title,
     * date and draft, then picks the preview text, and finally builds the spannable (tag prefix
     * plus content). Types with no special handling keep the raw content. Example: a non-secret
     * group row with message type 3, sent by the current user whose display name is Ann, gets
     * "Ann:" followed by the image label. With the secret flag set, the secret tag is placed in
     * front of that.
     */
    public final RecentBean buildRecentBean(RecentMsg msg) {
        RecentBean bean = new RecentBean();
        bean.setMsgType(msg.getMsgType());
        bean.setContent(msg.getContent());
        bean.setUserName(msg.getUserName());
        bean.setTimeStamp(msg.getTimeStamp());
        bean.setChatType(msg.getChatType());
        bean.setNewCount(msg.getNewCount());
        bean.setAdminNewCount(msg.getNewSecretCount());
        bean.setShowRed(msg.isShowRed);
        bean.setMsgNotice(shouldNotify(msg));
        bean.setNotShowMessageContent(isNoContentChatType(msg));
        bean.setMsgDraft(getDraftFor(msg));
        bean.setMsgTop(isTopChatType(msg));
        bean.setClientMsgID(msg.getClientMsgId());
        bean.setPubUser(msg.pubUserInfo);
        bean.setAdminChannelUsername(getAdminChannelUsername(msg));
        bean.setChatMsgCloseNotice(ChatSettings.isChatListed(bean.getUserName()));
        setAvatarByChatType(bean, msg);
        setNickAndMedal(bean, msg);
        setFormattedDate(msg, bean);
        setDraftSpannable(bean);
        // Chat types 3, 4 and 6 stop here with the raw content and no spannable content. The same
        // is true of the early returns for types 5 and 7 below. updateTagState acts only on chat
        // type 2, so these rows do not change the tag state.
        if (isNoContentChatType(msg)) {
            return bean;
        }
        // getActivity() must be non-null here, on the background thread; a null Context throws and
        // the row is skipped by the caller's catch.
        Context context = getActivity();
        // Live-notice rows show a fixed template filled with the record's nickname and skip the
        // message-type switch.
        if (msg.getChatType() == 5) {
            bean.setContent(context.getString(R.string.live_notice_txt_new, msg.getNickName()));
            return bean;
        }
        // Returns true only for chat type 7. For chat type 8, content is set, building continues
        // into the message-type switch, and that switch may set the content again.
        if (setSpecialChatContent(bean, msg)) {
            return bean;
        }
        switch (msg.getMsgType()) {
            // The preview comes from the stored HTML notice's notifyContent; when it is missing or
            // empty, the raw content stays.
            case 1:
                setHtmlNoticeContent(msg, bean);
                break;
            // Nesting puts the member-name prefix inside and the secret tag outside, giving
            // "[tag]Name:label". The same order is used in every case that applies both.
            case 2: {
                bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, context.getString(R.string.recent_chat_msg_voice))));
                break;
            }
            case 3:
            case 4: {
                bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, context.getString(R.string.recent_chat_msg_image))));
                break;
            }
            case 5: {
                bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, context.getString(R.string.recent_chat_msg_video))));
                break;
            }
            case 6:
            case 40: {
                bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, context.getString(R.string.recent_chat_msg_emoji))));
                break;
            }
            // Group notices concatenate the label and the raw content without member or secret
            // prefixes.
            case 7:
                bean.setContent(context.getString(R.string.message_txt_groupnotice) + msg.getContent());
                break;
            case 8:
            case 36:
                bean.setContent(prefixGroupMemberName(msg, context.getString(R.string.message_txt_groupmoments)));
                break;
            case 9: {
                bean.setContent(String.format("[%s]", context.getString(R.string.group_chat_txt_warfire)));
                break;
            }
            case 11:
                bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, String.format("[%s]", context.getString(R.string.group_chat_txt_waralarm)))));
                break;
            case 14: {
                bean.setContent(msg.getContent());
                break;
            }
            case 16:
            case 68: {
                // content is "text|||extra"; only the text part is shown
                String[] parts = msg.getContent().split("\\|\\|\\|");
                // When there is no separator, split returns one element and the raw content stays.
                // A null content throws, which skips the row.
                if (parts != null && parts.length > 1) {
                    bean.setContent(parts[0]);
                }
                break;
            }
            case 17: {
                bean.setContent(prefixGroupMemberName(msg, context.getString(R.string.group_activity_newactivityinfo)));
                break;
            }
            case 18: {
                bean.setContent(prefixGroupMemberName(msg, context.getString(R.string.group_activity_activityupdateinfo2, msg.getContent())));
                break;
            }
            case 19: {
                bean.setContent(prefixGroupMemberName(msg, context.getString(R.string.group_activity_activitycacelteinfo2, msg.getContent())));
                break;
            }
            case 20: {
                setMindstarContent(msg, bean);
                break;
            }
            case 21:
                setActivityShareContent(msg, bean);
                break;
            case 22:
                setRegisterInfoContent(msg, bean);
                break;
            case 23: {
                bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, context.getString(R.string.message_txt_dice))));
                break;
            }
            case 24: {
                // Direction 1 selects the first wording and any other direction the "yourself"
                // wording.
                if (msg.getChatDirection() == 1) {
                    bean.setContent(context.getString(R.string.group_meeting_txt_intro3));
                } else {
                    bean.setContent(context.getString(R.string.group_meeting_txt_intro3_yourself));
                }
                break;
            }
            case 26: {
                bean.setContent(String.format("[%s]", context.getString(R.string.group_grouplevel_txt_levelgiftpag)) + context.getString(R.string.group_pointsgiftbag_txt_newbag));
                break;
            }
            case 27: {
                bean.setContent(String.format("[%s]", context.getString(R.string.group_grouplevel_txt_levelgiftpag)) + context.getString(R.string.group_pointsgiftbag_txt_newlevelbag));
                break;
            }
            case 28:
            case 29: {
                bean.setContent(String.format("[%s]", context.getString(R.string.groupchat_add_txt_sspeakers)));
                break;
            }
            case 30: {
                bean.setContent(context.getString(R.string.group_pointsgiftbag_txt_nobag));
                break;
            }
            case 31:
                setCollectionContent(msg, bean);
                break;
            case 32:
                setSignInContent(msg, bean);
                break;
            case 33: {
                if (msg.getChatDirection() == 1) {
                    bean.setContent(prefixGroupMemberName(msg, context.getString(R.string.groupchat_dice_msg)));
                } else {
                    bean.setContent(context.getString(R.string.groupchat_dice_msgtype));
                }
                break;
            }
            // Looks up the stored message with the plain user name, not the secret-aware one. Its
            // content is treated as a user name for getDisplayName and its reserved string 2 fills
            // the second placeholder. With no stored message the raw content stays.
            case 34: {
                ChatMsg chatMsg = CoreProvider.getInstance().getChatModule().getChatMsg(msg.getUserName(), msg.getClientMsgId());
                if (null == chatMsg)
                    break;
                bean.setContent(context.getString(R.string.groupchat_dice_msg_win, CoreProvider.getInstance().getFriendModule().getDisplayName(chatMsg.getContent()), chatMsg.getResereStr2()));
                break;
            }
            case 35: {
                setLiveShareContent(msg, bean);
                break;
            }
            case 37:
                bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, String.format("[%s]", context.getString(R.string.news_txt_title2)))));
                break;
            case 38:
                bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, String.format("[%s]", context.getString(R.string.tab_txt_bundle)))));
                break;
            case 39: {
                bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, context.getString(R.string.message_chat_txt_wenet))));
                break;
            }
            case 41:
                bean.setContent(getActivity().getString(R.string.lm_ghlb_shortpush));
                break;
            case 48:
                bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, context.getString(R.string.recent_chat_msg_location))));
                break;
            case 77: {
                bean.setContent(prefixGroupMemberName(msg, context.getString(R.string.recent_chat_msg_emoji)));
                break;
            }
            case 78:
                bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, String.format("[%s]", context.getString(R.string.groupchat_txt_herocard)))));
                break;
            case 80:
            case 85: {
                setShareCardContent(msg, bean);
                break;
            }
            case 88:
                bean.setContent(prefixSecretTag(msg, context.getString(R.string.chat_list_txt_voicecall)));
                break;
            case 89:
                bean.setContent(prefixSecretTag(msg, context.getString(R.string.chat_list_txt_videocall)));
                break;
            // Wraps the raw content in square brackets, for example "abc" becomes "[abc]".
            case 94:
            case 95:
                bean.setContent(String.format("[%s]", msg.getContent()));
                break;
            // Any other message type keeps the raw content copied at the top.
            default:
                break;
        }
        // The tag prefix is appended before the content, so a mention label appears at the start
        // of the row's text.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        appendTagPrefix(msg, bean, builder);
        appendContentSpannable(bean, builder);
        bean.setSpannableContent(builder);
        return bean;
    }

    /**
     * For secret messages the row is addressed by the admin channel, but only when the current
     * account is an admin. In a game room whose admin list includes the account, the id comes from
     * gameRoomInfo; in a chat room with union admin rights, it comes from unionInfo. These
     * branches need that info object to be non-null. In every other case the plain user name is
     * returned.
     */
    public final String getAdminChannelUsername(RecentMsg msg) {
        String adminUserName = msg.getUserName();
        if (msg.getIsSecret()) {
            long channelRoomId = ChatRoomUtils.parseRoomId(msg.getUserName());
            String myUserName = CoreProvider.getInstance().getAccountModule().getUserName();
            if (ChatRoomUtils.isGameRoom(adminUserName) && CoreProvider.getInstance().getGameRoomModule().isAdmin(channelRoomId, myUserName)) {
                int adminChannelId = msg.gameRoomInfo.getIAdminChannelRoomId();
                adminUserName = ChatRoomUtils.makeAdminChannelId(adminChannelId);
            } else if (ChatRoomUtils.isChatRoom(adminUserName)
                    && CoreProvider.getInstance().getUnionModule().isAdmin(channelRoomId, myUserName)) {
                int adminChannelId = msg.unionInfo.getIAdminChannelRoomId();
                adminUserName = ChatRoomUtils.makeAdminChannelId(adminChannelId);
            }
        }
        return adminUserName;
    }

    /**
     * The stored message is read with the secret-aware name. Reserved string 1 is split on ':'
     * into a source and a name, and ext supplies the other side's nickname for the last case.
     * Either field being empty leaves the content raw.
     */
    public final void setCollectionContent(RecentMsg msg, RecentBean bean) {
        ChatMsg chatMsg = CoreProvider.getInstance().getChatModule().getChatMsg(getSecretAwareUserName(msg), msg.getClientMsgId());
        if (chatMsg == null) {
            return;
        }
        if (TextUtils.isEmpty(chatMsg.getResereStr1()) || TextUtils.isEmpty(chatMsg.getExt())) {
            return;
        }
        String[] sourceFroms = chatMsg.getResereStr1().split(":");

        // Returns when only one part exists unless that part is a group; a single-part group
        // source then uses the generic group title below.
        if (sourceFroms == null || (sourceFroms.length < 2 && !ChatRoomUtils.isGroup(sourceFroms[0])))
            return;

        String content = null;
        // The label is chosen from the first part: an offline contact uses its stored nickname,
        // falling back to the second part.
        if (ContactHelper.isOfflineName(sourceFroms[0])) {
            UserInfo userInfo = CoreProvider.getInstance().getContactModule().getUserInfo(sourceFroms[0]);
            if (userInfo != null) {
                content = getActivity().getString(R.string.my_collection_txt_chatlog, userInfo.getNickName());
            } else {
                content = getActivity().getString(R.string.my_collection_txt_chatlog, sourceFroms[1]);
            }
        } else if (ChatRoomUtils.isGroup(sourceFroms[0])) {
            // The literal text "null" is treated like a missing name, so the generic group title
            // is used.
            if (sourceFroms.length > 1 && !TextUtils.isEmpty(sourceFroms[1]) && !sourceFroms[1].equals("null")) {
                content = getActivity().getString(R.string.my_collection_txt_chatlog, sourceFroms[1]);
            } else {
                content = getActivity().getString(R.string.my_collection_txt_chatlog, getActivity().getString(R.string.groupchat_txt_title_single));
            }
        } else if (ChatRoomUtils.isRoomId(sourceFroms[0]) || ContactHelper.isPublicName(sourceFroms[0])) {
                content = getActivity().getString(R.string.my_collection_txt_chatlog, sourceFroms[1]);
        } else {
            // Other sources need ext shaped like "x:nick"; the label then combines that nick with
            // the source's second part, and fewer than two parts leaves the content raw.
            String[] fromers = chatMsg.getExt().split(":");
            if (fromers == null || fromers.length < 2) {
                return;
            }
            String rightNick = fromers[1];

            String fromName = getActivity().getString(R.string.my_collection_title_and, rightNick, sourceFroms[1]);
            content = getActivity().getString(R.string.my_collection_txt_chatlog, fromName);

        }
        bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, content)));
    }

    /**
     * The live module parses the stored message's content and length. shareMode 1 shows room name
     * and room id; any other mode shows the admin's display name. A failed parse leaves the
     * content unchanged.
     */
    public final void setLiveShareContent(RecentMsg msg, RecentBean bean) {
        ChatMsg chatMsg = CoreProvider.getInstance().getChatModule().getChatMsg(getSecretAwareUserName(msg), msg.getClientMsgId());
        if (chatMsg == null) {
            return;
        }
        LiveListBean liveListBean = CoreProvider.getInstance().getLiveModule().parseLiveShare(chatMsg.getContent(), chatMsg.getLength());
        if (liveListBean != null) {
            String content;
            if (liveListBean.shareMode == 1) {
                content = getActivity().getString(R.string.gamelive_app_txt_sharewg, liveListBean.getRoomName(), String.valueOf(liveListBean.getRoomId()));
            } else {
                content = getActivity().getString(R.string.live_share_txt_gamecircle, ContactHelper.getDisplayName(liveListBean.getAdminUsername(), liveListBean.getAdminNickName()));
            }
            bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, content)));
        }
    }

    /**
     * Starts from the stored message's member display name. It replaces that name with the
     * game-room member's name, or for any other room the union member's nickname, when that lookup
     * succeeds. The stored message's length is shown as the count.
     */
    public final void setSignInContent(RecentMsg msg, RecentBean bean) {
        ChatMsg chatMsg = CoreProvider.getInstance().getChatModule().getChatMsg(msg.getUserName(), msg.getClientMsgId());
        if (chatMsg == null) {
            return;
        }
        String displayName = chatMsg.getGroupMemberDisplayName();
        long roomId = ChatRoomUtils.parseRoomId(msg.getUserName());
        if (ChatRoomUtils.isGameRoom(msg.getUserName())) {
            GameRoomMemberInfo roomMemberInfo = CoreProvider.getInstance().getGameRoomModule().getMemberInfo(roomId, chatMsg.getGroupMemberName());
            if (roomMemberInfo != null) {
                displayName = getDisplayName(roomMemberInfo.getUserName(), roomMemberInfo.getTNickName(), roomMemberInfo.getTDisplayName());
            }
        } else {
            UnionMemberInfo unionMemberInfo = CoreProvider.getInstance().getUnionModule().getMemberInfo(roomId, chatMsg.getGroupMemberName());
            if (unionMemberInfo != null) {
                displayName = unionMemberInfo.getNickName();
            }
        }
        bean.setContent(getActivity().getString(R.string.group_signin_txt_mess1, displayName, String.valueOf(chatMsg.getLength())));
    }

    /**
     * Uses the secret-aware name so secret notices are read from the admin channel.
     */
    public final void setHtmlNoticeContent(RecentMsg msg, RecentBean bean) {
        String username = getSecretAwareUserName(msg);
        ChatMsg chatMsg = CoreProvider.getInstance().getChatModule().getChatMsg(username, msg.getClientMsgId());
        if (chatMsg == null) {
            return;
        }
        HtmlBean htmlBean = HtmlParser.parseCachedBean(chatMsg.getFilePath());
        if (htmlBean != null && !TextUtils.isEmpty(htmlBean.notifyContent)) {
            bean.setContent(prefixSecretTag(msg, prefixGroupMemberName(msg, htmlBean.notifyContent)));
        }
    }

    /**
     * Unused by this class, which builds rows only in onRecentUpdated and onRecentRemoved.
     */
    @Override
    public void onRecentListLoaded(List<RecentMsg> msgList) {

    }

    @Override
    public void onRecentFlag(int recentUpdateFlag, boolean isClear) {

    }

    /**
     * Asks the module to load its records; nothing is built here.
     */
    @Override
    public void onRecentLoaded() {
        CoreProvider.getInstance().getRecentMsgModule().loadRecentMsgs();
    }


    /**
     * The timestamp is in seconds and is multiplied by 1000 for Date, so 1000 becomes 1,000,000
     * ms. A zero timestamp leaves the date label unset.
     */
    public final void setFormattedDate(RecentMsg msg, RecentBean bean) {
        if (msg.getTimeStamp() != 0) {
            bean.setFormatDate(ChatTextHelper.formatDateLabel(new Date(msg.getTimeStamp() * 1000), getActivity(), R.string.moment_comment_date_now));
        }
    }

    /**
     * The colour's alpha byte is masked off before hex conversion, so for example 0xFF336699
     * becomes "336699" in the font tag. A row without a draft keeps no draft spannable.
     */
    public final void setDraftSpannable(RecentBean bean) {
        if (TextUtils.isEmpty(bean.getMsgDraft())) {
            return;
        }
        Resources resources = getActivity().getResources();
        String hasDraft = resources.getString(R.string.recent_chat_txt_chat_draft);
        String hasDraft16 = Integer.toHexString(SkinManager.getInstance().getColor(R.color.t4) & 0x00FFFFFF);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(Html.fromHtml("<font color=\"#" + hasDraft16 + "\">" + hasDraft + "</font>  "));
        builder.append(EmojiUtils.applyEmojiToText(getActivity(), bean.getMsgDraft(), (int) (resources.getDimensionPixelSize(R.dimen.listitem_recent_chat_remark_txt_size) + 0.5f)));

        bean.setDraftSpannable(builder);
    }

    /**
     * Gson returns null for empty input, which leaves the content unchanged. Malformed JSON
     * throws, and the caller's catch skips the row.
     */
    public final void setActivityShareContent(RecentMsg msg, RecentBean bean) {
        GroupActivityStatInfoBean shareBean = new Gson().fromJson(msg.getContent(), GroupActivityStatInfoBean.class);
        if (shareBean == null) {
            return;
        }
        bean.setContent(prefixGroupMemberName(msg, getActivity().getString(R.string.group_activity_msg_share2, shareBean.tChatRoomName)));
    }

    /**
     * A non-empty displayName wins over nickName. For example, ("u1", "Nick", "") passes "Nick",
     * while ("u1", "Nick", "Tag") passes "Tag" to ContactHelper.
     */
    public static String getDisplayName(final String username, final String nickName, final String displayName) {
        String newDisplayName = nickName;
        if (!TextUtils.isEmpty(displayName)) {
            newDisplayName = displayName;
        }
        return ContactHelper.getDisplayName(username, newDisplayName);
    }


    /**
     * Chat type 7 maps message types 5000, 115, 105 and 2010 to fixed texts. Any other type 7
     * message keeps its raw content but still returns true, ending the build.
     */
    public final boolean setSpecialChatContent(RecentBean bean, RecentMsg msg) {
        if (msg.getChatType() == 8) {
            bean.setContent(getActivity().getString(R.string.chatroom_msgremindnote));
        } else if (msg.getChatType() == 7) {
            if (msg.getMsgType() == 5000) {
                bean.setContent(getActivity().getString(R.string.msg_txt_welcome_chatroom));
            } else if (msg.getMsgType() == 115) {
                bean.setContent(getActivity().getString(R.string.me_txt_tiedgame_blank));
            } else if (msg.getMsgType() == 105) {
                bean.setContent(getActivity().getString(R.string.msg_txt_welcome_group));
            } else if (msg.getMsgType() == 2010) {
                bean.setContent(getActivity().getString(R.string.message_txt_rggroupintro));
            }
            return true;
        }
        return false;
    }

    /**
     * Special rows end here without medals. Otherwise a user record (except chat type 5) gives the
     * nickname, and other rows get a chat-type title. Union medals win over game-room medals. An
     * empty result falls back to the record's own nickname.
     */
    public final void setNickAndMedal(RecentBean bean, RecentMsg msg) {
        if (setSpecialNickName(bean, msg)) {
            return;
        }
        if (msg.userInfo != null && msg.getChatType() != 5) {
            bean.setUserInfo(msg.userInfo);
            bean.setNickName(ContactHelper.getNickNameOf(msg.userInfo));
        } else {
            bean.setNickName(getChatTypeTitle(msg));
        }

        if (msg.unionInfo != null) {
            bean.setMedalInfoList(msg.unionInfo.mMedalInfoList);
        } else if (msg.gameRoomInfo != null) {
            bean.setMedalInfoList(msg.gameRoomInfo.mMedalInfoList);
        }

        if (TextUtils.isEmpty(bean.getNickName())) {
            bean.setNickName(msg.getNickName());

        }
    }

    /**
     * Secret messages are stored under the admin channel address, so stored-message lookups for
     * them need this name.
     */
    public final String getSecretAwareUserName(RecentMsg msg) {
        String userName = msg.getUserName();
        if (msg.getIsSecret()) {
            userName = ChatRoomUtils.getAdminChannelAddress(userName);
        }
        return userName;
    }

    /**
     * The first non-null info wins, in the order written. Non-person sources get sex 3. A group
     * sets only its group id, and a chat room sets only the URL.
     */
    public final void setAvatarInfo(RecentBean bean, RecentMsg msg) {
        if (msg.unionInfo != null) {
            bean.setSex(3);
            bean.setAvatarUrl(AvatarUrls.unionSmallHeadUrl(msg.unionInfo));
        } else if (msg.userInfo != null) {
            bean.setSex(msg.userInfo.getSex());
            bean.setAvatarUrl(msg.userInfo.getPcSmallHeadImgUrl());
        } else if (msg.gameRoomInfo != null) {
            bean.setSex(3);
            bean.setAvatarUrl(GameRoomHelper.getSmallHeadUrl(msg.gameRoomInfo));
        } else if (msg.groupInfo != null) {
            bean.setGroupId(msg.groupInfo.getGroupId());
        } else if (msg.pubUserInfo != null) {
            bean.setSex(3);
            bean.setAvatarUrl(msg.pubUserInfo.getPcSmallImgUrl());
        } else if (msg.fenneVanInfo != null) {
            bean.setSex(3);
            bean.setAvatarUrl(msg.fenneVanInfo.getPcGameSmallImg());
        } else if (msg.chatRoomInfo != null) {
            bean.setAvatarUrl(ChatRoomImageUtil.getRoomHeadUrl(msg.chatRoomInfo));
        }
    }

    /**
     * A remark always wins; contactType must be non-null. Otherwise the first available info
     * supplies a name, and a group without a nickname gets the generic group name.
     */
    public final String getRemarkName(RecentMsg msg) {
        String nickName = msg.contactType.getRemark();
        if (TextUtils.isEmpty(nickName)) {
            if (msg.unionInfo != null) {
                nickName = msg.unionInfo.getPcChatRoomName();
            } else if (msg.userInfo != null) {
                nickName = msg.userInfo.getNickName();
            } else if (msg.groupInfo != null) {
                nickName = msg.groupInfo.getGroupNickName();
                if (TextUtils.isEmpty(nickName)) {
                    nickName = getActivity().getString(R.string.groupchat_txt_name);
                }
            } else if (msg.gameRoomInfo != null) {
                nickName = msg.gameRoomInfo.getTGroupName();
            } else if (msg.pubUserInfo != null) {
                nickName = msg.pubUserInfo.getPubUserAttrDefaultLang().getPcNickName();
            } else if (msg.fenneVanInfo != null) {
                nickName = msg.fenneVanInfo.getPcFenneVanName();
            } else if (msg.chatRoomInfo != null) {
                nickName = msg.chatRoomInfo.getChatRoomName();
            }
        }
        return nickName;
    }

    /**
     * Unlisted chat types return null, so setNickAndMedal falls back to the record's nickname.
     */
    public final String getChatTypeTitle(RecentMsg msg) {
        String remarkName = null;
        switch (msg.getChatType()) {
            case 3: {
                remarkName = getActivity().getString(R.string.message_txt_grouprequest);
                break;
            }
            case 4: {
                remarkName = getActivity().getString(R.string.faqcommunity_txt_notice);
                break;
            }
            case 5: {
                remarkName = getActivity().getString(R.string.live_txt_notice);
                break;
            }
            case 6: {
                remarkName = getActivity().getString(R.string.message_txt_birthday);
                break;
            }
            case 1:
            case 2:
                remarkName = getRemarkName(msg);
                break;
        }
        return remarkName;
    }

    /**
     * For chat type 7, message types other than the four listed leave the title unset. The method
     * still returns true, so no fallback nickname is applied.
     */
    public final boolean setSpecialNickName(RecentBean bean, RecentMsg msg) {
        if (msg.getChatType() == 8) {
            bean.setNickName(getActivity().getString(R.string.chatroom_msgremindtitle));
            return true;
        } else if (msg.getChatType() == 7) {
            if (msg.getMsgType() == 5000) {
                bean.setNickName(getActivity().getString(R.string.chatroom_txt_title));
            } else if (msg.getMsgType() == 115) {
                bean.setNickName(getActivity().getString(R.string.me_tutorial_txt_menu6));
            } else if (msg.getMsgType() == 105) {
                bean.setNickName(getActivity().getString(R.string.msg_txt_searchgroup));
            } else if (msg.getMsgType() == 2010) {
                bean.setNickName(getActivity().getString(R.string.contacts_txt_recomgroup));
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * These types show no preview; buildRecentBean returns right after the common fields.
     */
    public static boolean isNoContentChatType(RecentMsg msg) {
        int chatType = msg.getChatType();
        if (chatType == 3
                || chatType == 4
                || chatType == 6) {
            return true;
        }
        return false;
    }

    /**
     * Types 3 and 6 are always pinned, types 1, 2 and 7 follow the per-conversation setting, and
     * all others are never pinned.
     */
    public static boolean isTopChatType(RecentMsg msg) {
        int chatType = msg.getChatType();
        if (chatType == 3 || chatType == 6) {
            return true;
        } else if (chatType == 1 || chatType == 2 || chatType == 7) {
            return ChatSettings.isTopChat(msg.getUserName());
        } else {
            return false;
        }
    }

    /**
     * No-content types and live notices (type 5) always get an empty draft.
     */
    public static String getDraftFor(RecentMsg msg) {
        if (!isNoContentChatType(msg) && msg.getChatType() != 5)
            return ChatSettings.getMsgDraft(msg.getUserName());
        else
            return "";
    }

    /**
     * For chat types 1 and 2, big rooms use the mute state of the big-room module and other
     * conversations use the saved notice setting. Types 3 to 8 always notify; any other type never
     * does.
     */
    public static boolean shouldNotify(RecentMsg msg) {
        switch (msg.getChatType()) {
            case 1:
            case 2:
                if (ChatRoomUtils.isBigRoom(msg.getUserName())) {
                    return !CoreProvider.getInstance().getBigRoomModule().isMuted(msg.getUserName());
                } else {
                    return !ChatSettings.isNoticeDisabled(msg.getUserName());
                }
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return true;
        }
        return false;
    }

    /**
     * Only rows with neither userInfo nor pubUserInfo get a prefix. The stored message must be
     * outgoing and carry a display name. For example, "Ann" and "[Image]" become "Ann:[Image]";
     * otherwise content is returned unchanged.
     */
    public static String prefixGroupMemberName(RecentMsg msg, String content) {
        if (msg.userInfo == null && msg.pubUserInfo == null) {
            String username = msg.getUserName();
            if (msg.getIsSecret()) {
                username = ChatRoomUtils.getAdminChannelAddress(username);
            }
            ChatMsg chatMsg = CoreProvider.getInstance().getChatModule().getChatMsg(username, msg.getClientMsgId());
            if (chatMsg != null && ChatMsgUtil.isOutgoing(chatMsg) && !TextUtils.isEmpty(chatMsg.getGroupMemberDisplayName())) {
                String myName = chatMsg.getGroupMemberDisplayName();
                ContactHelper.passThrough(myName);
                return myName + ":" + content;
            }
        }
        return content;

    }

    /**
     * Uses the same four message types as the chat-type-7 title and content; other types get no
     * drawable.
     */
    public final void setAvatarDrawableByMsgType(RecentBean bean, RecentMsg msg) {
        if (msg.getMsgType() == 5000) {
            bean.setAvatarDrawable(R.drawable.ic_recent_fennevan);
        } else if (msg.getMsgType() == 115) {
            bean.setAvatarDrawable(R.drawable.ic_chat_binding);
        } else if (msg.getMsgType() == 105) {
            bean.setAvatarDrawable(R.drawable.ic_chat_add_group);
        } else if (msg.getMsgType() == 2010) {
            bean.setAvatarDrawable(R.drawable.ic_recent_referral_group);
        }
    }

    /**
     * Chat types 1 and 2 take avatar data from the record; the others use fixed drawables, and
     * unlisted types set none.
     */
    public final void setAvatarByChatType(RecentBean bean, RecentMsg msg) {
        switch (msg.getChatType()) {
            case 4:
                bean.setAvatarDrawable(R.drawable.ic_recent_ask);
                break;
            case 8:
                bean.setAvatarDrawable(R.drawable.ic_chat_room);
                break;
            case 3:
                bean.setAvatarDrawable(R.drawable.ic_chat_add_group);
                break;
            case 7:
                setAvatarDrawableByMsgType(bean, msg);
                break;
            case 5:
                bean.setAvatarDrawable(R.drawable.ic_chat_live);
                break;
            case 1:
            case 2:
                setAvatarInfo(bean, msg);
                break;
            case 6:
                bean.setAvatarDrawable(R.drawable.ic_vip_birthday);
                break;
        }
    }

    /**
     * Length is in seconds. 5400 gives hour 1 and the hour template, dropping the 30 minutes; 1500
     * gives hour 0 and the minute template with 25.
     */
    public final void setMindstarContent(RecentMsg msg, RecentBean bean) {
        ChatMsg chatMsg = CoreProvider.getInstance().getChatModule().getChatMsg(msg.getUserName(), msg.getClientMsgId());
        if (chatMsg == null) {
            return;
        }
        int hour = chatMsg.getLength() / 3600;
        int mintue = (chatMsg.getLength() % 3600) / 60;
        String content;
        if (hour > 0) {
            content = getActivity().getString(R.string.group_activity_mindstar2, String.valueOf(hour), chatMsg.getContent());
        } else {
            content = getActivity().getString(R.string.group_activity_mindstar1, String.valueOf(mintue), chatMsg.getContent());
        }
        bean.setContent(content);
    }

    /**
     * Reads the stored message's file path into the template. When the row has userInfo or
     * pubUserInfo, outgoing picks tips2 and incoming picks tips1. Otherwise, or when no message is
     * found, tips2 is used with the path or an empty string.
     */
    public final void setShareCardContent(RecentMsg msg, RecentBean bean) {
        String nickName = null;
        ChatMsg chatMsg = CoreProvider.getInstance().getChatModule().getChatMsg(getSecretAwareUserName(msg), msg.getClientMsgId());
        String emoji = "";
        if (chatMsg != null) {
            emoji = chatMsg.getFilePath();
            ContactHelper.passThrough(emoji);
            if (msg.userInfo != null || msg.pubUserInfo != null) {
                nickName = ChatMsgUtil.isOutgoing(chatMsg) ? getActivity().getString(R.string.people_share_card_tips2_txt, emoji) : getActivity().getString(R.string.people_share_card_tips1_txt, emoji);
            }
        }
        bean.setContent(prefixSecretTag(msg, nickName != null ? nickName : getActivity().getString(R.string.people_share_card_tips2_txt, emoji)));
    }

    /**
     * When the stored message is missing, the second placeholder is an empty string.
     */
    public final void setRegisterInfoContent(RecentMsg msg, RecentBean bean) {
        String sex = "";
        ChatMsg chatMsg = CoreProvider.getInstance().getChatModule().getChatMsg(msg.getUserName(), msg.getClientMsgId());
        if (chatMsg != null) {
            sex = chatMsg.getFilePath();
        }
        String content = getActivity().getString(R.string.group_activity_activityregisterinfo2, msg.getContent(), sex);
        bean.setContent(prefixGroupMemberName(msg, content));
    }

    /**
     * A secret message gets the bracketed manager title in front, so "x" becomes "[title]x";
     * others are returned unchanged.
     */
    public final String prefixSecretTag(RecentMsg msg, String content) {
        if (msg.getIsSecret()) {
            return String.format("[%s]", getActivity().getString(R.string.groupchat_manager_title_mgroup)) + content;
        } else {
            return content;
        }
    }

    /**
     * A null span appends nothing, leaving only the tag prefix in the builder.
     */
    public final void appendContentSpannable(RecentBean bean, SpannableStringBuilder builder) {
        Spannable contentSpan = EmojiUtils.applyEmojiToText(getActivity(), bean.getContent(), (int) (getActivity().getResources().getDimensionPixelSize(R.dimen.listitem_recent_chat_remark_txt_size) + 0.5f));
        if (contentSpan != null) {
            builder.append(contentSpan);
        }
    }

    /**
     * A row with a draft gets no prefix and also skips updateTagState. For group rows the stored
     * mention and tag ids are copied into the bean. tagAll is copied only while there is unread
     * count. A mention or tag-all label takes precedence over the tag label.
     */
    public final synchronized void appendTagPrefix(RecentMsg msg, RecentBean bean, SpannableStringBuilder builder) {
        if (!TextUtils.isEmpty(bean.getMsgDraft())) {
            return;
        }
        updateTagState(msg);
        if (bean.getChatType() == 2) {
            bean.setExtAtUserClientMsgId(getExtAtUserClientMsgId(bean.getUserName()));
            ChatMsg chatMsg = tagMsgs.get((bean.getUserName()));
            if (chatMsg != null) {
                bean.setExtMeldeLorClientMsgId(chatMsg.getClientMsgID());
            }

            // && binds tighter than ||, so this reads (new count > 0 and not secret) or (secret
            // and secret count > 0).
            if (msg.getNewCount() > 0 && !msg.getIsSecret() || (msg.getIsSecret() && msg.getNewSecretCount() > 0)) {
                bean.setTagAll(msg.isTagAll);
            }
        }
        if (!TextUtils.isEmpty(bean.getExtAtUserClientMsgId()) || bean.isTagAll()) {
            builder.append(Html.fromHtml("<font color=\"#" + Integer.toHexString(SkinManager.getInstance().getColor(R.color.t4) & 0x00FFFFFF) + "\">" + getActivity().getString(R.string.messages_tagged_txt_chat) + "</font> "));
        } else if (!TextUtils.isEmpty(bean.getExtMeldeLorClientMsgId())) {
            builder.append(Html.fromHtml("<font color=\"#" + Integer.toHexString(SkinManager.getInstance().getColor(R.color.t4) & 0x00FFFFFF) + "\">" + getActivity().getString(R.string.group_msg_gift) + "</font> "));
        }
    }

    /**
     * Only group chats are tracked. While there is unread count, type 86 records an @-mention and
     * type 14 records a tag. Otherwise a zero new count drops the tag entry.
     */
    public final void updateTagState(RecentMsg msg) {
        if (msg.getChatType() != 2) {
            return;
        }
        if (msg.getNewCount() > 0 && !msg.getIsSecret() || (msg.getIsSecret() && msg.getNewSecretCount() > 0)) {
            if (msg.getMsgType() == 86) {
                updateAtTag(msg.getUserName(), msg.atUserName, msg.getClientMsgId(), msg.isTagAll);
            } else if (msg.getMsgType() == 14) {
                putTagMsg(msg.getUserName(), msg.getClientMsgId());
            }
        } else {
            if (msg.getNewCount() == 0) {
                tagMsgs.remove(msg.getUserName());
            }
            // Removes the mention when the relevant count is zero: the secret count when
            // isTagAdminChannel is set, otherwise the normal new count. The first clause adds no
            // extra case.
            if (msg.getNewCount() == 0 && msg.getNewSecretCount() == 0 || (msg.isTagAdminChannel && msg.getNewSecretCount() == 0) || (msg.getNewCount() == 0 && !msg.isTagAdminChannel)) {
                removeChatFriend(msg.getUserName());
            }
        }
    }

    /**
     * Returns on null names or an empty conversation name. The first name equal to the current
     * account, or any name when isAtAll is set, records the mention. An existing entry only gets a
     * new clientMsgID, keeping one entry per conversation. With an empty names array nothing is
     * recorded, even for isAtAll.
     */
    public final void updateAtTag(String userName, String[] names, String clientMsgId, boolean isAtAll) {
        if (names == null || TextUtils.isEmpty(userName)) {
            return;
        }

        String myName = CoreProvider.getInstance().getAccountModule().getAccountInfo().getUserName();

        for (String atName : names) {
            if (myName.equals(atName) || isAtAll) {
                if (chatMsgs == null) {
                    chatMsgs = new ArrayList<>();
                }
                int index = indexOfChatFriend(userName);
                if (index != -1) {
                    ChatMsg chatMsg = chatMsgs.get(index);
                    chatMsg.setClientMsgID(clientMsgId);
                    return;
                }

                ChatMsg chatMsg = new ChatMsg();
                chatMsg.setChatFriend(userName);
                chatMsg.setClientMsgID(clientMsgId);
                chatMsgs.add(chatMsg);
                return;
            }
        }
    }
}
