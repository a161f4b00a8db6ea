/*
 * Supplies the chat core, through the ChatStrings callback interface, with app-side text and a few
 * app hooks. getTipResId maps a numeric message content type to a string resource, and the
 * getTipText variants format that resource with zero to three values through the stored context.
 * getSourceText builds the friend-source line. The remaining methods report screen and lock state,
 * return an analytics channel value and push the current user's profile to the live module. The
 * only state is the context given to the constructor.
 */
package com.syvitia.android.fenbevo.ui.chat.helper;

import android.content.Context;

import com.syvitia.android.fenbevo.analytics.AnalyticsInit;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.LiveCoreInitializer;
import com.syvitia.app.live.login.LiveLoginHelper;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.callback.ChatStrings;
import com.syvitia.livecore.LiveCore;
import com.syvitia.util2.DeviceUtil;

/**
 * 客户端提示词库
 */

public final class ChatTipsResolver implements ChatStrings {

    /**
     * Used for every resource lookup and device check; it is not converted to the application
     * context here, so the caller decides which context is held.
     */
    private Context mAppContext;

    /**
     * Stores the context without checks; a null context fails with a NullPointerException on the
     * first lookup.
     */
    public ChatTipsResolver(Context context) {
        this.mAppContext = context;
    }

    @Override
    public final boolean isNetworkRestricted() {
        // True when neither the chat nor the main screen is on top, or when DeviceUtil reports a
        // keyguard restriction. For example, chat on top with the keyguard restricted still gives
        // true.
        return !ChatTextUtils.isChatOrMainOnTop(mAppContext) || DeviceUtil.isKeyguardRestricted(mAppContext);
    }

