/*
 * Loads chat messages from the message database and prepares each one for display in place.
 * Preparation rewrites type 60003 to 10000, builds and caches styled text for content and
 * translation, sizes images, resolves sender name, avatar and role title, and flags which messages
 * start a new timestamp group. It also handles message menu actions (translate, show original,
 * delete, resend, recall, collect, tag, save) by changing caches, the database or disk and then
 * notifying two listeners: the inherited `view` and `view2` from the constructor. `lastTimeStamp`
 * carries over from one prepareMessage call to the next, so messages must be prepared in list
 * order and the field reset before a fresh list. Three ArrayMap caches, keyed by client message id
 * or by user name, last as long as the presenter.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.translate.TranslateHelper;
import com.syvitia.android.fenbevo.ui.chat.view.ChatMessageView;
import com.syvitia.android.fenbevo.ui.chat.view.ChatHtmlView.ChatDetailContext;
import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.chat.message.menu.BaseChatMsgMenu;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.RecentMsgDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.RecentMsgModule;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.module.chat.model.ChatMemberInfo;
import com.syvitia.im.core.module.chat.model.MessageBean;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class ChatMsgPresenter extends ChatSendPresenter implements BaseChatMsgMenu.MenuCallback, ChatMessageView {

    /**
     * Set from the collection response only when a collect request with more than one selected
     * message succeeds.
     */
    public long iCollectionId;
    /**
     * Listener from the constructor: it supplies the displayed message list and receives
     * message-level events, apart from the inherited `view`.
     */
    ChatMessageView.ChatMessageListener view2;
    /**
     * Timestamp of the last message that showed a time header. 0 means the next prepared message
     * shows one. The code divides differences by 60 and treats the result as minutes.
     */
    long lastTimeStamp;
    /**
     * Wall-clock milliseconds of the last translation-failure toast, used to allow at most one
     * toast every 5000 ms.
     */
    long lastErrorToastTime;

    /**
     * Translated text spans keyed by client message id. onShowOriginal removes entries so a later
     * translation is rebuilt.
     */
    private android.support.v4.util.ArrayMap<String, Spannable> translationSpannableCache;
    /**
     * Content spans keyed by client message id, so each message's text is styled only once per
     * presenter.
     */
    private android.support.v4.util.ArrayMap<String, Spannable> contentSpannableCache;
    /**
     * Sender details keyed by user name, account id or chat friend, depending on the lookup path.
     * Entries are shared objects, so titles written onto them persist.
     */
    private android.support.v4.util.ArrayMap<String, ChatMemberInfo> memberInfoCache;
    /**
     * 22dp in pixels, passed to every message spannable build.
     */
    private int avatarSizePx;

    public ChatMsgPresenter(ChatDetailContext chatDetailContext, ChatMessageListener chatMessageListener,
                            String chatFriend, String chatRoomName) {
        super(chatDetailContext, chatFriend, chatRoomName);

        view2 = chatMessageListener;
        translationSpannableCache = new android.support.v4.util.ArrayMap<>();
        contentSpannableCache = new android.support.v4.util.ArrayMap<>();
        memberInfoCache = new android.support.v4.util.ArrayMap<>();
        avatarSizePx = ScreenUtil.dpToPx(22.0f);
    }

    /**
     * Static so RecallCallback can reach the same database helper.
     */
    public static ChatMsgDbHelper getChatModule() {
        return CoreModuleHolder.getInstance().getChatMsgDbHelper();
    }

    /**
     * Returns the listener's own list. removeFromList removes from it directly.
     */
    private List<ChatMsg> getMsgList() {
        return view2.getMessageList();
    }

    /**
     * forward=true reads msgSize messages after msgId, false reads them before it. Every returned
     * message is prepared in place before the list is handed back.
     */
    public final List<ChatMsg> loadMessages(final String chatFriend, final long msgId, final int msgSize, final boolean forward) {

        List<ChatMsg> list = forward ? getChatModule().getMsgsAfter(chatFriend, msgId, msgSize) :
                getChatModule().getMsgsBefore(chatFriend, msgId, msgSize);

        // A msgId of 0 is a fresh load, so the first message of the page gets a time header.
        if (msgId == 0) {
            lastTimeStamp = 0;
        }
        processMessages(list);

        return list;
    }

    /**
     * Generate models from ChatMessages
     */
    private void processMessages(final List<ChatMsg> chatMsgs) {
        // A null query result is tolerated and returned unchanged by the caller.
        if (chatMsgs == null) {
            return;
        }

        for (ChatMsg chatMsg : chatMsgs) {

            prepareMessage(chatMsg);
        }
    }

    /**
     * Mutates chatMsg and returns the same object. Every message gets member info and a
     * time-header flag whatever its type.
     */
    public final ChatMsg prepareMessage(ChatMsg chatMsg) {
        // Rewritten before the switch, so 60003 is handled like the type 10000 info messages that
        // replaceMessageContent and RecallCallback produce.
        if (chatMsg.getMsgType() == 60003) {
            chatMsg.setMsgType(10000);
        }

        MessageBean mb;
        // Types 1, 7, 15, 84 and 86 get styled text, types 3, 4, 25 and 48 get a display size, and
        // type 85 gets a resolved name. Other types skip straight to member info.
        switch (chatMsg.getMsgType()) {
            case 1:
            case 7:
            case 15:
            case 84:
            case 86:
                prepareSpannables(chatMsg);
                break;

            case 3:
            case 4:
            case 25:
            case 48:
                mb = chatMsg.mMessageBean;
                mb.imagePoint = ChatTextUtils.computeImageSize(getAppContext(), chatMsg.getWidth(), chatMsg.getHeight());
                break;
            case 85:
                // For type 85 the content is the user name used as a lookup key, and the file path
                // holds the fallback nickname. The resolved name is written back into the file
                // path.
                String origin = chatMsg.getContent();
                String nickname = chatMsg.getFilePath();
                // In chat rooms a found union member's nickname is used as is. In game rooms the
                // display name wins over the nickname and then passes through resolveDisplayName,
                // as does the plain file path in other chats.
                if (ChatIdUtil.isChatRoomId(chatMsg.getChatFriend())) {
                    UnionMemberInfo unionMemberInfo = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(ChatIdUtil.parseRoomId(chatMsg.getChatFriend()), origin);
                    if (unionMemberInfo != null) {
                        nickname = unionMemberInfo.getNickName();
                    }
                } else if (ChatIdUtil.isGameRoomId(chatMsg.getChatFriend())) {
                    GameRoomMemberInfo gameRoomMemberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(ChatIdUtil.parseRoomId(chatMsg.getChatFriend()), origin);
                    if (gameRoomMemberInfo != null) {
                        if (TextUtils.isEmpty(gameRoomMemberInfo.getTDisplayName())) {
                            nickname = gameRoomMemberInfo.getTNickName();
                        } else {
                            nickname = gameRoomMemberInfo.getTDisplayName();
                        }
                    }
                    nickname = ContactLookup.resolveDisplayName(chatMsg.getContent(), nickname);
                } else {
                    nickname = ContactLookup.resolveDisplayName(chatMsg.getContent(),chatMsg.getFilePath());
                }
                chatMsg.setFilePath(nickname);
                break;
        }

        chatMsg.mMessageBean.memberInfo = buildMemberInfo(chatMsg);

        mb = chatMsg.mMessageBean;

        // Example: lastTimeStamp 1000 and a message at 1200 give (1000-1200)/60 = -3, so no
        // header. A message at 1300 gives -5, shows a header and becomes the new reference. The
        // gap is checked in both directions because pages may run older or newer.
        long mins = 0;
        boolean isShowTimeStamp = false;
        if (lastTimeStamp == 0) {
            lastTimeStamp = chatMsg.getTimeStamp();
            isShowTimeStamp = true;
        } else {
            // Integer division truncates toward zero, so a 299 gap gives 4 (no header) and a 300
            // gap gives 5 (header).
            mins = (lastTimeStamp - chatMsg.getTimeStamp()) / 60;
            if (5 <= mins || mins <= -5) {
                lastTimeStamp = chatMsg.getTimeStamp();
                isShowTimeStamp = true;
            }
        }

        mb.isShowTimeStamp = isShowTimeStamp;
        return chatMsg;
    }

    /**
     * Works out whether the text came from someone else. In room chats this compares the sender's
     * member name with the logged-in account's user name instead of using isSentMsg.
     */
    private void prepareSpannables(ChatMsg chatMsg) {
        boolean isOtherSpanable = !ChatMsgHelper.isSentMsg(chatMsg);
        if (ChatIdUtil.isRoomId(chatMsg.getChatFriend())) {
            isOtherSpanable = !CoreModuleHolder.getInstance().getLoginAccount().getUserName().equals(chatMsg.getGroupMemberName());
        }

        // A span is built only on a cache miss. A null build result is not cached, so the build is
        // tried again next time.
        Spannable contentSpannableCacheObject = contentSpannableCache.get(chatMsg.getClientMsgID());
        if (contentSpannableCacheObject == null) {
            contentSpannableCacheObject = buildSpannable(chatMsg, isOtherSpanable, chatMsg.getContent());
        }

        if (contentSpannableCacheObject != null) {
            contentSpannableCache.put(chatMsg.getClientMsgID(), contentSpannableCacheObject);
        }

        chatMsg.mMessageBean.mSpannableContent = contentSpannableCacheObject;

        // An empty decoded translation leaves mSpannableTranslation as it was.
        String translation = TranslateHelper.decodeContent(chatMsg.getMTranslation());
        if (!TextUtils.isEmpty(translation)) {
            Spannable translationSpannableCacheObject = translationSpannableCache.get(chatMsg.getClientMsgID());

            if (translationSpannableCacheObject == null) {
                translationSpannableCacheObject = buildSpannable(chatMsg, isOtherSpanable, translation);
            }

            if (translationSpannableCacheObject != null) {
                translationSpannableCache.put(chatMsg.getClientMsgID(), translationSpannableCacheObject);
            }

            chatMsg.mMessageBean.mSpannableTranslation = translationSpannableCacheObject;
        }
    }

    /**
     * First asks for an @-mention span. When one is returned it becomes the base of the message
     * span, otherwise the raw text is styled. The mention builder gets !isSentMsg rather than
     * isOtherSpanable.
     */
    private Spannable buildSpannable(ChatMsg chatMsg, final boolean isOtherSpanable, final String origin) {
        // The @ members are read from the file path (names joined by "\r") before the span is built.
        if (chatMsg.getMsgType() == 86) {
            ChatMsgHelper.setChatAtMembers(chatMsg, chatMsg.getFilePath());
        }
        Spannable contentSpannableCacheObject;
        // Pixel size of chat text, passed only to the mention builder.
        int textSize = getAppContext().getResources().getDimensionPixelSize(R.dimen.chat_txt_msg_size);

        Spannable atMentionsSpannable = ChatTextUtils.buildAtMentionSpannable(getAppContext(),
                !ChatMsgHelper.isSentMsg(chatMsg), chatMsg, origin, textSize);

        if (atMentionsSpannable != null) {
            contentSpannableCacheObject = ChatTextUtils.buildMessageSpannable(getAppContext(),
                    chatMsg, isOtherSpanable, avatarSizePx, atMentionsSpannable);
        } else {
            contentSpannableCacheObject = ChatTextUtils.buildMessageSpannable(getAppContext(),
                    chatMsg, isOtherSpanable, avatarSizePx, origin);
        }
        return contentSpannableCacheObject;
    }

    /**
     * Reads the friend's messages from id onward on a background thread, then prepares them and
     * hands them to the view on the UI thread. Preparation runs on the UI thread because it writes
     * the presenter's caches and lastTimeStamp.
     */
    public final void reloadMessagesAsync(final String chatFriend, final long id, final int size) {
        Task.callInBackground(new Callable<ArrayList<ChatMsg>>() {
            @Override
            public final ArrayList<ChatMsg> call() throws Exception {
                return getChatModule().getMsgsByFriend(chatFriend, id);
            }
        }).continueWith(new Continuation<ArrayList<ChatMsg>, Object>() {
            @Override
            public final Object then(Task<ArrayList<ChatMsg>> chatMsgs) throws Exception {
                // lastTimeStamp is reset first so the reloaded list starts with a time header.
                // processMessages accepts a null result.
                if (chatMsgs != null) {
                    lastTimeStamp = 0;
                    processMessages(chatMsgs.getResult());
                    view.onHtmlList(chatMsgs.getResult());
                } else {
                    view.onHtmlList(null);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Turns the message with the given client id in the list into an info message with the given text
     * @param messages messages to search
     * @param clientMsgId client id of the message to replace
     * @param information new text of the message
     */
    public final void replaceMessageContent(final List<ChatMsg> messages, final String clientMsgId,
                                            final String information) {

        // A null or empty id does nothing and sends no callback.
        if (!TextUtils.isEmpty(clientMsgId)) {
            // The first message whose client id matches is turned into a type 10000 info message
            // with the given text and no file path or md5. The view is told on the UI thread only
            // when a match was found.
            Task.callInBackground(new Callable<ChatMsg>() {
                @Override
                public ChatMsg call() throws Exception {
                    ChatMsg revokeMsg = null;
                    ChatMsg deleteChatMsg = null;
                    for (ChatMsg chatMsg : messages) {
                        if (clientMsgId.equals(chatMsg.getClientMsgID())) {
                            deleteChatMsg = chatMsg;
                            break;
                        }
                    }

                    if (deleteChatMsg != null) {
                        deleteChatMsg.setMsgType(10000);
                        deleteChatMsg.setContent(information);
                        deleteChatMsg.setFilePath(null);
                        deleteChatMsg.setMd5(null);
                        revokeMsg = deleteChatMsg;
                    }
                    return revokeMsg;
                }
            }).continueWith(new Continuation() {
                @Override
                public Object then(Task task) throws Exception {
                    ChatMsg revokeMsg = (ChatMsg) task.getResult();
                    if (revokeMsg != null) {
                        view.onHtmlRemoved(revokeMsg);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR, null);
        }
    }

    public static void resetMsgTip() {
        CoreModuleHolder.getInstance().getChatMessageManager().checkFunction(2, null);
    }

    /**
     * Without readiness it shows a tip and reports code 0 without any request. When the request
     * completes, a nonzero code or null response goes to onHtmlEnd(code). Success with exactly one
     * selected message calls onHtmlFailed, and success with several stores iCollectionId.
     */
    public final void addToCollection(final String msgGroups, final Map<Integer, ChatMsg> selectedMsgs,
                                      final List<String> msgClientID, final boolean isAlbum) {
        if (!isReadyToUse(false)) {
            ToastUtil.showTip();
            view.onHtmlEnd(0);
            return;
        }

        CoreModuleHolder.getInstance().getCollectionModule().addCollectionMessages(msgGroups, selectedMsgs,
                msgClientID, isAlbum,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public final void onResult(int code, Object data) {
                        AddCollectionResp response = (AddCollectionResp) data;
                        if (code != 0 || response == null) {
                            view.onHtmlEnd(code);
                        } else {
                            if (selectedMsgs.size() == 1) {
                                view.onHtmlFailed();
                            } else {
                                iCollectionId = response.iCollectionId;
                            }
                        }
                    }
                });
    }

    /**
     * Never returns null. Group chats try getMemberInfo, then the cache, then a cached entry built
     * from message fields. Room chats resolve a user name and try the cache, union or game-room
     * members and contacts. Other chats use getMemberInfo. Room chats then get a role title.
     */
    private ChatMemberInfo buildMemberInfo(ChatMsg chatMsg) {
        ChatMemberInfo memberInfo = null;
        String friend = chatMsg.getChatFriend();

        // Ids of this kind are converted to a room user name before every check below.
        if (ChatIdUtil.isFenneVanId(friend)) {
            friend = ChatIdUtil.getRoomUserName(friend);
        }

        if (memberInfoCache == null) {
            memberInfoCache = new android.support.v4.util.ArrayMap<String, ChatMemberInfo>();
        }

        // The built entry is cached under the member name, so later messages from that member
        // reuse the first message's display name and avatar (taken from ext).
        if (ChatIdUtil.isGroupId(friend)) {
            memberInfo = getMemberInfo(chatMsg, chatMsg.getGroupMemberName());
            if (memberInfo == null) {
                memberInfo = memberInfoCache.get(chatMsg.getGroupMemberName());
                if (memberInfo == null) {
                    memberInfo = new ChatMemberInfo();
                    memberInfo.nickName = chatMsg.getGroupMemberDisplayName();
                    memberInfo.avatar = chatMsg.getExt();
                    memberInfo.userName = chatMsg.getGroupMemberName();
                    memberInfoCache.put(chatMsg.getGroupMemberName(), memberInfo);
                }
            }
        } else if (ChatIdUtil.isRoomId(friend)) {
            // With no member name but an account id, the member is looked up by account id in the
            // game-room module, whatever the room kind. A hit copies the display name and user
            // name onto the message. A user name falls back to the account id.
            String userName = chatMsg.getGroupMemberName();
            if (TextUtils.isEmpty(userName) && !TextUtils.isEmpty(chatMsg.getAccountId())) {
                GameRoomMemberInfo gameRoomMemberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByAccountId(ChatIdUtil.parseRoomId(friend), chatMsg.getAccountId());
                if (gameRoomMemberInfo != null) {
                    if (!TextUtils.isEmpty(gameRoomMemberInfo.getTDisplayName())) {
                        chatMsg.setGroupMemberDisplayName(gameRoomMemberInfo.getTDisplayName());
                    }
                    if (!TextUtils.isEmpty(gameRoomMemberInfo.getUserName())) {
                        userName = gameRoomMemberInfo.getUserName();
                        chatMsg.setGroupMemberName(userName);
                    } else {
                        userName = chatMsg.getAccountId();
                    }
                } else {
                    // An unknown account with no cached entry gets a bare uncached entry holding
                    // only the display name. Returning here skips the title logic below.
                    userName = chatMsg.getAccountId();
                    memberInfo = memberInfoCache.get(userName);
                    if (memberInfo == null) {
                        memberInfo = new ChatMemberInfo();
                        memberInfo.nickName = chatMsg.getGroupMemberDisplayName();
                        return memberInfo;
                    }
                }
            }

            // Cached entries are keyed by the resolved userName, which may be an account id.
            memberInfo = memberInfoCache.get(userName);
            if (memberInfo == null) {
                long roomId = ChatIdUtil.parseRoomId(friend);
                // Chat rooms take name, sex, avatar and role from the union member record.
                if (ChatIdUtil.isChatRoomId(friend)) {
                    UnionMemberInfo unionMemberInfo = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(roomId, userName);
                    if (unionMemberInfo != null) {
                        memberInfo = new ChatMemberInfo();
                        memberInfo.userName = unionMemberInfo.getUserName();
                        memberInfo.nickName = unionMemberInfo.getNickName();
                        memberInfo.sex = unionMemberInfo.getSex();
                        memberInfo.avatar = UnionUrlHelper.getMemberSmallHeadUrl(unionMemberInfo);
                        memberInfo.flag = CoreModuleHolder.getInstance().getUnionModule().getMemberRole(unionMemberInfo.getIFlag());
                        memberInfoCache.put(userName, memberInfo);
                    }
                }
                // Game-room members are looked up by account id when the message has no member
                // name, otherwise by member name. The display name wins over the nickname before
                // resolveDisplayName.
                if (ChatIdUtil.isGameRoomId(friend)) {
                    GameRoomMemberInfo gameRoomMemberInfo = null;
                    if (TextUtils.isEmpty(chatMsg.getGroupMemberName()) && !TextUtils.isEmpty(chatMsg.getAccountId())) {
                        gameRoomMemberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByAccountId(ChatIdUtil.parseRoomId(friend), chatMsg.getAccountId());
                    } else {
                        gameRoomMemberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(ChatIdUtil.parseRoomId(friend), chatMsg.getGroupMemberName());
                    }
                    if (gameRoomMemberInfo != null) {
                        memberInfo = new ChatMemberInfo();
                        String memberUserName = gameRoomMemberInfo.getUserName();
                        memberInfo.userName = memberUserName;
                        String nickName = gameRoomMemberInfo.getTNickName();
                        String displayName = gameRoomMemberInfo.getTDisplayName();
                        String showName;
                        if (!TextUtils.isEmpty(displayName)) {
                            showName = displayName;
                        } else {
                            showName = nickName;
                        }
                        memberInfo.nickName = ContactLookup.resolveDisplayName(memberUserName, showName);
                        memberInfo.sex = gameRoomMemberInfo.getISex();
                        memberInfo.avatar = GameRoomHelper.getMemberSmallAvatarUrl(gameRoomMemberInfo);
                        memberInfo.flag = CoreModuleHolder.getInstance().getGameRoomModule().getPermissionType(ChatIdUtil.parseRoomId(friend), gameRoomMemberInfo.getITitleType());
                        // Permission bits are remapped: bit 4 gives flag 2, otherwise bit 2 gives
                        // flag 1, otherwise 4. Example: permission 6 has bit 4 set, so flag
                        // becomes 2.
                        if ((memberInfo.flag & 4) != 0) {
                            memberInfo.flag = 2;
                        } else if ((memberInfo.flag & 2) != 0) {
                            memberInfo.flag = 1;
                        } else {
                            memberInfo.flag = 4;
                        }
                        // Stored under userName, not the member record's own user name.
                        memberInfoCache.put(userName, memberInfo);
                    }
                }
                // An unknown contact falls through to the entry below, which is not cached, so
                // the lookup repeats next time.
                if (memberInfo == null) {
                    UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(userName);
                    if (userInfo != null) {
                        memberInfo = new ChatMemberInfo();
                        memberInfo.avatar = userInfo.getPcSmallHeadImgUrl();
                        memberInfo.sex = userInfo.getSex();
                        memberInfo.nickName = ContactLookup.resolveDisplayName(userInfo.getUserName(), chatMsg.getGroupMemberDisplayName());
                        memberInfo.userName = userInfo.getUserName();
                        memberInfoCache.put(userName, memberInfo);
                    }
                }
            }
            // Last resort for rooms: display name plus the room id as userName. It is not cached.
            if (memberInfo == null) {
                memberInfo = new ChatMemberInfo();
                memberInfo.nickName = chatMsg.getGroupMemberDisplayName();
                memberInfo.userName = friend;
            }
        } else {
            // May return null here. The end of the method replaces that with an empty entry.
            memberInfo = getMemberInfo(chatMsg, friend);
        }

        // Titles apply only to room chats. memberInfo is often the cached object, so a title set
        // here stays on later messages from the same sender.
        if (memberInfo != null && ChatIdUtil.isRoomId(chatMsg.getChatFriend())) {
            String friendRoom = chatMsg.getChatFriend();
            if (ChatIdUtil.isFenneVanId(friendRoom)) {
                friendRoom = ChatIdUtil.getRoomUserName(friendRoom);
            }
            long roomId = ChatIdUtil.parseRoomId(friendRoom);
            // Owner and manager labels from resources, also compared against an existing title so
            // a message-supplied title can replace them.
            final String owner = getAppContext().getString(R.string.group_profile_member_txt_lord);
            final String manager = getAppContext().getString(R.string.group_profile_member_txt_manager);
            if (ChatIdUtil.isChatRoomId(friendRoom)) {
                // Order for chat rooms: an owner with a message title passing canDeleteMsg takes
                // it. An owner with an existing title swaps it only if it is one of the two labels
                // and the message has a title. An owner takes any message title. Admins get the
                // owner label, and union members with role 2 get the manager label.
                if (!TextUtils.isEmpty(chatMsg.getGroupMemberName())) {
                    // A title carried by the message wins; otherwise fall back to the member's role
                    boolean isOwner = CoreModuleHolder.getInstance().getUnionModule().isUnionOwner(roomId, chatMsg.getGroupMemberName());
                    if (isOwner && !TextUtils.isEmpty(chatMsg.getMemberTitle()) && view2.canDeleteMsg(chatMsg)) {
                        memberInfo.memberTitle = chatMsg.getMemberTitle();
                        chatMsg.getMemberTitle();
                    } else if (isOwner && !TextUtils.isEmpty(memberInfo.memberTitle)) {
                        if ((memberInfo.memberTitle.equals(manager) || memberInfo.memberTitle.equals(owner)) && !TextUtils.isEmpty(chatMsg.getMemberTitle())) {
                            memberInfo.memberTitle = chatMsg.getMemberTitle();
                            chatMsg.getMemberTitle();
                        }
                    } else if (isOwner && !TextUtils.isEmpty(chatMsg.getMemberTitle())) {
                        memberInfo.memberTitle = chatMsg.getMemberTitle();
                        chatMsg.getMemberTitle();
                    } else if (CoreModuleHolder.getInstance().getUnionModule().isUnionAdmin(roomId, chatMsg.getGroupMemberName())) {
                        memberInfo.memberTitle = owner;
                    } else {
                        UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
                        String groupMemberName = chatMsg.getGroupMemberName();
                        boolean isManager = unionModule.isInUnion(roomId, groupMemberName)
                                && UnionModule.getMemberRole(unionModule.findUnionMember(roomId, groupMemberName).getIFlag()) == 2;
                        if (isManager) {
                            memberInfo.memberTitle = manager;
                        }
                    }
                }
            } else if (ChatIdUtil.isGameRoomId(friendRoom)) {
                // Game rooms use the same order without the owner check, then fall back to admin
                // (owner label) or a title-type permission of 4 (manager label).
                if (!TextUtils.isEmpty(chatMsg.getMemberTitle()) && view2.canDeleteMsg(chatMsg)) {
                    memberInfo.memberTitle = chatMsg.getMemberTitle();
                    chatMsg.getMemberTitle();
                } else if (!TextUtils.isEmpty(memberInfo.memberTitle)) {
                    if ((memberInfo.memberTitle.equals(manager) || memberInfo.memberTitle.equals(owner)) && !TextUtils.isEmpty(chatMsg.getMemberTitle())) {
                        memberInfo.memberTitle = chatMsg.getMemberTitle();
                        chatMsg.getMemberTitle();
                    }
                } else if (!TextUtils.isEmpty(chatMsg.getMemberTitle())) {
                    memberInfo.memberTitle = chatMsg.getMemberTitle();
                    chatMsg.getMemberTitle();
                } else if (!TextUtils.isEmpty(chatMsg.getGroupMemberName())) {
                    if (CoreModuleHolder.getInstance().getGameRoomModule().isAdmin(roomId, chatMsg.getGroupMemberName())) {
                        memberInfo.memberTitle = owner;
                    } else {
                        GameRoomModule gameRoomModule = CoreModuleHolder.getInstance().getGameRoomModule();
                        String groupMemberName = chatMsg.getGroupMemberName();
                        boolean isManager = false;
                        if (gameRoomModule.isInGameRoom(roomId, groupMemberName)) {
                            GameRoomMemberInfo roomMemberInfo = gameRoomModule.getMemberByUserName(roomId, groupMemberName);
                            // The member's title type is the key into the room's title
                            // permissions. A missing key gives null and no manager title.
                            Long titleFlag = gameRoomModule.getTitlePermissions(roomId).get(roomMemberInfo.getITitleType().longValue());
                            isManager = titleFlag != null && titleFlag.longValue() == 4L;
                        }
                        if (isManager) {
                            memberInfo.memberTitle = manager;
                        }
                    }
                }
            }
        }

        // prepareMessage and onTag read fields of the result, so an empty entry stands in for no
        // match.
        if (memberInfo == null) {
            memberInfo = new ChatMemberInfo();
        }

        return memberInfo;
    }

    /**
     * Tries in order: cache, public account, contact, and a recent-message row for friend with
     * chat type 1 and a non-empty avatar. Each hit is cached under friend. Null is returned when
     * all miss.
     */
    private ChatMemberInfo getMemberInfo(ChatMsg chatMsg, String friend) {
        ChatMemberInfo memberInfo;
        memberInfo = memberInfoCache.get(friend);
        if (memberInfo == null) {
            //get friend from public account
            if (ContactLookup.isPublicName(friend)) {
                PubUserInfo pubUserInfo = CoreModuleHolder.getInstance().getPubUserModule().queryUserInfo(friend);
                if (pubUserInfo != null) {
                    memberInfo = new ChatMemberInfo();
                    memberInfo.avatar = pubUserInfo.getPcSmallImgUrl();
                    // Public accounts get sex value 3 regardless of source data.
                    memberInfo.sex = 3;
                    memberInfo.userName = pubUserInfo.getPcUserName();
                    memberInfo.nickName = pubUserInfo.getPubUserAttrDefaultLang().getPcNickName();
                    memberInfoCache.put(friend, memberInfo);
                }
            } else {
                UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(friend);
                if (userInfo != null) {
                    memberInfo = new ChatMemberInfo();
                    memberInfo.avatar = userInfo.getPcSmallHeadImgUrl();
                    memberInfo.sex = userInfo.getSex();
                    memberInfo.userName = userInfo.getUserName();
                    memberInfo.nickName = ContactLookup.resolveDisplayName(userInfo.getUserName(), chatMsg.getGroupMemberDisplayName());
                    memberInfoCache.put(friend, memberInfo);
                } else {
                    RecentMsgModule recentMsgModule = CoreModuleHolder.getInstance().getRecentMsgModule();
                    RecentMsg recentMsg = null;
                    // An empty friend skips the database query and leaves recentMsg null.
                    if (!TextUtils.isEmpty(friend)) {
                        // unique() expects at most one row for this user name and chat type.
                        recentMsg = recentMsgModule.getRecentMsgDao().queryBuilder()
                                .where(RecentMsgDao.Properties.UserName.eq(friend),
                                        RecentMsgDao.Properties.ChatType.eq(1)).build().unique();
                    }

                    if (recentMsg != null && !TextUtils.isEmpty(recentMsg.getUserHeadSmallImgUrl())) {
                        memberInfo = new ChatMemberInfo();
                        memberInfo.avatar = recentMsg.getUserHeadSmallImgUrl();
                        memberInfo.userName = friend;
                        memberInfo.nickName = chatMsg.getGroupMemberDisplayName();
                        memberInfoCache.put(friend, memberInfo);
                    }
                }
            }
        }
        return memberInfo;
    }

    @Override
    public final void onTransform(ChatMsg chatMsg) {
        String actionType = "04020222";
        String content = chatMsg.getContent();
        if (chatMsg.getContent().contains("\t")) {
            // Removes the "notify everyone" mention before the per-nickname mentions.
            content = content.replace("@" + getAppContext().getString(R.string.chat_group_txt_notifyeveryone) + "\t", "");

            for (int index = 0; (chatMsg.mMessageBean.atNickName != null) && index < chatMsg.mMessageBean.atNickName.length; index++) {
                content = content.replace("@" + chatMsg.mMessageBean.atNickName[index] + "\t", "");
            }
        }

        IggAgent.getInstance().onEvent(actionType);

        view.onHtmlLink(ChatIdUtil.parseRoomId(chatMsg.getChatFriend()), content);
    }

    @Override
    public final void onShowOriginal(ChatMsg chatMsg) {
        translationSpannableCache.remove(chatMsg.getClientMsgID());
        TranslateHelper.hideTranslation(TranslateHelper.fromChatMsg(chatMsg), false, 0);
        view.onHtmlUpdated(chatMsg.getClientMsgID(), false);
    }

    @Override
    public final void onTranslate(final ChatMsg chatMsg) {
        final TranslateHelper translateHelper = TranslateHelper.getInstance2();
        final String clientMsgId = chatMsg.getClientMsgID();
        translateHelper.translate(0,
                TranslateHelper.fromChatMsg(chatMsg),
                new TranslateHelper.TranslateListener() {

                    @Override
                    public void onStart(int index, TranslateBean tb) {
                        if (!tb.chatMsg.mMessageBean.isAutoTran) {
                            TranslateHelper.resultCache.put(clientMsgId, true);
                            view.onHtmlUpdated(tb.chatMsg.getClientMsgID(), false);
                        }
                    }

                    @Override
                    public void onSuccess(int index, TranslateBean tb) {
                        prepareSpannables(tb.chatMsg);
                        view.onHtmlUpdated(tb.chatMsg.getClientMsgID(), false);
                        tb.chatMsg.mMessageBean.isAutoTran = false;
                    }

                    @Override
                    public void onFail(int index, TranslateBean tb, String result) {
                        tb.chatMsg.mMessageBean.tranlateFaild = true;
                        view.onHtmlUpdated(tb.chatMsg.getClientMsgID(), false);
                        // Example: failures at 0, 3000 and 6000 ms toast at 0 and 6000 only. The
                        // network check picks which of the two messages is shown.
                        if((System.currentTimeMillis() - lastErrorToastTime) >= 5000) {
                            lastErrorToastTime = System.currentTimeMillis();
                            if (!DeviceUtil.isNetworkConnected(getAppContext()))
                                ToastUtil.showToast(R.string.network_tips_error, Toast.LENGTH_SHORT);
                            else
                                ToastUtil.showToast(R.string.message_chat_msg_transfai, Toast.LENGTH_SHORT);
                        }
                    }
                },
                getApiRecycler());
    }

    @Override
    public final void onResend(ChatMsg chatMsg) {
        if (chatMsg != null && getMsgList() != null) {
            view2.onMsgSent(chatMsg);
            getChatModule().deleteResendByClientMsgId(chatMsg.getClientMsgID());
        }
    }

    @Override
    public final boolean onDelete(ChatMsg chatMsg) {
        if (chatMsg != null && getMsgList() != null && 0 != getMsgList().size()) {
            ChatMsg lastMsg = getMsgList().get(getMsgList().size() - 1);
            if (lastMsg != null) {
                // Computed before removal, because removal can change which element is last.
                final boolean isLastMsg = chatMsg.getClientMsgID().equals(lastMsg.getClientMsgID());
                int iPosition = removeFromList(chatMsg);
                if (iPosition != -1) {
                    view.onHtmlStart(iPosition);
                    getChatModule().deleteMsgAndRefresh(chatMsg, isLastMsg, false);
                    // Type 2 deletes the file named by the content, or the voice file for the
                    // client id when content is empty. Type 5 deletes the video stored for the
                    // server id (0 when null). Type 3 cancels any upload and evicts its http(s)
                    // URLs from the image disk cache.
                    if (2 == chatMsg.getMsgType()) {
                        view2.onMsgUpdated(chatMsg);
                        String strPath = TextUtils.isEmpty(chatMsg.getContent()) ? FileStorage.getVoiceFilePath(chatMsg.getClientMsgID()) : chatMsg.getContent();
                        File file = new File(strPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    } else if (5 == chatMsg.getMsgType()) {
                        Integer iD = chatMsg.getServerMsgID();
                        String strPath = VideoUtils.getVideoPathByMsgId(iD == null ? 0 : iD);
                        view2.onMsgUpdated(chatMsg);
                        File file = new File(strPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    } else if (3 == chatMsg.getMsgType()) {
                        CoreModuleHolder.getInstance().getImageMsgModule().cancelUploadTask(chatMsg.getClientMsgID());
                        loadImageFromUrl(chatMsg.getFilePath());
                        loadImageFromUrl(chatMsg.getMd5());
                        loadImageFromUrl(chatMsg.getUrl());
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Scans from the end and removes the first match found there, returning its index. Returns -1
     * for a null message, no match, or any Throwable, such as a list entry with a null client id.
     */
    private int removeFromList(ChatMsg msg) {
        if (msg == null) {
            return -1;
        }
        try {
            final String id = msg.getClientMsgID();
            List<ChatMsg> msgList = getMsgList();
            ChatMsg chatMsg;

            for (int i = msgList.size() - 1; i >= 0; i--) {
                chatMsg = msgList.get(i);
                if (chatMsg.getClientMsgID().equals(id)) {
                    msgList.remove(i);
                    return i;
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        return -1;
    }

    /**
     * Only removes the URL's entry from the image loader's disk cache. Null and non-http(s) values
     * are ignored.
     */
    private static void loadImageFromUrl(String url) {
        if (url != null) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
            }
        }
    }

    @Override
    public final void onTag(ChatMsg chatMsg) {
        if (memberInfoCache != null && chatMsg.getGroupMemberName() != null) {
            memberInfoCache.remove(chatMsg.getGroupMemberName());
        }
        ChatMemberInfo memberInfo = buildMemberInfo(chatMsg);
        view2.onNameChanged(chatMsg.getGroupMemberName(), memberInfo.nickName);
    }

    @Override
    public final void onRevoke(ChatMsg chatMsg) {
        if (ChatIdUtil.isGameRoomId(chatMsg.getChatFriend())) {
            view2.onResendFailed(R.string.message_chat_msg_failtipsdata);
            return;
        }

        if (!CoreModuleHolder.getInstance().getLoginModule().isLogined()) {
            view2.onDeleteFailed(R.string.net_net_work_not_available);
            return;
        }

        if (chatMsg.getServerMsgID() == null || chatMsg.getServerMsgID() == 0) {
            view2.onResendFailed(R.string.message_chat_msg_failtipsversion3);
            return;
        }

        CoreModuleHolder.getInstance().getChatMessageManager().recallMsg(chatMsg, new RecallCallback(this,
                getApiRecycler(), chatMsg));
    }

    @Override
    public final void onCollect(ChatMsg chatMsg) {
        view.onHtmlLoaded();
        view2.onMsgRemoved(chatMsg);
        IggAgent.getInstance().onEvent("04020521");
    }

    @Override
    public final void onSaveQrCode(Context context, final ChatMsg chatMsg, View view) {
        boolean isFromOther = !ChatMsgHelper.isSentMsg(chatMsg);
        if (ChatIdUtil.isRoomId(chatMsg.getChatFriend())) {
            String userName = chatMsg.getGroupMemberName();
            if (userName != null && userName.equals(CoreModuleHolder.getInstance().getCurrentUser().getUserName())) {
                isFromOther = false;
            } else {
                isFromOther = true;
            }
        }

        if (!isFromOther) {
            ChatTextUtils.saveVideoToGallery(context, chatMsg.getClientMsgID(), chatMsg.getFilePath());
            return;
        }

        String savePath = null;

        if(!DeviceUtil.isSDcardEnabel()) {
            view2.onDeleteFailed(R.string.send_voice_sdcard_error);
        }else{
            // A source server id selects the stored video path by server id, or by source server
            // id when the server id is null or 0. An existing file sets status 5, a missing one
            // status 1.
            if (chatMsg.getSourceServerMsgID() > 0) {
                Integer iD = chatMsg.getServerMsgID();
                String strPath = VideoUtils.getVideoPathByMsgId(iD == null || iD == 0 ? chatMsg.getSourceServerMsgID() : iD);
                savePath = strPath;
                if (FileUtils.existsByPath(strPath)) {
                    chatMsg.setStatus(5);
                } else {
                    chatMsg.setStatus(1);
                }
            } else {
                String strPath = chatMsg.getFilePath();
                savePath = strPath;
                if (isFromOther) {
                    // Content equal to the file path, or no file at that path, sets status 1.
                    if (chatMsg.getContent().equals(strPath) || !FileUtils.existsByPath(strPath)) {
                        chatMsg.setStatus(1);
                    }
                }
            }
            // Status 2 drops the path without notifying. Statuses 3 and 1 also notify view2 with
            // onMsgInserted.
            if (chatMsg.getStatus() == 2) {
                savePath = null;
            }else if (chatMsg.getStatus() == 3
                    || chatMsg.getStatus() == 1) {
                view2.onMsgInserted(chatMsg);
                savePath = null;
            }
        }
        if (savePath == null) {
            ChatTextUtils.savingPaths.put(chatMsg.getClientMsgID(), true);
        } else {
            ChatTextUtils.saveVideoToGallery(context, chatMsg.getClientMsgID(), savePath);
        }
    }
}
