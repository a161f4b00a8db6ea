/*
 * Turns the recent-chat records reported by the chat module into display rows and hands them to a
 * listener on the UI thread. When the activity is ready, the presenter registers itself with the
 * recent-message module, which calls onRecentMsgsLoaded with raw RecentMsg records. Each record is
 * converted off the UI thread by buildRecentBean, which works out avatar, nickname, pinned and
 * notice flags, draft text, relative time and a one-line content preview. The conversion also
 * keeps two pieces of per-presenter state across loads: a list of chats with an unread mention
 * (tagMsgs) and a map of chats with an unread type-14 message (meldeLorMsgs). Those two drive a
 * coloured prefix on the preview.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.chat.view.RecentListView;
import com.syvitia.android.fenbevo.ui.chat.model.GroupActivityStatInfoBean;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.chat.RecentMsgCallback;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.ChatDiceGameModel;
import com.syvitia.im.core.module.chat.ChatLoadTask;
import com.syvitia.im.core.module.chat.RecentMsgModule;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.chat.model.RecentBean;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.LogUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Acts as both the view callback and the module callback, so the recent-message module talks to it
 * directly, and it reports finished rows through the listener.
 */
public class RecentMsgPresenter extends PresenterDelegate implements RecentListView, RecentMsgCallback {
    /**
     * Receives each fully built row list; it may be null, in which case built lists are dropped.
     */
    RecentListView.RecentListListener listener;
    /**
     * Created lazily the first time a chat is marked as mentioning the user. Holds at most one
     * entry per chat username, with chatFriend set to the chat and clientMsgID set to the
     * mentioning message.
     */
    private List<ChatMsg> tagMsgs;
    /**
     * Keyed by chat username, and each value carries only chatFriend and clientMsgID. Entries are
     * added for unread type-14 messages and removed once that chat's new count drops to zero.
     */
    private Map<String, ChatMsg> meldeLorMsgs = new ArrayMap<>();

    public RecentMsgPresenter(RecentListView.RecentListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        // Registration hooks this presenter up as the RecentMsgCallback, so onRecentMsgsLoaded
        // only starts arriving after this call.
        super.registerModule(CoreModuleHolder.getInstance().getRecentMsgModule(), this, 0);
    }

    @Override
    public final void showEmpty() {
        // Asks the module to refresh its recent list, passing false; any result comes back through
        // onRecentMsgsLoaded.
        CoreModuleHolder.getInstance().getRecentMsgModule().refreshRecentMsgs(false);
    }

    @Override
    public final void hideEmpty() {
        RecentMsgModule module = CoreModuleHolder.getInstance().getRecentMsgModule();
        // Runs the module's load task on a background thread rather than the caller's thread, so
        // hideEmpty returns at once.
        Task.callInBackground(new ChatLoadTask(module));
    }

    @Override
    public final void onRecentChatCount(int newCount, boolean isSecret) {

    }

