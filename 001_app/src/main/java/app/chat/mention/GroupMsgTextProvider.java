/*
 * Maps numeric message type codes to string resources and formats them through a Context whose
 * locale is refreshed when the saved language key changes. getResIdForCode is a plain switch.
 * getMessage, formatMessage, formatSingleArg and formatMessageExtended each call checkContext
 * first, then look up the resource and fill in zero to three arguments. checkContext returns true
 * only when no context is held, and in that case these methods return an empty string.
 * lastContextKey remembers which language the current context was built for, so the context is
 * rebuilt only when that key changes.
 */
package app.chat.mention;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;

import album.media.ChatTextHelper;
import album.media.UserSearchHelper;
import app.analytics.AppsFlyerHelper;
import app.chat.room.LanguageUtil;
import app.chat.send.store.GameInfoStore;
import app.game.storage.MingleConfig;
import app.resources.strings.CoreProvider;
import app.util.DeviceUtils;

/**
 * 群消息文本提供者实现。
 */
public class GroupMsgTextProvider implements GameInfoStore {

    /**
     * Replaced by the context LanguageUtil returns whenever checkContext sees a new language key,
     * so it can differ from the constructor argument.
     */
    public Context context;

    public GroupMsgTextProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getResIdForCode(int msgType) {
        // 0 is both the starting value and the result for any code without a case; no resource is
        // resolved here.
        int strRes = 0;
        switch (msgType) {
            // 5000–5005 map to the position-set success strings and to the meeting speak,
            // cannot-speak and closed strings.
            case 5000:
                strRes = R.string.gamegroup_positionset_txt_setsuccess;
                break;
            case 5001:
                strRes = R.string.gamegroup_positionset_txt_clearsuccess;
                break;
            case 5002:
                strRes = R.string.group_meeting_msg_speak;
                break;
            case 5003:
                strRes = R.string.group_meeting_msg_cannotspeak;
                break;
            case 5004:
                strRes = R.string.group_meeting_msg_closed_yourself;
                break;
            case 5005:
                strRes = R.string.group_meeting_msg_closed;
                break;
            // 6001–6005 map to the group manager title, welcome and feature tip strings.
            case 6001:
                strRes = R.string.groupchat_manager_title_mgroup;
                break;
            case 6002:
                strRes = R.string.groupchat_manager_msg_welcomejoin;
                break;
            case 6003:
                strRes = R.string.groupchat_manager_txt_welcomepartjoin;
                break;
            case 6004:
                strRes = R.string.groupchat_manager_msg_closefuntips;
                break;
            case 6005:
                strRes = R.string.groupchat_manager_msg_funopentips;
                break;
            // 7001–7006 map to the warchannel create, close and over strings.
            case 7001:
                strRes = R.string.groupchat_warchannel_msg_createnotice;
                break;
            case 7002:
                strRes = R.string.groupchat_warchannel_msg_createnoticeoff;
                break;
            case 7003:
                strRes = R.string.groupchat_warchannel_txt_closenotice;
                break;
            case 7004:
                strRes = R.string.groupchat_warchannel_txt_sbclosenotice;
                break;
            case 7005:
                strRes = R.string.groupchat_warchannel_txt_beovertips;
                break;
            case 7006:
                strRes = R.string.groupchat_warchannel_txt_gbeovertips;
                break;

            // 41 and 42 map to group deletion strings, and 43 maps to the chat room one.
            case 41:
                strRes = R.string.group_txt_delete_sys;
                break;
            case 42:
                strRes = R.string.group_txt_delete_sys2;
                break;
            case 43:
                strRes = R.string.chatroom_txt_delete_sys;
                break;

            // 10001–10007 cover vote and mute strings; 10007 is a fourth vote string placed after
            // the mute codes.
            case 10001:
                strRes = R.string.chatroom_txt_votemsg1;
                break;
            case 10002:
                strRes = R.string.chatroom_txt_votemsg2;
                break;
            case 10003:
                strRes = R.string.chatroom_txt_votemsg3;
                break;

            case 10004:
                strRes = R.string.chatroom_txt_muted;
                break;

            case 10005:
                strRes = R.string.group_txt_muted;
                break;
            case 10006:
                strRes = R.string.group_txt_mutedcancel;
                break;
            case 10007:
                strRes = R.string.chatroom_txt_votemsg4;
                break;

            // 20001–20020 map to chat room event strings; 20015 has no case and yields 0, and
            // 20002 shares its resource with 2013.
            case 20001:
                strRes = R.string.chatroom_comein;
                break;
            case 20002:
                strRes = R.string.group_msg_appointadminyou;
                break;
            case 20003:
                strRes = R.string.chatroom_leaveroom;
                break;
            case 20004:
                strRes = R.string.chatroom_button_invited;
                break;
            case 20005:
                strRes = R.string.chatroom_name_owner;
                break;
            case 20006:
                strRes = R.string.group_profile_member_txt_manager;
                break;
            case 20007:
                strRes = R.string.chatroom_disablesendmsg_on;
                break;
            case 20008:
                strRes = R.string.chatroom_disablesendmsg_off;
                break;
            case 20009:
                strRes = R.string.chatroom_inchat_deletemsg;
                break;
            case 20010:
                strRes = R.string.chatroom_sys_selfblock;
                break;
            case 20011:
                strRes = R.string.chatroom_list_kickoutmsg;
                break;
            case 20012:
                strRes = R.string.chatroom_disablesendmsgself_on;
                break;
            case 20013:
                strRes = R.string.chatroom_disablesendmsgself_off;
                break;
            case 20014:
                strRes = R.string.chatroom_sys_block;
                break;

            case 20016:
                strRes = R.string.chatroom_sys_selfmuted;
                break;

            case 20017:
                strRes = R.string.chatroom_sys_muted;
                break;

            case 20018:
                strRes = R.string.chatroom_systxt_forbidporn;
                break;
            case 20019:
                strRes = R.string.chatroom_systxt_blackporn;
                break;
            case 20020:
                strRes = R.string.chatroom_txt_spforbidts;
                break;

            // 4 and 39 fall through to the same join string.
            case 4:
            case 39:
                strRes = R.string.sys_push_chatroom_txt_join;
                break;
            case 5:
                strRes = R.string.sys_push_chatroom_txt_invite;
                break;
            case 6:
                strRes = R.string.sys_push_chatroom_txt_invite1;
                break;
            case 7:
                strRes = R.string.sys_push_chatroom_txt_invite2;
                break;
            case 40:
                strRes = R.string.sys_push_chatroom_txt_youjoin;
                break;
            case 8:
                strRes = R.string.sys_push_chatroom_txt_rename;
                break;
            case 9:
                strRes = R.string.sys_push_chatroom_txt_rename1;
                break;
            case 10:
                strRes = R.string.sys_push_chatroom_txt_quit;
                break;
            case 50:
                strRes = R.string.chatroom_txt_syscxts;
                break;

            // 11–13 map to the group kick strings.
            case 11:
                strRes = R.string.sys_push_group_txt_kick;
                break;
            case 12:
                strRes = R.string.sys_push_group_txt_kick2;
                break;
            case 13:
                strRes = R.string.sys_push_group_txt_kicked;
                break;

            case 9000:
                strRes = R.string.wg_cs_account_endtips;
                break;

            case 14:
                strRes = R.string.message_txt_NewContactsFriend;
                break;

            // 2001–2022 map to group event strings such as join, leave, rename, transfer and admin
            // changes.
            case 2001:
                strRes = R.string.group_msg_someonejion;
                break;
            case 2002:
                strRes = R.string.group_msg_someoneleave;
                break;
            case 2003:
                strRes = R.string.group_msg_someoneremove;
                break;
            case 2004:
                strRes = R.string.group_msg_editgroupname;
                break;
            case 2005:
                strRes = R.string.group_msg_tranfergroup;
                break;
            case 2006:
                strRes = R.string.group_msg_appointadmin;
                break;
            case 2007:
                strRes = R.string.group_msg_dissolution;
                break;
            case 2008:
                strRes = R.string.group_msg_playerjion;
                break;
            case 2009:
                strRes = R.string.group_msg_playerremove;
                break;
            case 2010:
                strRes = R.string.group_msg_playerleave;
                break;
            case 2011:
                strRes = R.string.group_msg_removeadmin;
                break;
            case 2012:
                strRes = R.string.group_msg_tranfergroupyou;
                break;
            case 2013:
                strRes = R.string.group_msg_appointadminyou;
                break;
            case 2014:
                strRes = R.string.group_msg_removeadminyou;
                break;
            case 2015:
                strRes = R.string.group_member_txt_addhighleveltips;
                break;
            case 2016:
                strRes = R.string.group_member_txt_cancelhighleveltips;
                break;
            case 2017:
                strRes = R.string.group_member_txt_addonehightips;
                break;
            case 2018:
                strRes = R.string.group_member_txt_cancelonehightips;
                break;
            case 2019:
                strRes = R.string.group_member_txt_addhighsb;
                break;
            case 2020:
                strRes = R.string.group_member_txt_cancelhighsb;
                break;
            case 2021:
                strRes = R.string.group_txt_someoneget;
                break;
            case 2022:
                strRes = R.string.message_txt_giftmsg;
                break;

            // 20 and 21 map to the f2fgorup strings.
            case 20:
                strRes = R.string.add_msg_f2fgorup_first;
                break;
            case 21:
                strRes = R.string.add_msg_f2fgorup_join;
                break;

            // 15–19 and 34 map to the joined, QR code join and welcome strings.
            case 15:
                strRes = R.string.chat_groupchat_txt_joined1;
                break;
            case 16:
                strRes = R.string.chat_groupchat_txt_joined2;
                break;
            case 17:
                strRes = R.string.chat_groupchat_txt_joined3;
                break;
            case 18:
                strRes = R.string.groupchat_txt_joinfromqrcode;
                break;
            case 19:
                strRes = R.string.groupchat_txt_joinwelcome;
                break;
            case 34:
                strRes = R.string.groupchat_txt_joinfromqrcode2;
                break;
            // 29 and 30 map to the videomany and voicemany over strings.
            case 29:
                strRes = R.string.chat_videomany_txt_videoover;
                break;
            case 30:
                strRes = R.string.chat_voicemany_txt_voiceover;
                break;

            // 31–33 map to the group invite strings.
            case 31:
                strRes = R.string.groupchat_invited_txt_wait;
                break;
            case 32:
                strRes = R.string.groupchat_invited_txt_method;
                break;
            case 33:
                strRes = R.string.chat_groupchat_invited_txt_joined;
                break;

            case 28:
                strRes = R.string.chat_voice_msg_noanswer;
                break;

            case 2:
                strRes = R.string.message_chat_msg_otherrevoketips;
                break;

            case 22:
                strRes = R.string.chat_voice_msg_notaccept;
                break;
            case 23:
                strRes = R.string.chat_voice_msg_canceled;
                break;
            // 这些类型没有对应文本
            case 0:
            case 1:
            case 3:
            case 35:
            case 36:
            case 37:
            case 38:
                // break leaves strRes at 0, the same result an unknown code gets.
                break;
            case 3000:
                strRes = R.string.chat_group_txt_notifyeveryone;
                break;

            // 136–139 map to no-answer and cancel strings: 136 and 137 for voicemany, 138 and 139
            // for videomany.
            case 137:
                strRes = R.string.chat_voicemany_txt_cancel;
                break;
            case 139:
                strRes = R.string.chat_videomany_txt_cancel;
                break;
            case 136:
                strRes = R.string.chat_voicemany_txt_noanswer;
                break;
            case 138:
                strRes = R.string.chat_videomany_txt_noanswer;
                break;
            case 8000:
                strRes = R.string.chatroom_txt_backtips;
                break;
        }
        return strRes;
    }