    @Override
    public final int getTipResId(int contentType) {
        // Stays 0 for any content type not listed, so 0 means no tip is mapped.
        int resId = 0;
        switch (contentType) {
            // Case order has no effect on the result. Each type maps to one resource, but some
            // resources are shared: 4 and 39 both give sys_push_chatroom_txt_join.
            case 22:
                resId = R.string.chat_voice_msg_notaccept;
                break;
            case 23:
                resId = R.string.chat_voice_msg_canceled;
                break;
            case 28:
                resId = R.string.chat_voice_msg_noanswer;
                break;
            case 30:
                resId = R.string.chat_voicemany_txt_voiceover;
                break;
            case 136:
                resId = R.string.chat_voicemany_txt_noanswer;
                break;
            case 137:
                resId = R.string.chat_voicemany_txt_cancel;
                break;
            case 138:
                resId = R.string.chat_videomany_txt_noanswer;
                break;
            // 29 is placed after 138; it maps to the video-over string, while 30 maps to the
            // voice-over one.
            case 29:
                resId = R.string.chat_videomany_txt_videoover;
                break;
            case 139:
                resId = R.string.chat_videomany_txt_cancel;
                break;
            case 2:
                resId = R.string.message_chat_msg_otherrevoketips;
                break;
            case 4:
                resId = R.string.sys_push_chatroom_txt_join;
                break;
            case 5:
                resId = R.string.sys_push_chatroom_txt_invite;
                break;
            case 6:
                resId = R.string.sys_push_chatroom_txt_invite1;
                break;
            case 7:
                resId = R.string.sys_push_chatroom_txt_invite2;
                break;
            case 10:
                resId = R.string.sys_push_chatroom_txt_quit;
                break;
            case 21:
                resId = R.string.add_msg_f2fgorup_join;
                break;
            case 18:
                resId = R.string.groupchat_txt_joinfromqrcode;
                break;
            case 19:
                resId = R.string.groupchat_txt_joinwelcome;
                break;
            case 8:
                resId = R.string.sys_push_chatroom_txt_rename;
                break;
            case 9:
                resId = R.string.sys_push_chatroom_txt_rename1;
                break;
            case 11:
                resId = R.string.sys_push_group_txt_kick;
                break;
            case 12:
                resId = R.string.sys_push_group_txt_kick2;
                break;
            case 13:
                resId = R.string.sys_push_group_txt_kicked;
                break;
            case 15:
                resId = R.string.chat_groupchat_txt_joined1;
                break;
            case 16:
                resId = R.string.chat_groupchat_txt_joined2;
                break;
            case 17:
                resId = R.string.chat_groupchat_txt_joined3;
                break;
            case 31:
                resId =R.string.groupchat_invited_txt_wait;
                break;
            case 33:
                resId =R.string.chat_groupchat_invited_txt_joined;
                break;
            case 32:
                resId =R.string.groupchat_invited_txt_method;
                break;
            case 20:
                resId = R.string.add_msg_f2fgorup_first;
                break;
            case 39:
                resId = R.string.sys_push_chatroom_txt_join;
                break;
            case 40:
                resId = R.string.sys_push_chatroom_txt_youjoin;
                break;
            case 14:
                resId = R.string.message_txt_NewContactsFriend;
                break;
            case 34:
                resId = R.string.groupchat_txt_joinfromqrcode2;
                break;
            // 2001 to 2022 form a contiguous run, each mapping to its own distinct string.
            case 2001:
                resId = R.string.group_msg_someonejion;
                break;
            case 2002:
                resId = R.string.group_msg_someoneleave;
                break;
            case 2003:
                resId = R.string.group_msg_someoneremove;
                break;
            case 2004:
                resId = R.string.group_msg_editgroupname;
                break;
            case 2005:
                resId = R.string.group_msg_tranfergroup;
                break;
            case 2006:
                resId = R.string.group_msg_appointadmin;
                break;
            case 2007:
                resId = R.string.group_msg_dissolution;
                break;
            case 2008:
                resId = R.string.group_msg_playerjion;
                break;
            case 2009:
                resId = R.string.group_msg_playerremove;
                break;
            case 2010:
                resId = R.string.group_msg_playerleave;
                break;
            case 2011:
                resId = R.string.group_msg_removeadmin;
                break;
            case 2012:
                resId = R.string.group_msg_tranfergroupyou;
                break;
            case 2013:
                resId = R.string.group_msg_appointadminyou;
                break;
            case 2014:
                resId = R.string.group_msg_removeadminyou;
                break;
            case 2015:
                resId = R.string.group_member_txt_addhighleveltips;
                break;
            case 2016:
                resId = R.string.group_member_txt_cancelhighleveltips;
                break;
            case 2017:
                resId = R.string.group_member_txt_addonehightips;
                break;
            case 2018:
                resId = R.string.group_member_txt_cancelonehightips;
                break;
            case 2019:
                resId = R.string.group_member_txt_addhighsb;
                break;
            case 2020:
                resId = R.string.group_member_txt_cancelhighsb;
                break;
            case 2021:
                resId = R.string.group_txt_someoneget;
                break;
            case 2022:
                resId = R.string.message_txt_giftmsg;
                break;
            // 5000 and 5001 map to position-set results and 5002 to 5005 to meeting notices, with
            // 3000 listed between them.
            case 5000:
                resId = R.string.gamegroup_positionset_txt_setsuccess;
                break;
            case 5001:
                resId = R.string.gamegroup_positionset_txt_clearsuccess;
                break;
            case 3000:
                resId = R.string.chat_group_txt_notifyeveryone;
                break;
            case 5002:
                resId = R.string.group_meeting_msg_speak;
                break;
            case 5003:
                resId = R.string.group_meeting_msg_cannotspeak;
                break;
            case 5004:
                resId = R.string.group_meeting_msg_closed_yourself;
                break;
            case 5005:
                resId = R.string.group_meeting_msg_closed;
                break;
            case 6001:
                resId = R.string.groupchat_manager_title_mgroup;
                break;
            case 6002:
                resId = R.string.groupchat_manager_msg_welcomejoin;
                break;
            case 6003:
                resId = R.string.groupchat_manager_txt_welcomepartjoin;
                break;
            case 6004:
                resId = R.string.groupchat_manager_msg_closefuntips;
                break;
            case 6005:
                resId = R.string.groupchat_manager_msg_funopentips;
                break;
            case 7001:
                resId = R.string.groupchat_warchannel_msg_createnotice;
                break;
            case 7002:
                resId = R.string.groupchat_warchannel_msg_createnoticeoff;
                break;
            case 7003:
                resId = R.string.groupchat_warchannel_txt_closenotice;
                break;
            case 7004:
                resId = R.string.groupchat_warchannel_txt_sbclosenotice;
                break;
            case 7005:
                resId = R.string.groupchat_warchannel_txt_beovertips;
                break;
            case 7006:
                resId = R.string.groupchat_warchannel_txt_gbeovertips;
                break;
            case 8000:
                resId = R.string.chatroom_txt_backtips;
                break;
            case 9000:
                resId = R.string.wg_cs_account_endtips;
                break;
            // 10001 to 10007 mix vote-message strings (1 to 3 and 7) with mute strings (4 to 6).
            case 10001:
                resId = R.string.chatroom_txt_votemsg1;
                break;
            case 10002:
                resId = R.string.chatroom_txt_votemsg2;
                break;
            case 10003:
                resId = R.string.chatroom_txt_votemsg3;
                break;
            case 10004:
                resId = R.string.chatroom_txt_muted;
                break;
            case 10005:
                resId = R.string.group_txt_muted;
                break;
            case 10006:
                resId = R.string.group_txt_mutedcancel;
                break;
            case 10007:
                resId = R.string.chatroom_txt_votemsg4;
                break;
            default:
                break;
        }
        // Returned as it is; no fallback resource replaces 0.
        return resId;
    }