    @Override
    public final void onRecentMsgsLoaded(final ArrayList<RecentMsg> msgs) {
        // The beans are built inside the Callable in the same order as msgs, and the continuation
        // hands the list to the listener. Building also updates tagMsgs and meldeLorMsgs.
        Task.callInBackground(new Callable<ArrayList<RecentBean>>() {
            @Override
            public final ArrayList<RecentBean> call() throws Exception {
                LogUtils.debugLink("Message UI assembleMsgs start ");
                ArrayList<RecentBean> recentBeanList = new ArrayList<>();
                // Builds run one at a time, since they share tagMsgs and meldeLorMsgs. A row that
                // fails to build is skipped, so the rest of the list still shows.
                synchronized (RecentMsgPresenter.this) {
                    for (RecentMsg recentMsg : msgs) {
                        try {
                            recentBeanList.add(buildRecentBean(RecentMsgPresenter.this, recentMsg));
                        } catch (Exception e) {
                            LogUtils.debugLink("Message UI assembleMsgs row failed " + e);
                        }
                    }
                }
                LogUtils.debugLink("Message UI assembleMsgs stop ");
                return recentBeanList;
            }
        }).continueWith(new Continuation<ArrayList<RecentBean>, Object>() {
            @Override
            public final Object then(Task<ArrayList<RecentBean>> task) throws Exception {
                // The listener can be null, and then the built list is discarded without error.
                if (task != null && listener != null) {
                    listener.onRecentLoaded(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Static so that all shared state goes through the passed presenter, which also supplies the
     * app context for strings and resources. It runs inside the presenter lock held by
     * onRecentMsgsLoaded. Any exception it throws, such as malformed JSON in case 21, drops only
     * this row.
     */
    private static RecentBean buildRecentBean(RecentMsgPresenter presenter, RecentMsg recentMsg) {
        RecentBean recentBean = new RecentBean();
        recentBean.setMsgType(recentMsg.getMsgType());
        recentBean.setContent(recentMsg.getContent());
        recentBean.setUserName(recentMsg.getUserName());
        recentBean.setTimeStamp(recentMsg.getTimeStamp());
        recentBean.setChatType(recentMsg.getChatType());
        recentBean.setNewCount(recentMsg.getNewCount());
        recentBean.setAdminNewCount(recentMsg.getNewSecretCount());
        recentBean.setShowRed(recentMsg.isShowRed);
        // For chat types 1 and 2 the flag depends on the username not being a contact or public
        // user. Types 3 to 7 always set it, and any other type clears it.
        boolean msgNotice;
        switch (recentMsg.getChatType()) {
            case 1:
            case 2:
                msgNotice = !ChatSettings.isContactOrPubUser(recentMsg.getUserName());
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                msgNotice = true;
                break;
            default:
                msgNotice = false;
                break;
        }
        recentBean.setMsgNotice(msgNotice);
        // Types 3, 4 and 6 are treated as system rows; they also skip the whole content-preview
        // block further down.
        recentBean.setNotShowMessageContent(isSystemChatType(recentMsg));
        // The draft is forced empty for system types and for type 5; any other chat reads its
        // saved msg_draft setting. An empty draft decides below whether the draft line and the
        // mention/gift prefix are shown.
        recentBean.setMsgDraft(isSystemChatType(recentMsg) || recentMsg.getChatType() == 5 ? "" : ChatSettings.getSettingValue(recentMsg.getUserName(), "msg_draft"));

        boolean isTop = false;
        // Types 1, 2 and 7 follow the per-chat pin setting, types 3 and 6 are always pinned, and
        // every other type is never pinned.
        switch (recentMsg.getChatType()) {
            case 1:
            case 2:
            case 7:
                //单聊，群聊置顶
                isTop = ChatSettings.isMsgTop(recentMsg.getUserName());
                break;
            case 3:
            case 6:
                //邀请加入群，系统消息，置顶
                isTop = true;
                break;
            default:
                isTop = false;
                break;
        }
        recentBean.setMsgTop(isTop);

        recentBean.setClientMsgID(recentMsg.getClientMsgId());
        recentBean.setPubUser(recentMsg.pubUserInfo);
        // The admin channel username defaults to the plain chat username and changes only for a
        // secret record whose logged-in user is an admin of that game room or union.
        String userName = recentMsg.getUserName();
        if (recentMsg.getIsSecret()) {
            // The room id is parsed from the original username before either branch runs, and the
            // same id feeds both admin checks.
            long id = ChatIdUtil.parseRoomId(recentMsg.getUserName());
            String loginUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
            if (ChatIdUtil.isGameRoomId(userName)
                    && CoreModuleHolder.getInstance().getGameRoomModule().isAdmin(id, loginUserName)) {
                // Builds the admin channel id from the game room's own admin channel room id, not
                // from the parsed id.
                userName = ChatIdUtil.buildAdminChannelId(recentMsg.gameRoomInfo.getIAdminChannelRoomId());
            } else if (ChatIdUtil.isChatRoomId(userName)
                    && CoreModuleHolder.getInstance().getUnionModule().isUnionAdmin(id, loginUserName)) {
                userName = ChatIdUtil.buildAdminChannelId(recentMsg.unionInfo.getIAdminChannelRoomId());
            }
        }
        recentBean.setAdminChannelUsername(userName);

        // Reads back the username copied earlier in this method, so it must stay after
        // setUserName.
        recentBean.setChatMsgCloseNotice(ChatSettings.isRoomMuted(recentBean.getUserName()));
        //User
        switch (recentMsg.getChatType()) {
            case 1:
            case 2:
                // Only the first non-null info source is used, checked in this order. A group row
                // sets only the group id and leaves sex and avatar unset, and non-person sources
                // use sex value 3.
                if (recentMsg.unionInfo != null) {
                    recentBean.setSex(3);
                    recentBean.setAvatarUrl(UnionUrlHelper.getUnionSmallHeadUrl(recentMsg.unionInfo));
                } else if (recentMsg.userInfo != null) {
                    //对于单聊，头像使用对方的头像
                    recentBean.setSex(recentMsg.userInfo.getSex());
                    recentBean.setAvatarUrl(recentMsg.userInfo.getPcSmallHeadImgUrl());
                } else if (recentMsg.gameRoomInfo != null) {
                    recentBean.setSex(3);
                    recentBean.setAvatarUrl(GameRoomHelper.getRoomSmallHeadUrl(recentMsg.gameRoomInfo));
                } else if (recentMsg.groupInfo != null) {
                    recentBean.setGroupId(recentMsg.groupInfo.getGroupId());
                } else if (recentMsg.pubUserInfo != null) {
                    recentBean.setSex(3);
                    recentBean.setAvatarUrl(recentMsg.pubUserInfo.getPcSmallImgUrl());
                } else if (recentMsg.fenneVanInfo != null) {
                    recentBean.setSex(3);
                    recentBean.setAvatarUrl(recentMsg.fenneVanInfo.getPcGameSmallImg());
                }
                break;
            case 3:
                recentBean.setAvatarDrawable(R.drawable.ic_union_request);
                break;
            case 4:
                recentBean.setAvatarDrawable(R.drawable.ic_recent_ask);
                break;
            case 5:
                recentBean.setAvatarDrawable(R.drawable.ic_live_notify);
                break;
            case 6:
                recentBean.setAvatarDrawable(R.drawable.ic_vip_birthday);
                break;
            case 7:
                //临时聊天室
                if (recentMsg.getMsgType() == 5000) {
                    //推荐聊天室
                    recentBean.setAvatarDrawable(R.drawable.ic_recent_fennevan);
                } else if (recentMsg.getMsgType() == 115) {
                    //绑定游戏
                    recentBean.setAvatarDrawable(R.drawable.ic_recent_bindgame);
                } else if (recentMsg.getMsgType() == 105) {
                    //搜索群聊
                    recentBean.setAvatarDrawable(R.drawable.ic_recent_serach);
                } else if (recentMsg.getMsgType() == 2010) {
                    recentBean.setAvatarDrawable(R.drawable.ic_recent_referral_group);
                }
                break;
            default:
                break;
        }

        //设置昵称
        boolean isSetNick = false;
        // Type 7 always counts as having a nickname, even when its message type matches none of
        // the four branches, so the general naming and medal logic below is skipped.
        if (recentMsg.getChatType() == 7) {
            //固定type=7  消息欢迎并引导直接显示欢迎内容
            if (recentMsg.getMsgType() == 5000) {
                recentBean.setNickName(presenter.getAppContext().getString(R.string.chatroom_txt_title));
            } else if (recentMsg.getMsgType() == 115) {
                //绑定游戏
                recentBean.setNickName(presenter.getAppContext().getString(R.string.me_tutorial_txt_menu6));
            } else if (recentMsg.getMsgType() == 105) {
                //搜索群聊
                recentBean.setNickName(presenter.getAppContext().getString(R.string.msg_txt_searchgroup));
            } else if (recentMsg.getMsgType() == 2010) {
                recentBean.setNickName(presenter.getAppContext().getString(R.string.contacts_txt_recomgroup));
            }
            isSetNick = true;
        }

        if (!isSetNick) {
            // Type 5 takes this branch even when userInfo is present, so it gets the fixed notice
            // string rather than the user's nickname.
            if (recentMsg.userInfo == null || recentMsg.getChatType() == 5) {
                String name = null;
                switch (recentMsg.getChatType()) {
                    case 2:
                    case 1:
                        // A contact remark wins over every other name source. The fallbacks are
                        // then tried in the same order as for the avatar above.
                        name = recentMsg.contactType.getRemark();
                        if (TextUtils.isEmpty(name)) {
                            if (recentMsg.unionInfo != null) {
                                name = recentMsg.unionInfo.getPcChatRoomName();
                            } else if (recentMsg.userInfo != null) {
                                name = recentMsg.userInfo.getNickName();
                            } else if (recentMsg.groupInfo != null) {
                                name = recentMsg.groupInfo.getGroupNickName();
                                // A group with no nickname falls back to the generic group-chat
                                // string, so a group row is never left blank at this point.
                                if (TextUtils.isEmpty(name)) {
                                    //群名称设置默认群名称 群聊
                                    name = presenter.getAppContext().getString(R.string.groupchat_txt_name);
                                }
                            } else if (recentMsg.gameRoomInfo != null) {
                                name = recentMsg.gameRoomInfo.getTGroupName();
                            } else if (recentMsg.pubUserInfo != null) {
                                name = recentMsg.pubUserInfo.getPubUserAttrDefaultLang().getPcNickName();
                            } else if (recentMsg.fenneVanInfo != null) {
                                name = recentMsg.fenneVanInfo.getPcFenneVanName();
                            }
                        }
                        break;
                    case 3:
                        name = presenter.getAppContext().getString(R.string.message_txt_grouprequest);
                        break;
                    case 4:
                        name = presenter.getAppContext().getString(R.string.faqcommunity_txt_notice);
                        break;
                    case 5:
                        name = presenter.getAppContext().getString(R.string.live_txt_notice);
                        break;
                    case 6:
                        name = presenter.getAppContext().getString(R.string.message_txt_birthday);
                        break;
                    case 7:
                        break;
                    default:
                        break;
                }
                recentBean.setNickName(name);
            } else {
                recentBean.setUserInfo(recentMsg.userInfo);
                recentBean.setNickName(ContactLookup.getUserNick(recentMsg.userInfo));
            }

            // Medal info comes from the union when present, otherwise from the game room. Rows
            // with neither keep the bean's default.
            if (recentMsg.unionInfo != null) {
                recentBean.setMedalInfoList(recentMsg.unionInfo.mMedalInfoList);
            } else if (recentMsg.gameRoomInfo != null) {
                recentBean.setMedalInfoList(recentMsg.gameRoomInfo.mMedalInfoList);
            }

            // The raw nickname on the record is the last fallback, covering for example an unknown
            // chat type or a missing name in every source.
            if (TextUtils.isEmpty(recentBean.getNickName())) {
                recentBean.setNickName(recentMsg.getNickName());
            }
        }

        //更新时间
        if (recentMsg.getTimeStamp() != 0) {
            // The timestamp is scaled by 1000 as a long, so a seconds value such as 1700000000
            // becomes 1700000000000 milliseconds without int overflow.
            Date date = new Date(recentMsg.getTimeStamp() * 1000L);
            recentBean.setFormatDate(ChatTextUtils.formatTimeAgo(date,
                    presenter.getAppContext(), R.string.moment_comment_date_now));
        }

        if (!TextUtils.isEmpty(recentBean.getMsgDraft())) {
            Resources r = presenter.getAppContext().getResources();
            String draft = r.getString(R.string.recent_chat_txt_chat_draft);
            // The mask drops the alpha byte so only RGB goes into the font tag. For example, a
            // colour of 0xFF3399FF gives "3399ff".
            String colorValue = Integer.toHexString(r.getColor(R.color.chat_draft_color) & 0xffffff);

            SpannableStringBuilder spannable = new SpannableStringBuilder();
            // The label is coloured through an HTML font tag and followed by two spaces, then the
            // draft text is appended with emoji replaced by images at the list item's text size.
            spannable.append(Html.fromHtml("<font color=\"#" + colorValue + "\">" + draft + "</font>  "));
            spannable.append(EmojiParser.parseEmoji(presenter.getAppContext(), recentBean.getMsgDraft(),
                    (int) (r.getDimensionPixelSize(R.dimen.listitem_recent_chat_remark_txt_size) + 0.5f)));
            recentBean.setDraftSpannable(spannable);
        }

        // System rows keep the raw content copied at the start and never get a spannable preview.
        if (!isSystemChatType(recentMsg)) {
            Context context = presenter.getAppContext();
            if (recentMsg.getChatType() == 5) {
                // Type 5 content is the live-notice string filled with the record's nickname. No
                // spannable content is built for it.
                String content = context.getString(R.string.live_notice_txt_new,
                        recentMsg.getNickName());
                recentBean.setContent(content);
            } else {
                String con = null;
                String name = null;
                boolean isSetContent = false;
                // Type 7 content comes only from these four fixed strings. Because isSetContent is
                // then true, neither the message-type switch nor the spannable preview below runs
                // for type 7.
                if (recentMsg.getChatType() == 7) {
                    //固定type=7  消息欢迎并引导直接显示欢迎内容
                    if (recentMsg.getMsgType() == 5000) {
                        con = presenter.getAppContext().getString(R.string.msg_txt_welcome_chatroom);
                        recentBean.setContent(con);
                    } else if (recentMsg.getMsgType() == 115) {
                        //绑定游戏
                        con = presenter.getAppContext().getString(R.string.me_txt_tiedgame_blank);
                        recentBean.setContent(con);
                    } else if (recentMsg.getMsgType() == 105) {
                        //搜索群聊
                        con = presenter.getAppContext().getString(R.string.msg_txt_welcome_group);
                        recentBean.setContent(con);
                    } else if (recentMsg.getMsgType() == 2010) {
                        con = presenter.getAppContext().getString(R.string.message_txt_rggroupintro);
                        recentBean.setContent(con);
                    }
                    isSetContent = true;
                }
                if (!isSetContent) {
                    switch (recentMsg.getMsgType()) {
                        case 1:
                            // Looks the message up under the admin channel id when the record is
                            // secret. The preview is replaced only when the cached HTML bean has
                            // non-empty notify content; otherwise the raw content stays.
                            ChatMsg chatMsg = CoreModuleHolder.getInstance().getChatMsgModule().getMsgByClientId(getRealUserName(recentMsg), recentMsg.getClientMsgId());
                            if (chatMsg != null) {
                                HtmlBean htmlBean = HtmlParser.parseCachedBean(chatMsg.getFilePath());
                                if (htmlBean != null && !TextUtils.isEmpty(htmlBean.notifyContent)) {
                                    // The member-name prefix is applied first and the secret tag
                                    // is wrapped around it. A secret group message therefore reads
                                    // "[tag]Name:text".
                                    String notifyContent = prefixGroupMemberName(recentMsg, htmlBean.notifyContent);
                                    notifyContent = presenter.prefixSecretTag(recentMsg, notifyContent);
                                    recentBean.setContent(notifyContent);
                                }
                            }
                            break;
                        case 2:
                            recentBean.setContent(
                                    presenter.prefixSecretTag(recentMsg,
                                            prefixGroupMemberName(recentMsg, context.getString(R.string.recent_chat_msg_voice))));
                            break;
                        case 3:
                        case 4:
                            recentBean.setContent(
                                    presenter.prefixSecretTag(recentMsg,
                                            prefixGroupMemberName(recentMsg, context.getString(R.string.recent_chat_msg_image))));
                            break;
                        case 5:
                            recentBean.setContent(
                                    presenter.prefixSecretTag(recentMsg,
                                            prefixGroupMemberName(recentMsg, context.getString(R.string.recent_chat_msg_video))));
                            break;
                        case 6:
                            recentBean.setContent(
                                    presenter.prefixSecretTag(recentMsg,
                                            prefixGroupMemberName(recentMsg, context.getString(R.string.recent_chat_msg_emoji))));
                            break;
                        case 16:
                        case 68:
                            // The regex splits on the literal "|||". For "abc|||def" the preview
                            // becomes "abc"; content with no separator yields one piece and keeps
                            // the raw content.
                            String[] strings = recentMsg.getContent().split("\\|\\|\\|");
                            if (strings != null && strings.length > 1) {
                                con = strings[0];
                                recentBean.setContent(con);
                            }
                            break;
                        case 14:
                            recentBean.setContent(recentMsg.getContent());
                            break;
                        case 17:
                            recentBean.setContent(
                                    prefixGroupMemberName(recentMsg, context.getString(R.string.group_activity_newactivityinfo)));
                            break;
                        case 18:
                            con = context.getString(R.string.group_activity_activityupdateinfo2, recentMsg.getContent());
                            recentBean.setContent(
                                    prefixGroupMemberName(recentMsg, con));
                            break;
                        case 19:
                            con = context.getString(R.string.group_activity_activitycacelteinfo2, recentMsg.getContent());
                            recentBean.setContent(
                                    prefixGroupMemberName(recentMsg, con));
                            break;
                        case 20:
                            ChatMsg msgItem = CoreModuleHolder.getInstance().getChatMsgModule().getMsgByClientId(recentMsg.getUserName(), recentMsg.getClientMsgId());
                            if (msgItem != null) {
                                // The length is split as seconds. For 5400, hour is 1, so the
                                // hours string gets "1"; for 1800, hour is 0 and min is 30, so the
                                // minutes string gets "30".
                                int hour = msgItem.getLength() / 3600;
                                int min = (msgItem.getLength() % 3600) / 60;
                                if (hour > 0) {
                                    con = presenter.getAppContext().getString(R.string.group_activity_mindstar2,
                                            String.valueOf(hour), msgItem.getContent());
                                    recentBean.setContent(con);
                                } else {
                                    con = presenter.getAppContext().getString(R.string.group_activity_mindstar1,
                                            String.valueOf(min), msgItem.getContent());
                                    recentBean.setContent(con);
                                }
                            }
                            break;
                        case 21:
                            // Gson yields null for empty input, which the check below covers.
                            // Malformed JSON throws, which skips this row.
                            GroupActivityStatInfoBean infoBean = new Gson().fromJson(recentMsg.getContent(), GroupActivityStatInfoBean.class);
                            // Gson can return null here, and then the content is left as the raw
                            // JSON text.
                            if (infoBean != null) {
                                con = presenter.getAppContext().getString(R.string.group_activity_msg_share2, infoBean.tChatRoomName);
                                recentBean.setContent(prefixGroupMemberName(recentMsg, con));
                            }
                            break;
                        case 22:
                            ChatMsg msgGo = CoreModuleHolder.getInstance()
                                    .getChatMsgModule().getMsgByClientId(recentMsg.getUserName(), recentMsg.getClientMsgId());
                            // When the message is not found, the format string gets an empty file
                            // path instead of null.
                            String filePath = "";
                            if (msgGo != null) {
                                filePath = msgGo.getFilePath();
                            }
                            con = presenter.getAppContext().getString(R.string.group_activity_activityregisterinfo2,
                                    recentMsg.getContent(), filePath);
                            recentBean.setContent(prefixGroupMemberName(recentMsg, con));
                            break;
                        case 23:
                            recentBean.setContent(
                                    presenter.prefixSecretTag(recentMsg,
                                            prefixGroupMemberName(recentMsg, context.getString(R.string.message_txt_dice))));
                            break;
                        //会议

                        case 24:
                            // Direction 1 selects one intro string and any other direction selects
                            // the "yourself" variant. Neither variant gets a member-name or secret
                            // prefix.
                            if (recentMsg.getChatDirection() == 1) {
                                con = context.getString(R.string.group_meeting_txt_intro3);
                            } else {
                                con = context.getString(R.string.group_meeting_txt_intro3_yourself);
                            }
                            recentBean.setContent(con);
                            break;

                        case 28:
                        case 29:
                            con = String.format("[%s]", context.getString(R.string.groupchat_add_txt_sspeakers));
                            recentBean.setContent(con);
                            break;
                        case 27:
                            con = String.format("[%s]", context.getString(R.string.group_grouplevel_txt_levelgiftpag))
                                    + context.getString(R.string.group_pointsgiftbag_txt_newlevelbag);
                            recentBean.setContent(con);
                            break;
                        case 26:
                            con = String.format("[%s]", context.getString(R.string.group_grouplevel_txt_levelgiftpag))
                                    + context.getString(R.string.group_pointsgiftbag_txt_newbag);
                            recentBean.setContent(con);
                            break;
                        case 30:
                            recentBean.setContent(context.getString(R.string.group_pointsgiftbag_txt_nobag));
                            break;
                        case 9:
                            con = String.format("[%s]", context.getString(R.string.group_chat_txt_warfire));
                            recentBean.setContent(con);
                            break;
                        case 11:
                            con = String.format("[%s]", context.getString(R.string.group_chat_txt_waralarm));
                            recentBean.setContent(presenter.prefixSecretTag(recentMsg, prefixGroupMemberName(recentMsg, con)));
                            break;
                        case 31:
                            String groupName = "";
                            ChatMsg chatLogMsg = CoreModuleHolder.getInstance().getChatMsgModule().getMsgByClientId(getRealUserName(recentMsg), recentMsg.getClientMsgId());
                            if (chatLogMsg != null && !TextUtils.isEmpty(chatLogMsg.getResereStr1()) && !TextUtils.isEmpty(chatLogMsg.getExt())) {
                                // The stored field is split on ":". The first piece is the chat
                                // username and the second is the name shown, so "abc:Ann" gives
                                // ["abc", "Ann"].
                                String[] nickName1 = chatLogMsg.getResereStr1().split(":");
                                if (nickName1 != null && (nickName1.length >= 2 || ChatIdUtil.isGroupId(nickName1[0]))) {
                                    // Branches are tried in order: offline name (prefer the
                                    // contact's current nickname), group id (use the stored name
                                    // unless it is empty or the text "null"), room or public name,
                                    // and finally a two-party title built from the ext field.
                                    if (ContactLookup.isOfflineName(nickName1[0])) {
                                        UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(nickName1[0]);
                                        if (userInfo != null) {
                                            groupName = presenter.getAppContext().getString(R.string.my_collection_txt_chatlog, userInfo.getNickName());
                                        } else {
                                            groupName = presenter.getAppContext().getString(R.string.my_collection_txt_chatlog, nickName1[1]);
                                        }
                                    } else if (ChatIdUtil.isGroupId(nickName1[0])) {
                                        if (nickName1.length > 1 && !TextUtils.isEmpty(nickName1[1]) && !nickName1[1].equals("null")) {
                                            groupName = presenter.getAppContext().getString(R.string.my_collection_txt_chatlog, nickName1[1]);
                                        } else {
                                            String chatsname = presenter.getAppContext().getString(R.string.groupchat_txt_title_single);
                                            groupName = presenter.getAppContext().getString(R.string.my_collection_txt_chatlog, chatsname);
                                        }
                                    } else if (ChatIdUtil.isRoomId(nickName1[0]) || ContactLookup.isPublicName(nickName1[0])) {
                                        groupName = presenter.getAppContext().getString(R.string.my_collection_txt_chatlog, nickName1[1]);
                                    } else {
                                        String[] str = chatLogMsg.getExt().split(":");
                                        if (str != null && str.length >= 2) {
                                            String content1 = presenter.getAppContext().getString(R.string.my_collection_title_and, str[1], nickName1[1]);
                                            groupName = presenter.getAppContext().getString(R.string.my_collection_txt_chatlog, content1);
                                        } else {
                                            // This break leaves the whole switch, so when ext has
                                            // no ":" the content keeps its earlier value and no
                                            // prefixes are applied.
                                            break;
                                        }
                                    }
                                    con = groupName;
                                    // Every branch that reaches here shares the same member-name
                                    // and secret-tag wrapping.
                                    con = presenter.prefixSecretTag(recentMsg, prefixGroupMemberName(recentMsg, con));
                                    recentBean.setContent(con);
                                }
                            }
                            break;
                        case 7:
                            con = context.getString(R.string.message_txt_groupnotice) + recentMsg.getContent();
                            recentBean.setContent(con);
                            break;
                        case 8:
                        case 36:
                            con = prefixGroupMemberName(recentMsg, context.getString(R.string.message_txt_groupmoments));
                            recentBean.setContent(con);
                            break;
                        case 32:
                            ChatMsg signMsg = CoreModuleHolder.getInstance().getChatMsgModule()
                                    .getMsgByClientId(recentMsg.getUserName(), recentMsg.getClientMsgId());
                            if (signMsg != null) {
                                con = signMsg.getGroupMemberDisplayName();
                                // The display name on the message is the default. It is replaced
                                // by the game room member's resolved name or the union member's
                                // nickname when that member is found.
                                long id = ChatIdUtil.parseRoomId(recentMsg.getUserName());
                                if (ChatIdUtil.isGameRoomId(recentMsg.getUserName())) {
                                    GameRoomMemberInfo memberInfo = CoreModuleHolder.getInstance().getGameRoomModule()
                                            .getMemberByUserName(id, signMsg.getGroupMemberName());
                                    if (memberInfo != null) {
                                        name = memberInfo.getUserName();
                                        String groupNickName = memberInfo.getTNickName();
                                        String gameNickName = memberInfo.getTDisplayName();
                                        // A game nickname is preferred and the group nickname is
                                        // used only when the game one is empty; resolveDisplayName
                                        // then combines it with the username.
                                        name = ContactLookup.resolveDisplayName(name, TextUtils.isEmpty(gameNickName) ? groupNickName : gameNickName);
                                        con = name;
                                    }
                                } else {
                                    UnionMemberInfo memberInfo = CoreModuleHolder.getInstance().getUnionModule()
                                            .findUnionMember(id, signMsg.getGroupMemberName());
                                    if (memberInfo != null) {
                                        con = memberInfo.getNickName();
                                    }
                                }
                                // The second argument is the message length turned into text.
                                name = presenter.getAppContext().getString(R.string.group_signin_txt_mess1, con, String.valueOf(signMsg.getLength()));
                                recentBean.setContent(name);
                            }
                            break;
                        case 35:
                            ChatMsg game = CoreModuleHolder.getInstance().getChatMsgModule().getMsgByClientId(getRealUserName(recentMsg), recentMsg.getClientMsgId());
                            if (game != null) {
                                LiveListBean liveBean = CoreModuleHolder.getInstance().getLiveModule().parseShareXml(game.getContent(), game.getLength());
                                // Share mode 1 shows room name and id. Any other mode shows the
                                // resolved admin name instead.
                                if (liveBean.shareMode == 1) {
                                    con = presenter.getAppContext().getString(R.string.gamelive_app_txt_sharewg, liveBean.getRoomName(), String.valueOf(liveBean.getRoomId()));
                                } else {
                                    name = ContactLookup.resolveDisplayName(liveBean.getAdminUsername(), liveBean.getAdminNickName());
                                    con = presenter.getAppContext().getString(R.string.live_share_txt_gamecircle, name);
                                }
                                recentBean.setContent(presenter.prefixSecretTag(recentMsg, prefixGroupMemberName(recentMsg, con)));
                            }
                            break;
                        case 37:
                            recentBean.setContent(presenter.prefixSecretTag(recentMsg, prefixGroupMemberName(recentMsg, String.format("[%s]", context.getString(R.string.news_txt_title2)))));
                            break;
                        case 38:
                            recentBean.setContent(presenter.prefixSecretTag(recentMsg, prefixGroupMemberName(recentMsg, String.format("[%s]", context.getString(R.string.tab_txt_bundle)))));
                            break;
                        case 48:
                            recentBean.setContent(presenter.prefixSecretTag(recentMsg, prefixGroupMemberName(recentMsg, context.getString(R.string.recent_chat_msg_location))));
                            break;
                        case 80:
                        case 85:
                            con = "";
                            String content = null;
                            ChatMsg msg = CoreModuleHolder.getInstance().getChatMsgModule().getMsgByClientId(getRealUserName(recentMsg), recentMsg.getClientMsgId());
                            if (msg != null) {
                                // con starts as an empty string, so the fallback below always
                                // formats with a non-null value, even when the message is missing.
                                con = ContactLookup.normalizeName(msg.getFilePath());
                                // The tips1 text is chosen only for a one-to-one chat (user or
                                // public user) whose message is not a group-member message. Every
                                // other path ends at the tips2 text through the fallback.
                                if (recentMsg.userInfo != null || recentMsg.pubUserInfo != null) {
                                    if (!ChatMsgHelper.isGroupMemberMsg(msg)) {
                                        //单聊
                                        content = presenter.getAppContext().getString(R.string.people_share_card_tips1_txt, con);
                                    } else {
                                        content = presenter.getAppContext().getString(R.string.people_share_card_tips2_txt, con);
                                    }
                                }
                            }
                            content = (content == null ? presenter.getAppContext().getString(R.string.people_share_card_tips2_txt, con) : content);
                            recentBean.setContent(presenter.prefixSecretTag(recentMsg, content));
                            break;
                        case 77:
                            recentBean.setContent(prefixGroupMemberName(recentMsg, context.getString(R.string.recent_chat_msg_emoji)));
                            break;
                        case 78:
                            recentBean.setContent(presenter.prefixSecretTag(recentMsg, prefixGroupMemberName(recentMsg, String.format("[%s]", context.getString(R.string.groupchat_txt_herocard)))));
                            break;
                        case 33:
                            // An incoming message (direction 1) is prefixed with the member name;
                            // any other direction shows the plain dice text.
                            if (recentMsg.getChatDirection() == 1) {
                                recentBean.setContent(prefixGroupMemberName(recentMsg, context.getString(R.string.groupchat_dice_msg)));
                            } else {
                                recentBean.setContent(context.getString(R.string.groupchat_dice_msgtype));
                            }
                            break;
                        case 34:
                            ChatMsg diceMsg = CoreModuleHolder.getInstance().getChatMsgModule().getMsgByClientId(recentMsg.getUserName(), recentMsg.getClientMsgId());
                            if (diceMsg != null) {
                                // The winners' names are parsed from the message content and
                                // joined. The second reserved string fills the second format slot.
                                String names = ChatDiceGameModel.joinMemberNames(CoreModuleHolder.getInstance()
                                        .getDiceGameModel().parseMemberList(diceMsg.getContent()), false);
                                con = context.getString(R.string.groupchat_dice_msg_win, names, diceMsg.getResereStr2());
                                recentBean.setContent(con);
                            }
                            break;
                        case 88:
                            recentBean.setContent(presenter.prefixSecretTag(recentMsg, context.getString(R.string.chat_list_txt_voicecall)));
                            break;
                        case 89:
                            recentBean.setContent(presenter.prefixSecretTag(recentMsg, context.getString(R.string.chat_list_txt_videocall)));
                            break;
                        default:
                            break;
                    }

                    SpannableStringBuilder contentSpannable = new SpannableStringBuilder();
                    // Mention and gift-bag bookkeeping, and the coloured prefix, run only when the
                    // row has no draft. While a draft exists, tagMsgs and meldeLorMsgs are not
                    // updated for that chat.
                    if (TextUtils.isEmpty(recentBean.getMsgDraft())) {
                        if (recentMsg.getChatType() == 2) {
                            // Counts as unread when a non-secret record has new messages or a
                            // secret record has new secret messages. Only then are mention or gift
                            // entries recorded.
                            if ((recentMsg.getNewCount() > 0 && !recentMsg.getIsSecret()) || (recentMsg.getIsSecret() && recentMsg.getNewSecretCount() > 0)) {
                                if (recentMsg.getMsgType() == 86) {
                                    // Type 86 records a mention entry when the login user is among
                                    // the at-user names or the message tags everyone.
                                    presenter.tagMsgIfAtUser(recentMsg.getUserName(), recentMsg.atUserName, recentMsg.getClientMsgId(), recentMsg.isTagAll);
                                } else {
                                    if (recentMsg.getMsgType() == 14) {
                                        String userN = recentMsg.getUserName();
                                        String clientMsgId = recentMsg.getClientMsgId();
                                        // The map is created at field declaration, so this only
                                        // matters if something later sets it to null.
                                        if (presenter.meldeLorMsgs == null) {
                                            presenter.meldeLorMsgs = new ArrayMap<>();
                                        }
                                        ChatMsg chatMsg = new ChatMsg();
                                        chatMsg.setChatFriend(userN);
                                        chatMsg.setClientMsgID(clientMsgId);
                                        // A later type-14 message in the same chat replaces the
                                        // earlier entry, so each chat keeps only its newest client
                                        // message id.
                                        presenter.meldeLorMsgs.put(userN, chatMsg);
                                    }
                                }
                            } else {
                                // The gift entry is cleared only when the non-secret new count is
                                // zero. A secret-only unread count does not clear it.
                                if (recentMsg.getNewCount() == 0) {
                                    presenter.meldeLorMsgs.remove(recentMsg.getUserName());
                                }
                                // The mention entry is cleared when both counts are zero, when a
                                // tagged admin channel has no secret unread, or when an untagged
                                // chat has no unread. For example, new 0, secret 3 and tagged
                                // admin channel keeps the entry.
                                if ((recentMsg.getNewCount() == 0 && recentMsg.getNewSecretCount() == 0)
                                        || (recentMsg.isTagAdminChannel && recentMsg.getNewSecretCount() == 0)
                                        || (recentMsg.getNewCount() == 0 && !recentMsg.isTagAdminChannel)) {
                                    int index = presenter.indexOfTagMsg(recentMsg.getUserName());
                                    if (index != -1) {
                                        presenter.tagMsgs.remove(index);
                                    }
                                }
                            }
                        }
                        if (recentBean.getChatType() == 2) {
                            // Reads from the state just updated above, so a mention recorded for
                            // this row shows in the same pass. The same lookup also applies to
                            // chats that had no new messages this time.
                            int index = presenter.indexOfTagMsg(recentBean.getUserName());
                            recentBean.setExtAtUserClientMsgId(index != -1 ? presenter.tagMsgs.get(index).getClientMsgID() : null);
                            ChatMsg chatMsg = presenter.meldeLorMsgs.get(recentBean.getUserName());
                            if (chatMsg != null) {
                                recentBean.setExtMeldeLorClientMsgId(chatMsg.getClientMsgID());
                            }
                            // Tag-all is set only while the chat is unread. Otherwise the bean
                            // keeps its default value.
                            if ((recentMsg.getNewCount() > 0 && !recentMsg.getIsSecret()) || (recentMsg.getIsSecret() && recentMsg.getNewSecretCount() > 0)) {
                                recentBean.setTagAll(recentMsg.isTagAll);
                            }
                        }

                        android.content.res.Resources res = presenter.getAppContext().getResources();
                        // The mention label takes priority; the gift label is shown only when
                        // there is no mention or tag-all. Each label is coloured like the draft
                        // label and followed by one space.
                        if (!TextUtils.isEmpty(recentBean.getExtAtUserClientMsgId()) || recentBean.isTagAll()) {
                            name = presenter.getAppContext().getString(R.string.messages_tagged_txt_chat);
                            String colorValue = Integer.toHexString(res.getColor(R.color.chat_draft_color) & 0xffffff);
                            contentSpannable.append(Html.fromHtml("<font color=\"#" + colorValue + "\">" + name + "</font> "));
                        } else if (!TextUtils.isEmpty(recentBean.getExtMeldeLorClientMsgId())) {
                            name = presenter.getAppContext().getString(R.string.group_msg_gift);
                            String colorValue = Integer.toHexString(res.getColor(R.color.chat_draft_color) & 0xffffff);
                            contentSpannable.append(Html.fromHtml("<font color=\"#" + colorValue + "\">" + name + "</font> "));
                        }
                    }
                    android.content.res.Resources r = presenter.getAppContext().getResources();
                    // Emoji in the preview are parsed at the list text size and appended after any
                    // label. When parsing returns null, only the label, or an empty builder, is
                    // stored.
                    Spannable spannable = EmojiParser.parseEmoji(presenter.getAppContext(), recentBean.getContent(),
                            (int) (r.getDimensionPixelSize(R.dimen.listitem_recent_chat_remark_txt_size) + 0.5f));
                    if (spannable != null) {
                        contentSpannable.append(spannable);
                    }
                    recentBean.setSpannableContent(contentSpannable);
                }
            }
        }
        return recentBean;
    }

    /**
     * Secret records keep their messages under the admin channel id, so this returns that id.
     * Cases 1, 31, 35, 80 and 85 look messages up through it, while cases 20, 22, 32 and 34 use
     * the plain username.
     */
    private static String getRealUserName(RecentMsg recentMsg) {
        String userName = recentMsg.getUserName();
        if (recentMsg.getIsSecret()) {
            userName = ChatIdUtil.getAdminChannelIdByUserName(userName);
        }
        return userName;
    }

    /**
     * Only chats without user or public-user info get the prefix, which limits it to group-style
     * rows. The message must exist, be a group-member message and have a non-empty display name;
     * "Ann" with "x" gives "Ann:x", and otherwise the content is returned unchanged.
     */
    private static String prefixGroupMemberName(RecentMsg recentMsg, String content) {
        if (recentMsg.userInfo == null && recentMsg.pubUserInfo == null) {
            String userName = recentMsg.getUserName();
            if (recentMsg.getIsSecret()) {
                userName = ChatIdUtil.getAdminChannelIdByUserName(userName);
            }
            ChatMsg chatMsg = CoreModuleHolder.getInstance().getChatMsgModule().getMsgByClientId(userName, recentMsg.getClientMsgId());
            if (chatMsg != null) {
                if (ChatMsgHelper.isGroupMemberMsg(chatMsg)) {
                    if (!TextUtils.isEmpty(chatMsg.getGroupMemberDisplayName())) {
                        content = ContactLookup.normalizeName(chatMsg.getGroupMemberDisplayName()) + ":" + content;
                    }
                }
            }
        }
        return content;
    }

    /**
     * Prepends the bracketed manager-group title only for secret records. It is an instance method
     * because it needs the presenter's context.
     */
    private String prefixSecretTag(RecentMsg recentMsg, String content) {
        if (recentMsg.getIsSecret()) {
            return String.format("[%s]", getAppContext().getString(R.string.groupchat_manager_title_mgroup)) + content;
        }
        return content;
    }

    /**
     * Types 3, 4 and 6 are the only system types. Type 5 is not among them, though it gets the
     * same empty-draft handling above.
     */
    private static boolean isSystemChatType(RecentMsg recentMsg) {
        int chatType = recentMsg.getChatType();
        return chatType == 3
                || chatType == 4
                || chatType == 6;
    }

    /**
     * Does nothing when the at-user array is null or the chat username is empty. With tag-all, the
     * first array element already matches, so even a one-element array records the chat.
     */
    private void tagMsgIfAtUser(String username, String[] arrUserNames, String clientMsgID, boolean isTagAll) {
        if (arrUserNames != null && !TextUtils.isEmpty(username)) {
            String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
            for (String atUserName : arrUserNames) {
                if (userName.equals(atUserName) || isTagAll) {
                    if (tagMsgs == null) {
                        tagMsgs = new ArrayList<>();
                    }
                    // An existing entry for the chat is updated in place and the method returns,
                    // so each chat never has more than one entry.
                    int index = indexOfTagMsg(username);
                    if (index != -1) {
                        tagMsgs.get(index).setClientMsgID(clientMsgID);
                        return;
                    }

                    ChatMsg chatMsg = new ChatMsg();
                    chatMsg.setChatFriend(username);
                    chatMsg.setClientMsgID(clientMsgID);
                    tagMsgs.add(chatMsg);
                    // Stops after the first match so that several matching names in one message
                    // add only one entry.
                    break;
                }
            }
        }
    }

    /**
     * Scans from the end and returns the last matching index, or -1 when the list was never
     * created or holds no entry for the chat.
     */
    private int indexOfTagMsg(String chatFriend) {
        if (tagMsgs != null) {
            int index;
            for (index = tagMsgs.size() - 1; index >= 0; index--) {
                if (tagMsgs.get(index).getChatFriend().equals(chatFriend)) {
                    return index;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

}
