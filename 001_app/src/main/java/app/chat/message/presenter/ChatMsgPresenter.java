/*
 * Prepares chat messages for display and carries out the actions of the message bubble menu for
 * one conversation. Loaded messages pass through decorateMessage, in list order. That step builds
 * styled text, image-cache flags, sender member info and whether a time header shows. Sender info
 * is looked up differently for temporary groups, room sessions and one-to-one chats, and is cached
 * by member name. The three ArrayMap caches and lastTimeStamp are shared by every decoration pass,
 * so the load methods reset lastTimeStamp before decorating a fresh page. Menu actions check their
 * preconditions, call a CoreProvider module, then report back through the view callback or the
 * inherited listener.
 */
package app.chat.message.presenter;

import app.analytics2.IGGAgent;
import com.syvitia.android.im.core.response.RecallMsgResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.model.ChatMemberInfo;
import com.syvitia.imageshow.ImageShow;

import android.support.v4.util.ArrayMap;

import android.content.Context;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import bolts.Task;

import app.client.base.media.voice.VoiceFileUtil;
import app.error.ErrorMessages;
import app.resources.strings.CoreProvider;
import app.analytics.event.ReportChatRoomMsgEvent;
import chat.db.ChatDBHelper;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.ChatSettings;
import app.chat.msgxml.VideoUtils;
import app.contact.helper.ContactHelper;
import app.game.storage.MingleConfig;
import app.net.api.ResponseUtil;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chat.bubble.menu.MessageMenu2;
import chat.view.contract.ChatMessageView;
import chat.view.contract.ChatSendView;
import album.media.AvatarUrls;
import album.media.ChatTextHelper;
import album.media.GameRoomHelper;
import app.translate.TranslationManager;
import app.util.DeviceUtils;
import app.util.DisplayUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatMsgPresenter extends ChatSender implements ChatMessageView, MessageMenu2.MenuCallback {

    /**
     * Callback to the screen that owns this presenter. It supplies the message list and shows
     * tips, toasts, resends and multi-select.
     */
    public ChatMessageView.ChatMessageCallback view;
    /**
     * Passed to loadCustomEmojis by loadChatHistory. It is changed only through the static
     * setChatType.
     */
    public int chatType = 0;

    public long pendingMsgId;
    /**
     * Returned by getCollectionId. Nothing in this class assigns it.
     */
    public long iCollectionId;
    public int collectionType;

    /**
     * Styled translation text keyed by client message id. It is filled in buildSpannable, emptied
     * per message by onShowOriginal, and always accessed under its own monitor.
     */
    public ArrayMap<String, Spannable> translationSpannableCache;
    /**
     * Styled message text keyed by client message id, so each message is parsed once while the
     * presenter lives.
     */
    public ArrayMap<String, Spannable> contentSpannableCache;
    /**
     * ChatMemberInfo keyed by member user name, or by account id for room senders that only carry
     * an account id.
     */
    public ArrayMap<String, ChatMemberInfo> memberInfoCache;
    /**
     * Size in pixels of the 22dp avatar image handed to ChatTextHelper.decorateContent.
     */
    public int avatarSizePx;

    /**
     * Timestamp of the last message that showed a time header. 0 means the next decorated message
     * always shows one.
     */
    public long lastTimeStamp = 0;

    public ChatMsgPresenter(ChatSendView.ChatSendCallback listener, ChatMessageView.ChatMessageCallback view, String chatFriend, String friendabbre) {
        super(listener, chatFriend, friendabbre);
        this.view = view;
        // The caches must exist before any message is decorated, so init runs right after the base
        // constructor.
        init();
    }

    public ChatDBHelper getChatModel() {
        return CoreProvider.getInstance().getChatDbHelper();
    }

    /**
     * Resolves the sender shown beside a message, then attaches a room title through
     * resolveMemberTitle. It never returns null.
     */
    public ChatMemberInfo getMemberInfo(ChatMsg msg) {
        // 缓存群成员信息
        String chatFriend = msg.getChatFriend();
        // A sub-session shares members with its main session, so lookups and cache checks use the
        // main session id.
        if (ChatRoomUtils.isSubSession(msg.getChatFriend())) {
            chatFriend = ChatRoomUtils.getMainSession(msg.getChatFriend());
        }
        // refreshMemberInfo may call here before init has run, so the cache is created on demand.
        if (memberInfoCache == null) {
            memberInfoCache = new ArrayMap<>();
        }

        ChatMemberInfo memberInfo;
        // In temporary groups the sender is first looked up as a public account, contact or recent
        // chat. If none is found, an entry is made from the message itself, with ext as the
        // avatar, and cached under the sender name.
        if (ChatRoomUtils.isTempGroup(chatFriend)) {
            memberInfo = resolveUserMemberInfo(msg, msg.getGroupMemberName());
            if (memberInfo == null) {
                memberInfo = memberInfoCache.get(msg.getGroupMemberName());
                if (memberInfo == null) {
                    memberInfo = new ChatMemberInfo();
                    memberInfo.nickName = msg.getGroupMemberDisplayName();
                    memberInfo.avatar = msg.getExt();
                    memberInfo.userName = msg.getGroupMemberName();
                    memberInfoCache.put(msg.getGroupMemberName(), memberInfo);
                }
            }
        } else if (ChatRoomUtils.isRoomId(chatFriend)) {
            // Some room messages carry only an account id. The member name is then taken from the
            // game room roster, or the account id is used as the cache key.
            String memberName = msg.getGroupMemberName();
            if (TextUtils.isEmpty(msg.getGroupMemberName()) && !TextUtils.isEmpty(msg.getAccountId())) {
                GameRoomMemberInfo gameMemberInfo = CoreProvider.getInstance().getGameRoomModule()
                        .getMemberByAccountId(ChatRoomUtils.parseRoomId(chatFriend), msg.getAccountId());
                // When the roster has no such member and nothing is cached under the account id, a
                // name-only entry is returned at once. It skips both caching and the title step.
                if (gameMemberInfo == null) {
                    if (memberInfoCache.get(msg.getAccountId()) == null) {
                        memberInfo = new ChatMemberInfo();
                        memberInfo.nickName = msg.getGroupMemberDisplayName();
                        // 不缓存
                        return memberInfo;
                    }
                    memberName = msg.getAccountId();
                } else {
                    // The roster name and display name are written back into the message, so later
                    // lookups for it take the normal member-name path.
                    if (!TextUtils.isEmpty(gameMemberInfo.getTDisplayName())) {
                        msg.setGroupMemberDisplayName(gameMemberInfo.getTDisplayName());
                    }
                    if (!TextUtils.isEmpty(gameMemberInfo.getUserName())) {
                        memberName = gameMemberInfo.getUserName();
                        msg.setGroupMemberName(gameMemberInfo.getUserName());
                    } else {
                        memberName = msg.getAccountId();
                    }
                }
            }
            // The final branch is a one-to-one chat: the sender info is the conversation
            // partner's, keyed by the chat friend id.
            memberInfo = buildMemberInfo(msg, chatFriend, memberName);
        } else {
            memberInfo = resolveUserMemberInfo(msg, chatFriend);
        }
        // This runs before the null fallback, so an empty ChatMemberInfo created below never gets
        // a title.
        resolveMemberTitle(memberInfo, msg);
        if (memberInfo == null) {
            memberInfo = new ChatMemberInfo();
        }
        return memberInfo;
    }

    /**
     * When isCleanCache is set, the entry under the group member name is dropped so the sender is
     * rebuilt from current data. Entries kept under an account id are not removed.
     */
    public ChatMemberInfo refreshMemberInfo(ChatMsg msg, boolean isCleanCache) {
        if (memberInfoCache == null) {
            return getMemberInfo(msg);
        }
        if (msg.getGroupMemberName() != null && isCleanCache) {
            memberInfoCache.remove(msg.getGroupMemberName());
        }
        return getMemberInfo(msg);
    }

    /**
     * Builds and caches styled content and, when present, styled translation for text-like
     * messages, and stores both on the message bean.
     */
    public final void buildSpannable(final ChatMsg msg) {
        boolean isMyself = ChatMsgUtil.isOutgoing(msg);
        // For room sessions the outgoing flag is replaced by a user name comparison. A sender
        // equal to the logged-in user gives false, and any other sender gives true.
        if (ChatRoomUtils.isRoomId(msg.getChatFriend())) {
            String userName = CoreProvider.getInstance().getAccountModule().getUserName();
            if (userName != null && userName.equals(msg.getGroupMemberName())) {
                isMyself = false;
            } else {
                isMyself = true;
            }
        }
        Spannable spannable = contentSpannableCache.get(msg.getClientMsgID());
        synchronized (contentSpannableCache) {
            // Only a non-null result is cached, so a message whose text could not be built is
            // retried on its next decoration.
            if (spannable == null) {
                spannable = buildSpannableText(msg, isMyself, msg.getContent());

                if (spannable != null) {
                    contentSpannableCache.put(msg.getClientMsgID(), spannable);
                }
            }
        }
        msg.mMessageBean.mSpannableContent = spannable;

        String content = TranslationManager.getTranslatedText(msg.getMTranslation());
        synchronized (translationSpannableCache) {
            // With no translated text the method returns here, and the bean's existing
            // mSpannableTranslation is left unchanged.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            spannable = translationSpannableCache.get(msg.getClientMsgID());
            if (spannable == null) {
                spannable = buildSpannableText(msg, isMyself, content);
                if (spannable != null) {
                    translationSpannableCache.put(msg.getClientMsgID(), spannable);
                }
            }
            msg.mMessageBean.mSpannableTranslation = spannable;
        }
    }

    public void syncChatHistory() {
        // Syncs messages only when auto-translate is on for this conversation. Otherwise it does
        // nothing.
        if (!ChatSettings.isAutoTranslate(chatFriend)) {
            return;
        }
        CoreProvider.getInstance().getMsgModule().syncMsgs(2, null);
    }

    /**
     * 初始化
     */
    public final void init() {
        // Each call replaces all three caches, so calling it again drops every cached spannable
        // and member entry.
        translationSpannableCache = new ArrayMap<>();
        contentSpannableCache = new ArrayMap<>();
        memberInfoCache = new ArrayMap<>();
        avatarSizePx = DisplayUtils.dpToPx(22.0F);
    }

    /**
     * Looks up memberName in the cache, then as a public account, then as a contact, then through
     * the recent-message entry. The last step is used only when that entry has a non-empty avatar
     * URL. Each hit is cached under memberName. If all of them miss, it returns null and caches
     * nothing.
     */
    public final ChatMemberInfo resolveUserMemberInfo(ChatMsg msg, String memberName) {
        ChatMemberInfo memberInfo;
        memberInfo = memberInfoCache.get(memberName);
        if (memberInfo == null) {
            if (ContactHelper.isPubUser(memberName)) {
                PubUserInfo pubUserInfo = CoreProvider.getInstance().getPubUserModule().getPubUser(memberName);
                if (pubUserInfo != null) {
                    memberInfo = new ChatMemberInfo();
                    memberInfo.avatar = pubUserInfo.getPcSmallImgUrl();
                    // Public accounts get sex 3, and their nickname comes from the
                    // default-language attributes.
                    memberInfo.sex = 3;
                    memberInfo.userName = pubUserInfo.getPcUserName();
                    memberInfo.nickName = pubUserInfo.getPubUserAttrDefaultLang().getPcNickName();
                    memberInfoCache.put(memberName, memberInfo);
                }
            } else {
                UserInfo userInfo = CoreProvider.getInstance().getContactModule().getUserInfo(memberName);
                if (userInfo != null) {
                    memberInfo = new ChatMemberInfo();
                    memberInfo.avatar = userInfo.getPcSmallHeadImgUrl();
                    memberInfo.sex = userInfo.getSex();
                    memberInfo.userName = userInfo.getUserName();
                    memberInfo.nickName = ContactHelper.getShowName(userInfo.getUserName(), msg.getGroupMemberDisplayName());
                    memberInfoCache.put(memberName, memberInfo);
                } else {
                    RecentMsg recentMsg = CoreProvider.getInstance().getRecentMsgModule().getRecentMsg(memberName, 1);
                    if (recentMsg != null && !TextUtils.isEmpty(recentMsg.getUserHeadSmallImgUrl())) {
                        memberInfo = new ChatMemberInfo();
                        memberInfo.avatar = recentMsg.getUserHeadSmallImgUrl();
                        memberInfo.userName = memberName;
                        memberInfo.nickName = msg.getGroupMemberDisplayName();
                        memberInfoCache.put(memberName, memberInfo);
                    }
                }
            }
        }
        return memberInfo;
    }

    /**
     * A non-empty display title wins over the name title. For example, ("u1", "Nick", "") passes
     * "Nick" to getShowName, while ("u1", "Nick", "Boss") passes "Boss".
     */
    public String getDisplayName(String userName, String pcNameTitle, String pcDisplayNameTitle) {
        String pcNameTemp;
        if (!TextUtils.isEmpty(pcDisplayNameTitle)) {
            pcNameTemp = pcDisplayNameTitle;
        } else {
            pcNameTemp = pcNameTitle;
        }

        return ContactHelper.getShowName(userName, pcNameTemp);
    }

    /**
     * Builds sender info for room sessions. A cached entry is returned as-is only outside chat
     * rooms. Chat rooms always rebuild it so owner and manager flags stay current.
     */
    public final ChatMemberInfo buildMemberInfo(ChatMsg msg, String chatFriend, String memberName) {
        ChatMemberInfo memberInfo;
        memberInfo = memberInfoCache.get(memberName);
        // A cached chat-room entry without an avatar takes the message's ext value before it is
        // rebuilt below.
        if (memberInfo != null && ChatRoomUtils.isChatRoom(chatFriend) && TextUtils.isEmpty(memberInfo.avatar)) {
            memberInfo.avatar = msg.getExt();
        }
        if (memberInfo == null || ChatRoomUtils.isChatRoom(chatFriend)) {
            long chatRoomId = ChatRoomUtils.parseRoomId(chatFriend);
            if (ChatRoomUtils.isChatRoom(chatFriend)) {
                // The union roster supplies name, sex, avatar and a flag converted by the union
                // module. This object is later replaced in the isChatRoom branch below, which
                // keeps only its nickname.
                UnionMemberInfo unionMemberInfo = CoreProvider.getInstance().getUnionModule()
                        .getMember(chatRoomId, memberName);
                if (unionMemberInfo != null) {
                    memberInfo = new ChatMemberInfo();
                    memberInfo.userName = unionMemberInfo.getUserName();
                    memberInfo.nickName = unionMemberInfo.getNickName();
                    memberInfo.sex = unionMemberInfo.getSex();
                    memberInfo.avatar = AvatarUrls.getAvatar(unionMemberInfo);
                    memberInfo.flag = CoreProvider.getInstance().getUnionModule().toMemberFlag(unionMemberInfo.getIFlag());
                    if (!TextUtils.isEmpty(memberName)) {
                        memberInfoCache.put(memberName, memberInfo);
                    }
                }
            }

            if (ChatRoomUtils.isGameRoom(chatFriend)) {
                GameRoomMemberInfo gameMemberInfo;
                if (TextUtils.isEmpty(msg.getGroupMemberName()) && !TextUtils.isEmpty(msg.getAccountId())) {
                    gameMemberInfo = CoreProvider.getInstance().getGameRoomModule()
                            .getMemberByAccountId(ChatRoomUtils.parseRoomId(chatFriend), msg.getAccountId());
                } else {
                    gameMemberInfo = CoreProvider.getInstance().getGameRoomModule()
                            .getMember(ChatRoomUtils.parseRoomId(chatFriend), msg.getGroupMemberName());
                }
                if (gameMemberInfo != null) {
                    memberInfo = new ChatMemberInfo();
                    memberInfo.userName = gameMemberInfo.getUserName();
                    memberInfo.nickName = getDisplayName(gameMemberInfo.getUserName()
                            , gameMemberInfo.getTNickName(), gameMemberInfo.getTDisplayName());
                    memberInfo.sex = gameMemberInfo.getISex();
                    memberInfo.avatar = GameRoomHelper.getAvatar(gameMemberInfo);

                    memberInfo.flag = CoreProvider.getInstance().getGameRoomModule().getTitleFlag(ChatRoomUtils.parseRoomId(chatFriend), gameMemberInfo.getITitleType());
                    // Maps the game-room title flag to the member flag: bit 4 gives 2, else bit 2
                    // gives 1, else 4. For example, a title flag of 6 has bit 4 set and becomes 2.
                    if ((memberInfo.flag & 4L) != 0) {
                        memberInfo.flag = 2L;
                    } else if ((memberInfo.flag & 2L) != 0) {
                        memberInfo.flag = 1L;
                    } else {
                        memberInfo.flag = 4L;
                    }
                    if (!TextUtils.isEmpty(memberName)) {
                        memberInfoCache.put(memberName, memberInfo);
                    }
                }
            } else if (ChatRoomUtils.isChatRoom(chatFriend)) {
                String caption = null;
                // The caption comes from the union or cached entry if there is one. Otherwise it
                // comes from the message's member name and display name.
                if (memberInfo == null) {
                    caption = getDisplayName(msg.getGroupMemberName(), msg.getGroupMemberDisplayName(), null);
                } else {
                    caption = memberInfo.nickName;
                }
                memberInfo = new ChatMemberInfo();
                memberInfo.nickName = caption;
                // Message types 85 and 80 carry their avatar in the member-title field. Incoming
                // messages use ext, falling back to the logged-in account's avatar URL when ext is
                // empty.
                if (msg.getMsgType() == 85 || msg.getMsgType() == 80) {
                    memberInfo.avatar = msg.getMemberTitle();
                } else if (!ChatMsgUtil.isOutgoing(msg)) {
                    memberInfo.avatar = msg.getExt();
                    if (TextUtils.isEmpty(memberInfo.avatar)) {
                        memberInfo.avatar = CoreProvider.getInstance().getAccountModule().getAvatarUrl();
                    }
                } else {
                    memberInfo.avatar = msg.getExt();
                }

                // The role is read from getResereStr4 converted to a long: owner gives 1, manager
                // gives 2, anyone else gives 4.
                long ownerId = ConvertUtil.toLong(msg.getResereStr4());
                if (CoreProvider.getInstance().getChatRoomModule().isOwner(ownerId)) {
                    memberInfo.flag = 1L;
                } else if (CoreProvider.getInstance().getChatRoomModule().isManager(ownerId)) {
                    memberInfo.flag = 2L;
                } else {
                    memberInfo.flag = 4L;
                }
                if (!TextUtils.isEmpty(memberName)) {
                    memberInfoCache.put(memberName, memberInfo);
                }
            }
            // Last fallback is the contact record. If there is none, the entry is not cached and
            // its userName is the message's chat friend id rather than a member name.
            if (memberInfo == null) {
                UserInfo userInfo = CoreProvider.getInstance().getContactModule().getUserInfo(memberName);
                memberInfo = new ChatMemberInfo();
                if (userInfo != null) {
                    memberInfo.avatar = userInfo.getPcSmallHeadImgUrl();
                    memberInfo.sex = userInfo.getSex();
                    memberInfo.nickName = ContactHelper.getShowName(userInfo.getUserName(), msg.getGroupMemberDisplayName());
                    memberInfo.userName = userInfo.getUserName();
                    memberInfoCache.put(memberName, memberInfo);
                } else {
                    memberInfo.nickName = msg.getGroupMemberDisplayName();
                    memberInfo.userName = msg.getChatFriend();
                }
            }
        }
        return memberInfo;
    }

    /**
     * Sets and returns the role or custom title of a room sender. It returns null for missing info
     * or non-room chats. Because memberInfo is usually the cached object, the title persists for
     * later messages from the same member.
     */
    public final String resolveMemberTitle(ChatMemberInfo memberInfo, ChatMsg msg) {
        if (memberInfo == null || !ChatRoomUtils.isRoomId(msg.getChatFriend())) {
            return null;
        }
        String chatFriend = msg.getChatFriend();
        if (ChatRoomUtils.isSubSession(msg.getChatFriend())) {
            chatFriend = ChatRoomUtils.getMainSession(msg.getChatFriend());
        }
        long chatId = ChatRoomUtils.parseRoomId(chatFriend);
        String lord = getActivity().getString(R.string.group_profile_member_txt_lord);
        String manager = getActivity().getString(R.string.group_profile_member_txt_manager);
        // For union rooms an empty sender name gives "". Titled members show the message's own
        // title when present and the view allows it.
        if (ChatRoomUtils.isChatRoom(chatFriend)) {
            if (TextUtils.isEmpty(msg.getGroupMemberName())) {
                return "";
            }
            if (CoreProvider.getInstance().getUnionModule().isTitledMember(chatId, msg.getGroupMemberName())) {
                if (!TextUtils.isEmpty(msg.getMemberTitle()) && view.isShowMemberTitle(msg)) {
                    memberInfo.memberTitle = msg.getMemberTitle();
                    return msg.getMemberTitle();
                }
                if (!TextUtils.isEmpty(memberInfo.memberTitle)) {
                    // A stored lord or manager title is replaced by the message's custom title
                    // when one is present. Any other stored title is kept as it is.
                    if ((memberInfo.memberTitle.equals(manager)
                            || memberInfo.memberTitle.equals(lord))
                            && !TextUtils.isEmpty(msg.getMemberTitle())) {
                        memberInfo.memberTitle = msg.getMemberTitle();
                        return msg.getMemberTitle();
                    }
                    return memberInfo.memberTitle;
                } else if (!TextUtils.isEmpty(msg.getMemberTitle())) {
                    memberInfo.memberTitle = msg.getMemberTitle();
                    return msg.getMemberTitle();
                }
            }
            // Members that are not titled, or titled ones with no title found above, get the
            // localized lord or manager label. Anyone else keeps the existing memberTitle, which
            // may be null.
            if (CoreProvider.getInstance().getUnionModule().isLord(chatId, msg.getGroupMemberName())) {

                memberInfo.memberTitle = lord;

            } else {

                if (CoreProvider.getInstance().getUnionModule().isManager(chatId, msg.getGroupMemberName())) {

                    memberInfo.memberTitle = manager;
                }
            }
        } else if (ChatRoomUtils.isGameRoom(chatFriend)) {
            // Game rooms follow the same title order without the titled-member check. The
            // empty-name check comes only after every title source has failed.
            if (!TextUtils.isEmpty(msg.getMemberTitle()) && view.isShowMemberTitle(msg)) {
                memberInfo.memberTitle = msg.getMemberTitle();
                return msg.getMemberTitle();
            }
            if (!TextUtils.isEmpty(memberInfo.memberTitle)) {
                if ((memberInfo.memberTitle.equals(manager)
                        || memberInfo.memberTitle.equals(lord))
                        && !TextUtils.isEmpty(msg.getMemberTitle())) {
                    memberInfo.memberTitle = msg.getMemberTitle();
                    return msg.getMemberTitle();
                }
                return memberInfo.memberTitle;
            } else if (!TextUtils.isEmpty(msg.getMemberTitle())) {
                memberInfo.memberTitle = msg.getMemberTitle();
                return msg.getMemberTitle();
            } else if (TextUtils.isEmpty(msg.getGroupMemberName())) {
                return "";
            }
            if (CoreProvider.getInstance().getGameRoomModule().isLord(chatId, msg.getGroupMemberName())) {
                memberInfo.memberTitle = lord;

            } else {

                if (CoreProvider.getInstance().getGameRoomModule().isManager(chatId, msg.getGroupMemberName())) {
                    memberInfo.memberTitle = manager;
                }
            }
        } else if (ChatRoomUtils.isChatRoom(chatFriend)) {
            if (TextUtils.isEmpty(msg.getResereStr4())) {
                return "";
            }
            if (CoreProvider.getInstance().getChatRoomModule().isOwner(ConvertUtil.toLong(msg.getResereStr4()))) {
                memberInfo.memberTitle = getActivity().getString(R.string.chatroom_name_owner);
            } else if (CoreProvider.getInstance().getChatRoomModule().isManager(ConvertUtil.toLong(msg.getResereStr4()))) {
                memberInfo.memberTitle = getActivity().getString(R.string.group_profile_member_txt_manager);
            }
        }
        return memberInfo.memberTitle;
    }

    /**
     * Shows a header when the gap to the last shown header, divided by 60 with truncation, is 5 or
     * more either way. For example, with lastTimeStamp 1000, a message at 1250 gives -4 and is
     * hidden. One at 1300 gives -5, is shown, and becomes the new reference.
     */
    public final boolean shouldShowTimeStamp(ChatMsg msg) {
        if (lastTimeStamp == 0) {
            lastTimeStamp = msg.getTimeStamp();
            return true;
        }
        long dPos = (lastTimeStamp - msg.getTimeStamp()) / 60;
        if (dPos < 5 && dPos > -5) {
            return false;
        }
        lastTimeStamp = msg.getTimeStamp();
        return true;
    }

    /**
     * Decorates messages in list order, because each timestamp decision depends on the ones before
     * it. Null entries are skipped, and decorateMessage's return value is ignored, so no message
     * is dropped from the list here.
     */
    public final void processMsgs(List<ChatMsg> list) {
        if (list == null) {
            return;
        }
        for (ChatMsg msg : list) {
            if (msg == null) {
                continue;
            }
            decorateMessage(msg);
        }
    }

    public final List<ChatMsg> getMsgList() {
        return view.getMsgList();
    }

    /**
     * Clears the ImageShow cache entry for the given string, but only when it is an http or https
     * URL. Anything else, including null, is ignored.
     */
    public void openImageUrl(String md5) {
        if (md5 == null || (!md5.startsWith("http://") && !md5.startsWith("https://"))) {
            return;
        }
        ImageShow.clearCache(getActivity(), md5, (ImageShow.Callback) null);
    }

    /**
     * Scans from the end and removes the first entry whose client id matches, returning its index.
     * It returns -1 for a null message, no match, or any exception during the scan, for example a
     * list entry with a null client id.
     */
    public final int removeMsgFromList(ChatMsg msg) {
        if (msg != null) {
            try {
                final String clientMsgID = msg.getClientMsgID();
                List<ChatMsg> chatMsgList = getMsgList();
                for (int i = chatMsgList.size() - 1; i >= 0; i--) {
                    if (chatMsgList.get(i).getClientMsgID().equals(clientMsgID)) {
                        chatMsgList.remove(i);
                        return i;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 加载图片缓存
     */
    public final void loadImageCache(final ChatMsg msg, String cacheUrl, boolean isNotify) {
        // Records on the bean whether the image is cached locally. An empty URL leaves the
        // previous flag untouched.
        if (TextUtils.isEmpty(cacheUrl)) {
            return;
        }
        // On the UI thread the cache check moves to a background task. The row is refreshed only
        // when isNotify is set and the flag actually changed, which avoids redundant redraws. Off
        // the UI thread the flag is set directly and no refresh is requested.
        if (isMainThread()) {
            LogUtils.debugLink("assembleMsg isMainThread true");
            Task.callInBackground(() -> {
                boolean hasCache = ImageShow.getInstance().hasCache(getActivity(), cacheUrl);
                boolean isUpdate = hasCache != msg.mMessageBean.hasCache;
                msg.mMessageBean.hasCache = hasCache;
                return isUpdate;
            }).continueWith(task -> {
                if (task == null) {
                    return null;
                }
                if (isNotify && task.getResult() != null && task.getResult()) {
                    listener.refreshMsg(msg.getClientMsgID(), false);
                }
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            msg.mMessageBean.hasCache = ImageShow.getInstance().hasCache(getActivity(), cacheUrl);
        }
    }

    /**
     * Recall is refused for game rooms, while logged out, and for messages without a server id
     * (null or 0), each with its own tip. Only then is the recall request sent.
     */
    @Override
    public void onRevoke(ChatMsg msg) {
        if (ChatRoomUtils.isGameRoom(msg.getChatFriend())) {
            view.showFailTip(R.string.message_chat_msg_failtipsdata);
            return;
        }
        if (!CoreProvider.getInstance().getLoginModule().isLogined()) {
            view.showToast(R.string.net_net_work_not_available);
            return;
        }
        if (msg.getServerMsgID() == null || msg.getServerMsgID() == 0) {
            view.showFailTip(R.string.message_chat_msg_failtipsversion3);
            return;
        }
        CoreProvider.getInstance().getMsgModule().recallMsg(msg, new RecallMsgCallback(this, getRouter(), msg));
    }

    @Override
    public void onResend(ChatMsg msg) {
        // Resends through the view, then marks the message as resent in the database under its
        // client id.
        if (msg != null && getMsgList() != null) {
            view.resendMsg(msg);
            getChatModel().markResend(msg.getClientMsgID());
        }
    }

    @Override
    public void onTranslate(ChatMsg msg) {
        // The callback gets the client id so the translated message can be found again when the
        // result arrives.
        String clientMsgId = msg.getClientMsgID();
        TranslationManager.getInstance().translate(0, TranslationManager.toTranslateItem(msg), new TranslateCallback(this, clientMsgId), getRouter());
    }

    @Override
    public void onShowOriginal(ChatMsg msg) {
        // Dropping the cached translation spannable keeps a stale translation from reappearing
        // when the message is decorated again.
        synchronized (translationSpannableCache) {
            translationSpannableCache.remove(msg.getClientMsgID());
        }
        TranslationManager.updateTranslationShow(TranslationManager.toTranslateItem(msg), false, 0);
        listener.refreshMsg(msg.getClientMsgID(), false);
    }

    @Override
    public void onTransform(ChatMsg msg) {
        String content = msg.getContent();
        // Mention prefixes are only stripped when the text contains a tab. The notify-everyone
        // label and each at-nickname are removed together with their "@" and trailing tab. For
        // example, "@Ann\thi" with atNickName ["Ann"] becomes "hi".
        if (msg.getContent().contains("\t")) {
            content = content.replace("@" + getActivity().getString(R.string.chat_group_txt_notifyeveryone) + "\t", "");
            if (msg.mMessageBean.atNickName != null) {
                for (int i = 0; i < msg.mMessageBean.atNickName.length;i++) {
                    content = content.replace("@" +msg.mMessageBean.atNickName[i] + "\t", "");
                }
            }
        }
        IGGAgent.getInstance().onEvent("04020222");
        listener.onTransformText(ChatRoomUtils.parseRoomId(msg.getChatFriend()), content);
    }

    @Override
    public void onReserved(ChatMsg msg) {
        // Same login and server-id checks as onRevoke, but there is no game-room check and null is
        // not tested separately.
        if (!CoreProvider.getInstance().getLoginModule().isLogined()) {
            view.showToast(R.string.net_net_work_not_available);
            return;
        }
        if (msg.getServerMsgID() == 0) {
            view.showFailTip(R.string.message_chat_msg_failtipsversion3);
            return;
        }
        CoreProvider.getInstance().getMsgModule().reserveMsg(msg, new RecallCallback(this, getRouter(), msg));
    }

    @Override
    public void onForward(ChatMsg msg) {
        // Forwards a single message as a one-entry map keyed by server id. Room sessions are
        // flagged as group messages.
        Map<Integer, ChatMsg> msgs = new ArrayMap<>();
        msgs.put(msg.getServerMsgID(), msg);
        sendCollectMsgs(msg.getChatFriend(), msgs, null, ChatRoomUtils.isRoomId(msg.getChatFriend()));
    }

    @Override
    public void onTag(ChatMsg msg) {
        // Clears the cached sender first so the mention uses the member's current nickname.
        ChatMemberInfo memberInfo = refreshMemberInfo(msg, true);
        view.insertAt(msg.getGroupMemberName(), memberInfo.nickName);
    }

    @Override
    public void onSaveQrCode(Context context, ChatMsg msg, View clickView) {
        // Uses the same room rule as buildSpannable to set isMyself. When it is false, the image
        // is shown straight from the message's file path.
        boolean isMyself = ChatMsgUtil.isOutgoing(msg);
        if (ChatRoomUtils.isRoomId(msg.getChatFriend())) {
            String userName = msg.getGroupMemberName();
            if (userName != null && userName.equals(CoreProvider.getInstance().getAccountModule().getUserName())) {
                isMyself = false;
            } else {
                isMyself = true;
            }
        }
        if (!isMyself) {
            ChatTextHelper.showImage(context, msg.getClientMsgID(), msg.getFilePath());
            return;
        }

        String dir = prepareVoicePath(msg, isMyself);
        // A null path means the file is not ready yet, so the message is marked as loading in
        // ChatTextHelper.loadingMap instead.
        if (dir == null) {
            ChatTextHelper.loadingMap.put(msg.getClientMsgID(), true);
            return;
        }

        ChatTextHelper.showImage(context, msg.getClientMsgID(), dir);
    }

    @Override
    public void onSaveGif(ChatMsg msg) {
        IGGAgent.getInstance().onEvent("01010403");
        // The message's translation field is what gets collected as the emoji.
        CoreProvider.getInstance().getEmojiModule().collectEmoji(msg.getMTranslation(), new GifCollectCallback(this, getRouter(), msg));
    }

    @Override
    public void onMultiSelect(ChatMsg msg) {
        // The listener switches its UI into multi-select before the view marks the starting
        // message.
        listener.showMultiSelect();
        view.enterMultiSelect(msg);
        IGGAgent.getInstance().onEvent("04020521");
    }

    @Override
    public void onReport(ChatMsg msg) {
        view.reportMsg(msg);
    }

    /**
     * Numeric arguments are sent as strings inside the event, and the callback receives the
     * message and differ value.
     */
    public void reportMsgEvent(ChatMsg msg, long differ, long imggroup, long pagenum, long send) {
        if (msg == null) {
            return;
        }
        ReportChatRoomMsgEvent reportEvent = new ReportChatRoomMsgEvent(String.valueOf(differ), String.valueOf(imggroup), String.valueOf(pagenum), send, msg, msg.getGroupMemberName());
        reportEvent.setCallback(new SendStatusListener(this, msg, differ));
        IGGAgent.getInstance().onEvent(reportEvent);
    }

    /**
     * Deletes each message in turn through onDeleteMsg. A null or empty map does nothing.
     */
    public void deleteMsgs(ArrayMap<Integer, ChatMsg> msgs) {
        if (msgs == null || msgs.isEmpty()) {
            return;
        }
        for (Map.Entry<Integer, ChatMsg> entry : msgs.entrySet()) {
            onDeleteMsg(entry.getValue());
        }
    }

    @Override
    public boolean onDeleteMsg(ChatMsg msg) {
        if (msg == null || getMsgList() == null || getMsgList().size() == 0) {
            return false;
        }

        final ChatMsg lastMsg = getMsgList().get(getMsgList().size() - 1);
        if (lastMsg == null) {
            return false;
        }
        // Whether the deleted message is the newest one must be known before removal shifts the
        // list. That value is passed to the database delete.
        boolean noticeDel = msg.getClientMsgID().equals(lastMsg.getClientMsgID());
        int position = removeMsgFromList(msg);
        if (position != -1) {
            listener.onMsgRemoved(position);
            getChatModel().deleteMsg(msg, noticeDel, false);
            // Type 2 deletes its voice file, using the content path or else the path derived from
            // the client id. Type 5 deletes the media file named by its server id. Type 3 drops
            // the stored image info and clears its file-path, md5 and URL cache entries.
            if (msg.getMsgType() == 2) {
                view.clearMsgState(msg);
                String voicePath;
                if (msg.getContent() != null && !TextUtils.isEmpty(msg.getContent())) {
                    voicePath = msg.getContent();
                } else {
                    voicePath = VoiceFileUtil.getVoicePath(msg.getClientMsgID());
                }
                File file = new File(voicePath);
                if (file.exists()) {
                    file.delete();
                }
            } else if (msg.getMsgType() == 5) {
                String filePath = VideoUtils.getMediaPath(ConvertUtil.toInt(msg.getServerMsgID()));
                view.clearMsgState(msg);
                File fileCast = new File(filePath);
                if (fileCast.exists()) {
                    fileCast.delete();
                }
            } else if (msg.getMsgType() == 3) {
                CoreProvider.getInstance().getImageModule().deleteImgInfo(msg.getClientMsgID());
                openImageUrl(msg.getFilePath());
                openImageUrl(msg.getMd5());
                openImageUrl(msg.getUrl());
            }
        }
        return true;
    }

    public void searchMsgs(List<ChatMsg> list, String query, String keyword) {
        // An empty query does nothing. Otherwise the search runs in the background and its result
        // is handled on the UI thread.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        Task.callInBackground(new RevokeMsgTask(this, list, query, keyword)).continueWith(new MsgContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    public List<ChatMsg> loadMsgsPage(final String mFriendabbre, final long msgId, int msgCount, boolean isHistory) {
        List<ChatMsg> chatMsgList;
        // isHistory chooses older or newer messages relative to msgId.
        if (isHistory) {
            chatMsgList = getChatModel().loadOlderMsgs(mFriendabbre, msgId, msgCount);
        } else {
            chatMsgList = getChatModel().loadNewerMsgs(mFriendabbre, msgId, msgCount);
        }
        // msgId 0 means a fresh load from the start, so the header timing restarts. This happens
        // even when the query returns null.
        if (msgId == 0) {
            lastTimeStamp = 0;
        }
        if (chatMsgList == null) {
            // A null query result becomes an empty list, so callers never receive null here.
            return new ArrayList<>();
        }
        processMsgs(chatMsgList);
        return chatMsgList;
    }

    /**
     * 异步加载数据
     */
    public void loadMessagesAsync(final String friendabbre, final long msgCount, final int msgLastId) {
        // Loads the latest msgCount messages off the UI thread. Chat rooms use their own query.
        Task.callInBackground(() -> {
            List<ChatMsg> chatMsgs;
            if (ChatRoomUtils.isChatRoom(friendabbre)) {
                chatMsgs = getChatModel().loadChatRoomMsgs(friendabbre, msgCount);
            } else {
                chatMsgs = getChatModel().loadMsgs(friendabbre, msgCount);
            }
            return chatMsgs;
        }).continueWith(task -> {
            if (task != null) {
                // lastTimeStamp is reset on the UI thread before processing, so the first loaded
                // message always shows a time header.
                lastTimeStamp = 0;
                processMsgs(task.getResult());
                listener.onMsgsLoaded(task.getResult());
            } else {
                listener.onMsgsLoaded(null);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 加载区间消息
     */
    public List<ChatMsg> loadMsgsRange(final String mFriendabbre, long startMsgId, final long endMsgId, int msgCount) {
        // Only chat rooms use a range query. Other chats load messages newer than endMsgId through
        // loadMsgsPage, ignoring startMsgId.
        List<ChatMsg> msgList;
        if (ChatRoomUtils.isChatRoom(mFriendabbre)) {
            msgList = getChatModel().loadMsgsBetween(mFriendabbre, startMsgId, endMsgId, msgCount, new MsgListCallback(this, getRouter()));
        } else {
            return loadMsgsPage(mFriendabbre, endMsgId, msgCount, false);
        }
        // Unlike loadMsgsPage, a null chat-room result is returned as null.
        if (msgList == null) {
            return null;
        }
        if (endMsgId == 0) {
            lastTimeStamp = 0;
        }
        processMsgs(msgList);
        return msgList;
    }

    public ChatMsg decorateMessage(ChatMsg msg) {
        // Type 60003 is rewritten to 10000 before the switch, so it is decorated as that type.
        // Type 70015 returns null with no decoration at all.
        if (msg.getMsgType() == 60003) {
            msg.setMsgType(10000);
        }
        if (msg.getMsgType() == 70015) {
            return null;
        }
        switch (msg.getMsgType()) {
            // Types 1, 7, 15, 84 and 86 get styled text. Types 3, 4, 25 and 40 get a collect flag,
            // a display size and a cache check. Type 48 gets only a size, and type 85 a resolved
            // sender name.
            case 1:
            case 7:
            case 15:
                buildSpannable(msg);
                break;
            case 40:
                msg.mMessageBean.isGifCollected = canCollect(msg.getMTranslation(), msg.getIsGif());
                loadImageCache(msg, msg.getUrl(), true);
                msg.mMessageBean.imagePoint = ChatTextHelper.getImagePoint(getActivity(), msg.getWidth(), msg.getHeight());
                break;
            case 48:
                msg.mMessageBean.imagePoint = ChatTextHelper.getImagePoint(getActivity(), msg.getWidth(), msg.getHeight());
                break;
            case 3:
            case 4:
            case 25:
                msg.mMessageBean.isGifCollected = canCollect(msg.getMTranslation(), msg.getIsGif());
                msg.mMessageBean.imagePoint = ChatTextHelper.getImagePoint(getActivity(), msg.getWidth(), msg.getHeight());
                String cacheUrl = msg.getUrl();
                // For incoming images the cache is checked against the URL from
                // ChatMsgUtil.getImageUrl instead of the raw message URL.
                if (!ChatMsgUtil.isOutgoing(msg)) {
                    cacheUrl = ChatMsgUtil.getImageUrl(msg, false);
                }
                loadImageCache(msg, cacheUrl, true);
                break;
            case 84:
            case 86:
                buildSpannable(msg);
                break;
            case 85:
                resolveSenderName(msg);
                break;
            default:
                break;
        }

        // Every message that reaches this point gets sender info and a timestamp decision,
        // whatever its type.
        msg.mMessageBean.memberInfo = getMemberInfo(msg);
        msg.mMessageBean.isShowTimeStamp = shouldShowTimeStamp(msg);
        return msg;
    }

    /**
     * For this message kind, the content holds the member's user name and the file path holds a
     * display name. The file path is overwritten with the best name found.
     */
    public final void resolveSenderName(ChatMsg msg) {
        String content = msg.getContent();
        String displayName = msg.getFilePath();
        // Union rooms use the roster nickname as-is. Game rooms prefer the roster display name
        // over the nickname before applying getShowName.
        if (ChatRoomUtils.isChatRoom(msg.getChatFriend())) {
            UnionMemberInfo unionMemberInfo = CoreProvider.getInstance().getUnionModule().getMember(ChatRoomUtils.parseRoomId(msg.getChatFriend()), content);
            if (unionMemberInfo != null) {
                displayName = unionMemberInfo.getNickName();
            }
        } else if (ChatRoomUtils.isGameRoom(msg.getChatFriend())) {
            GameRoomMemberInfo memberInfo = CoreProvider.getInstance().getGameRoomModule().getMember(ChatRoomUtils.parseRoomId(msg.getChatFriend()), content);
            if (memberInfo != null) {
                displayName = TextUtils.isEmpty(memberInfo.getTDisplayName()) ? memberInfo.getTNickName() : memberInfo.getTDisplayName();
            }
            displayName = ContactHelper.getShowName(msg.getContent(), displayName);
        } else {
            displayName = ContactHelper.getShowName(msg.getContent(), msg.getFilePath());
        }
        msg.setFilePath(displayName);
    }

    public final Spannable buildSpannableText(ChatMsg msg, boolean isMyself, String source) {
        // Type 86 text is prepared from the file path before parsing.
        if (msg.getMsgType() == 86) {
            ChatMsgUtil.prepareText(msg, msg.getFilePath());
        }
        boolean isGame = ChatMsgUtil.isOutgoing(msg);
        int textSensitive = getActivity().getResources().getDimensionPixelSize(R.dimen.chat_txt_msg_size);
        // The outgoing flag and the text-size dimension control parsing. If parsing yields null,
        // the raw source string is decorated instead.
        Spannable spannable = ChatTextHelper.parseContent(
                getActivity(),
                isGame,
                msg,
                source,
                textSensitive);
        if (spannable != null) {
            spannable = ChatTextHelper.decorateContent(
                    getActivity(),
                    msg,
                    isMyself,
                    avatarSizePx,
                    spannable);
        } else {
            spannable = ChatTextHelper.decorateContent(
                    getActivity(),
                    msg,
                    isMyself,
                    avatarSizePx,
                    source);
        }
        return spannable;
    }

    /**
     * Empty content and GIF type 3 always count as collectable. A user with no stored
     * last-collection time gets false. Otherwise the emoji module decides.
     */
    public final boolean canCollect(String content, Integer isGif) {
        if (TextUtils.isEmpty(content)) {
            return true;
        }
        if (isGif != null && isGif == 3) {
            return true;
        }
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        // The stored time is kept per user, under a key made from the fixed prefix plus the user
        // name.
        long timemillis = MingleConfig.getInstance().getLong("key_collection_last_time" + userName, 0L);
        if (timemillis == 0) {
            return false;
        }
        return CoreProvider.getInstance().getEmojiModule().isEmojiCollected(content);
    }

    public void sendCollectMsgs(String targetChatRoomName, Map<Integer, ChatMsg> serverMsgIdMaps, List<String> recipients, boolean groupChatMsg) {
        // When the user is not logged in, a network error toast is shown and the listener gets
        // forward result 0 without any request.
        if (!isUserLoggedIn(false)) {
            ErrorMessages.toastNetErrorIfStale();
            listener.onForwardResult(0);
            return;
        }
        CoreProvider.getInstance().getForwardModule().forwardMsgs(targetChatRoomName, serverMsgIdMaps, recipients, groupChatMsg, new CollectionCallback(this, getRouter(), serverMsgIdMaps));
    }

    public long getCollectionId() {
        return iCollectionId;
    }

    public int getCollectionType() {
        return collectionType;
    }

    /**
     * Returns the local file path for onSaveQrCode, or null after updating the message when it
     * cannot be used yet. It also returns null with a toast when external storage is unavailable.
     */
    public String prepareVoicePath(ChatMsg msg, boolean isMyself) {
        if (!DeviceUtils.isSDcardEnabel()) {
            view.showToast(R.string.send_voice_sdcard_error);
            return null;
        }
        String dir;
        // Forwarded messages use the server id, or the source server id when that is null or 0, to
        // name the media file. Status becomes 5 if the file exists and 1 if not. For example, a
        // server id of null with source 42 uses getMediaPath(42).
        if (msg.getSourceServerMsgID() > 0) {
            Integer srcId = msg.getServerMsgID();
            if (srcId == null || srcId == 0) {
                srcId = msg.getSourceServerMsgID();
            }
            dir = VideoUtils.getMediaPath(srcId);
            if (FileUtils.fileExistsPath(dir)) {
                msg.setStatus(5);
            } else {
                msg.setStatus(1);
            }
        } else {
            dir = msg.getFilePath();
            // An own message whose file path equals its content, or whose file is missing, is set
            // to status 1.
            if (isMyself && (msg.getContent().equals(dir) || !FileUtils.fileExistsPath(dir))) {
                msg.setStatus(1);
            }
        }
        // Statuses 1 and 3 refresh the row through the view and give null. Status 2 gives null
        // without a refresh.
        if (msg.getStatus() == 1 || msg.getStatus() == 3) {
            view.refreshVoiceMsg(msg);
            return null;
        }
        if (msg.getStatus() == 2) {
            return null;
        }
        return dir;
    }

    /**
     * Applies a recall result to the message and picks a tip. A null response keeps the default
     * failure tip.
     */
    public final void handleRecall(RecallMsgResponse response, ChatMsg msg, int recallType) {
        int tipsResId = R.string.message_chat_msg_failtipsversion1;
        boolean isSucc = false;
        if (response != null) {
            if (ResponseUtil.isSuccess(response)) {
                String tips;
                // recallType 0 uses the self-recall tip. Any other type uses the chat-room or
                // group deletion tip.
                if (recallType == 0) {
                    // 自己消息撤回
                    tips = getActivity().getString(R.string.message_chat_msg_selfrevoketips);
                } else {
                    if (ChatRoomUtils.isChatRoom(msg.getChatFriend())) {
                        tips = getActivity().getString(R.string.chatroom_txt_delete_sys);
                    } else {
                        tips = getActivity().getString(R.string.group_txt_delete_sys);
                    }
                }

                // The tip is saved to the database, and the in-memory message becomes a type 10000
                // notice with its md5 and file path cleared. Clearing tipsResId means no failure
                // tip is shown.
                getChatModel().saveRecallTip(msg, msg.getChatFriend(), msg.getClientMsgID(), tips, String.valueOf(recallType));
                msg.setMsgType(10000);
                msg.setContent(tips);
                msg.setMd5("");
                msg.setFilePath("");
                tipsResId = 0;
                isSucc = true;
            } else {
                int errCode = ResponseUtil.getErrCode(response);
                // -205 and -206 give the time-limit tip. -207 keeps the default tip. -438 gives a
                // special tip only when recallType is 1, so -438 with type 0 gets the version3 tip
                // like any other code.
                if (errCode == -205 || errCode == -206) {
                    tipsResId = R.string.message_chat_msg_failtipstime;
                } else if (errCode != -207) {
                    tipsResId = errCode == -438 && recallType == 1 ? R.string.chat_retract_extreme_txt_fail
                            : R.string.message_chat_msg_failtipsversion3;
                }
            }
        }
        // Effectively final copies are needed for the lambda. The listener and view updates are
        // posted to the UI thread.
        boolean finalIsSucc = isSucc;
        int finalTipsResId = tipsResId;
        Task.call(() -> {
            if (finalIsSucc) {
                listener.updateLastMsg(msg);
            }
            if (finalTipsResId != 0) {
                view.showFailTip(finalTipsResId);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void loadChatHistory() {
        // Loads custom emojis for chatType. The result is handled by CustomEmojiCallback.
        CoreProvider.getInstance().getEmojiModule().loadCustomEmojis(chatType, new CustomEmojiCallback(this, getRouter()));
    }

    /**
     * Static accessors for the view and for chatType and collectionType, taking the presenter as
     * an explicit argument.
     */
    public static ChatMessageView.ChatMessageCallback getView(ChatMsgPresenter owner) {
        return owner.view;
    }

    public static void setChatType(ChatMsgPresenter owner, int value) {
        owner.chatType = value;
    }

    public static void setCollectionType(ChatMsgPresenter owner, int value) {
        owner.collectionType = value;
    }
}