    @Override
    public String getMessage(int code) {
        // checkContext refreshes the locale first; an empty string is returned only when no
        // context is held.
        if(checkContext()) return "";
        // getMessage(2) resolves to R.string.message_chat_msg_otherrevoketips in the current
        // locale.
        return context.getResources().getString(getResIdForCode(code));
    }

    @Override
    public String formatMessage(int code, String arg1, String arg2) {
        if(checkContext()) return "";
        // The arguments fill the resource's format specifiers in order, as with String.format.
        return context.getResources().getString(getResIdForCode(code), arg1, arg2);
    }

    @Override
    public String formatMessageExtended(int code, String arg1, String arg2, String arg3) {
        if(checkContext()) return "";
        return context.getResources().getString(getResIdForCode(code), arg1, arg2, arg3);
    }

    @Override
    public String getLanguageCode() {
        // Reads the stored context without calling checkContext, so no locale refresh happens
        // first.
        return AppsFlyerHelper.getAfLanguageId(context);
    }

    @Override
    public String buildMessage(int code, String arg1) {
        if(checkContext()) return "";
        // The code goes to UserSearchHelper as is, not through getResIdForCode.
        return UserSearchHelper.getSearchHint(context, code, arg1);
    }

    @Override
    public String formatSingleArg(int code, String arg1) {
        if(checkContext()) return "";
        return context.getResources().getString(getResIdForCode(code), arg1);
    }

    /**
     * Language key the current context was built for; null at first, so the first check always
     * rebuilds.
     */
    public String lastContextKey;

    /**
     * 语言设置变化时重新生成 context；context 为空时返回 true。
     */
    public final boolean checkContext() {
        // Any exception is printed and the method still returns false, keeping the previous
        // context and key, so the next call tries again.
        try{
            if (context == null) {
                return true;
            }
            String currentKey = MingleConfig.getLocalizedLanguage();
            // An empty key never matches, so the context is rebuilt on every call while the
            // language setting is empty.
            if (!TextUtils.isEmpty(currentKey) && currentKey.equals(lastContextKey)) {
                return false;
            }
            context = LanguageUtil.applySavedLanguage(context);
            // Stored only after the rebuild succeeds.
            lastContextKey = currentKey;
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isRestricted() {
        // True when ChatTextHelper.isChatOrMainTop is false or DeviceUtils reports a locked
        // screen.
        return !ChatTextHelper.isChatOrMainTop(context) || DeviceUtils.isScreenLocked(context);
    }

    @Override
    public void refreshSettings() {
        if (CoreProvider.getInstance().getSession() == null) return;
    }
}