    @Override
    public final String getTipText(int contentType, String member) {
        // Formats with one argument through Context.getString. If the resource has more
        // placeholders than the arguments supplied, formatting throws; extra arguments are
        // ignored.
        int messageResId = getTipResId(contentType);
        return mAppContext.getString(messageResId, member);
    }

    @Override
    public final String getTipTextTwoArgs(int contentType, String member, String member2) {
        // Two-argument variant; the resource chosen by content type must expect two values.
        int messageResId = getTipResId(contentType);
        return mAppContext.getString(messageResId, member, member2);
    }

    @Override
    public final String getTipTextThreeArgs(int contentType, String member, String member2, String member3) {
        // Three-argument variant, under the same placeholder rule.
        int messageResId = getTipResId(contentType);
        return mAppContext.getString(messageResId, member, member2, member3);
    }

    @Override
    public final String getSourceText(int contentType, String member) {
        // A null member is replaced with "" so the formatted source line never reads "null".
        if (null == member) {
            member = "";
        }
        String sourceText = "";
        // Only 121 to 124 produce text; any other type returns an empty string.
        switch (contentType) {
            // 搜索群
            case 122:
                sourceText = mAppContext.getString(R.string.source_txt_searchgroup, member) ;
                break;
            // 群成员
            case 123:
                sourceText = mAppContext.getString(R.string.source_txt_groupmember, member);
                break;
            // 名片
            case 124:
                sourceText = mAppContext.getString(R.string.source_txt_namecard, member);
                break;
            case 121:
                // Formats without an argument, so member is unused for this type.
                sourceText = mAppContext.getString(R.string.source_txt_search);
                break;
            default:
                break;
        }
        return sourceText;
    }

    @Override
    public final String getTipTextNoArgs(int contentType) {
        int messageResId = getTipResId(contentType);
        // Calls getString without format arguments, so the resource text comes back unformatted.
        return mAppContext.getString(messageResId);
    }

    @Override
    public final String getAppChannel() {
        // Delegates to the analytics setup helper with the stored context.
        return AnalyticsInit.getAppsFlyerLanguageId(mAppContext);
    }

    @Override
    public final void syncUserInfoToLive() {
        // Looks up the current account's own UserInfo by user name; with no record, nothing is
        // sent and the live module is not initialized.
        UserInfo userInfo = CoreModuleHolder.getInstance().getAccountSettingsModule().findUserInfo(CoreModuleHolder.getInstance().getCurrentAccount().getUserName());
        if (userInfo == null) {
            return;
        }
        // Initialization runs before the token check and the LiveCore.getInstance() call that
        // follow. The user info is posted only when a live login token is present.
        LiveCoreInitializer.init(mAppContext);
        if (LiveLoginHelper.hasLoginToken(mAppContext)) {
            // Sends four fields: big head image URL, sex, nickname and bound email.
            LiveCore.getInstance().postUserInfoToLive(userInfo.getPcBigHeadImgUrl(), userInfo.getSex(), userInfo.getNickName(), userInfo.getBindEmail());
        }
    }
}
