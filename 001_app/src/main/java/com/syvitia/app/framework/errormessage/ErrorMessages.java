/*
 * Turns integer error codes into localized user-facing text, and can show that text as a short
 * toast. getErrorMessage reads every string through the shared static context sAppContext, which
 * must be assigned before any lookup; until then every code yields an empty string. Each known
 * code goes to one switch branch that loads a string resource, a few of them filled in with format
 * arguments. Codes with no branch produce a generic message naming the code, but only when
 * AppConfig.debug is set. tryShowErrorToast filters out three codes and otherwise calls
 * showErrorToast, which does the lookup and passes the result to ToastUtil.
 */
package com.syvitia.app.framework.errormessage;

import android.content.Context;
import android.widget.Toast;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.TimeUtil;

/**
 * Has only static members, so it is used without creating instances, and being final it cannot be
 * subclassed.
 */
public final class ErrorMessages {
    
    /**
     * Context for every getString call in this class. It is public, static and assigned from
     * outside, so every caller shares one value. While it is null, getErrorMessage returns an
     * empty string for any code, and showErrorToast then passes that empty string on.
     */
    public static Context sAppContext;
    
    /**
     * Returns the localized message for errorCode, or an empty string in three cases: when
     * sAppContext is unset, for code -89, and for any code without a case when AppConfig.debug is
     * false. It never returns null, because every branch either assigns a getString result or
     * keeps the empty initial value.
     */
    public static String getErrorMessage(int errorCode) {
        // This guard comes before the switch because every branch dereferences sAppContext.
        // Without it, a lookup made before the context is assigned would throw a
        // NullPointerException instead of yielding empty text.
        if (sAppContext == null) {
            return "";
        }
        
        // The empty initial value is what the method returns for any branch that breaks without
        // assigning, such as -89 or the default branch in a non-debug build.
        String errorMessage = "";
        // Java requires case labels to be distinct constants, so each code reaches exactly one
        // branch. Adding a code that is already listed fails to compile rather than silently
        // overriding the earlier mapping. Case order has no effect on which branch runs.
        switch (errorCode) {
        
        // -89 has its own case that only breaks, so it skips the default branch. It therefore
        // yields an empty string even in debug builds, where an unlisted code would get the
        // generic message instead.
        case -89:
            break;
        
        // Falling through lets both codes share one resource, so -336 and -369 produce identical
        // text.
        case -336:
        case -369:
            errorMessage = sAppContext.getString(R.string.blacklist_err_user);
            break;
            
        // 201 maps to the same resource as -29 further down, so a positive and a negative code
        // give the same message.
        case 201:
            errorMessage = sAppContext.getString(R.string.err_txt_ticket_notexist);
            break;
            
        case -385:
            errorMessage = sAppContext.getString(R.string.blacklist_err_user2);
            break;
            
        case -65535://网络错误
            errorMessage = sAppContext.getString(R.string.common_txt_neterror);
            break;

        case -65534://连接服务器失败
            errorMessage = sAppContext.getString(R.string.err_txt_connect_server_fail);
            break;
            
        // 102 shares its resource with -65534 above. Only -65534 is excluded by tryShowErrorToast,
        // so for 102 that same text is still shown as a toast.
        case 102:
            errorMessage = sAppContext.getString(R.string.err_txt_connect_server_fail);
            break;

        case -1://系统错误
            errorMessage = sAppContext.getString(R.string.err_txt_sys);
            break;
            
        case -2://无效参数
            errorMessage = sAppContext.getString(R.string.err_txt_arg);
            break;
            
        case -4://用户不存在
            errorMessage = sAppContext.getString(R.string.mm_err_nouser);
            break;
            
        case -10://密码错误
            errorMessage = sAppContext.getString(R.string.err_txt_password);
            break;

        case -11://没有找到用户
            errorMessage = sAppContext.getString(R.string.err_txt_nouser);
            break;

        case -12://无权限
            errorMessage = sAppContext.getString(R.string.err_txt_access_denied);
            break;

        case -13://需要验证
            errorMessage = sAppContext.getString(R.string.err_txt_need_verify);
            break;
            
        case -14://用户已存在
            errorMessage = sAppContext.getString(R.string.err_txt_userexist);
            break;
            
        case -15://邮箱已存在
            errorMessage = sAppContext.getString(R.string.err_txt_emailexist);
            break;

        case -16://邮箱不存在
            errorMessage = sAppContext.getString(R.string.err_txt_email_notexist);
            break;
            
        case -17://表情文本不能发送
            errorMessage = sAppContext.getString(R.string.err_txt_emoji_send);
            break;
            
        case -18:
            errorMessage = sAppContext.getString(R.string.err_txt_no_hdheadimg);
            break;
            
        case -22://验证码不存在
            errorMessage = sAppContext.getString(R.string.err_txt_verifycode_notexist);
            break;
            
        case -23://验证码不匹配
            errorMessage = sAppContext.getString(R.string.err_txt_verifycode_unmatch);
            break;
            
        case -24://验证码超时
            errorMessage = sAppContext.getString(R.string.err_txt_verifycode_timeout);
            break;
            
        case -28://username已经过修改
            errorMessage = sAppContext.getString(R.string.err_txt_username_hadmod);
            break;
            
        case -29://ticket不存在
            errorMessage = sAppContext.getString(R.string.err_txt_ticket_notexist);
            break;
            
        case -30://ticket不匹配
            errorMessage = sAppContext.getString(R.string.err_txt_ticket_notmatch);
            break;
            
        case -31://发送消息出错
            errorMessage = sAppContext.getString(R.string.err_txt_sendmsg);
            break;

        case -32://不能发送消息给自己
            errorMessage = sAppContext.getString(R.string.err_txt_msg_send_self);
            break;
            
        case -33://blacklist
            errorMessage = sAppContext.getString(R.string.err_txt_blacklist);
            break;
            
        case -34://users of privacy need verify
            errorMessage = sAppContext.getString(R.string.err_txt_need_verify_user);
            break;
            
        case -35://not in chatroom contact
            errorMessage = sAppContext.getString(R.string.err_txt_notchatroomcontact);
            break;
            
        case -36://no user is matched
            errorMessage = sAppContext.getString(R.string.err_txt_notfind_lbsmatch);
            break;
            
        case -41://chatroom is readonly
            errorMessage = sAppContext.getString(R.string.err_txt_readonly);
            break;
            
        case -42://chatroom is toomuch numbers
            errorMessage = sAppContext.getString(R.string.err_txt_member_toomuch);
            break;
            
        case -43://not the chatroom's owner
            errorMessage = sAppContext.getString(R.string.err_txt_is_not_owner);
            break;
            
        case -44://not find chatroom
            errorMessage = sAppContext.getString(R.string.err_txt_chatroom_notexist);
            break;
            
        case -45://chatroom has closed
            errorMessage = sAppContext.getString(R.string.err_txt_chatroom_closed);
            break;
            
        case -46://lbs find max take reached
            errorMessage = sAppContext.getString(R.string.err_txt_lbsfind_maxtake);
            break;
            
        case -47://upload file to cdn failure
            errorMessage = sAppContext.getString(R.string.err_txt_cdn_upload);
            break;
            
        case -48://can not send msg to system account
            errorMessage = sAppContext.getString(R.string.err_txt_system_account);
            break;
            
        case -49://has been a chatroom contact
            errorMessage = sAppContext.getString(R.string.err_txt_is_chatroom_contact);
            break;
            
        case -50:
            errorMessage = sAppContext.getString(R.string.err_txt_fb_bind_already);
            break;
            
        case -51:
            // The message resource takes a format argument, and that argument is itself another
            // string resource that is looked up first. Both resources must exist, or the lookup
            // fails before any text is returned.
            errorMessage = sAppContext.getString(R.string.msg_account_forbidden_no_name, sAppContext.getString(R.string.service_mail_address));
            break;
            
        case -52:
            errorMessage = sAppContext.getString(R.string.err_txt_add_self);
            break;
            
        case -53://错误国家电话号码：电话号码错误
            errorMessage = sAppContext.getString(R.string.err_txt_verifycode_bad_number);
            break;
        
        case -54://繁忙
            errorMessage = sAppContext.getString(R.string.err_txt_verifycode_busy);
            break;
            
        case -55:
            errorMessage = sAppContext.getString(R.string.err_txt_verifycode_unknown_err);
            break;
            
        case -56://auth_fail
            errorMessage = sAppContext.getString(R.string.err_txt_auth_fail);
            break;
            
        case -57://gag
            errorMessage = sAppContext.getString(R.string.err_txt_gag);
            break;
            
        case -58:
            errorMessage = sAppContext.getString(R.string.err_txt_fb_token_invalid);
            break;

        case -59:
            errorMessage = sAppContext.getString(R.string.err_txt_pwd_exist);
            break;
            
        case -60:
            // This branch borrows a nickname-editing resource rather than one of the err_txt
            // strings, so changing that resource also changes the profile text that uses it.
            errorMessage = sAppContext.getString(R.string.nickname_edit_txt_limit3);
            break;

        case -61://chatroom name format error
            errorMessage = sAppContext.getString(R.string.err_txt_chatroomname_format);
            break;
            
        case -62://my contacts limit
            errorMessage = sAppContext.getString(R.string.err_txt_contactcount_mylimit);
            break;
            
        case -63://other's contacts limit
            errorMessage = sAppContext.getString(R.string.err_txt_contactcount_otherlimit);
            break;
            
        case -64://my chatroom limit
            errorMessage = sAppContext.getString(R.string.err_txt_chatroomcount_mylimit);
            break;
            
        case -65://other's chatroom limit
            errorMessage = sAppContext.getString(R.string.err_txt_chatroomcount_otherlimit);
            break;

        case -67://chatroom create limit
            errorMessage = sAppContext.getString(R.string.err_txt_chatroomcount_createlimit);
            break;
            
        case -69://not qualified forbidden children
            errorMessage = sAppContext.getString(R.string.err_txt_not_qualified_chatroom_member_not_children);
            break;
            
        case -70://not qualified forbidden adult
            errorMessage = sAppContext.getString(R.string.err_txt_not_qualified_chatroom_member_not_adult);
            break;
            
        case -73:
            // The format argument comes from TimeUtil.getDateTimeMinutes() at the moment of
            // lookup, not from when the error happened. Two lookups of -73 can therefore produce
            // different text.
            errorMessage = sAppContext.getString(R.string.login_man_force_close, TimeUtil.getDateTimeMinutes());
            break;
            
        case -76:
            errorMessage = sAppContext.getString(R.string.mm_err_p2p_blacklist);
            break;
            
        case -77:
            errorMessage = sAppContext.getString(R.string.mm_err_p2p_need_verify_user);
            break;

        case -79:
            errorMessage = sAppContext.getString(R.string.secretchat_txt_version_low);
            break;
            
        case -80:
            errorMessage = sAppContext.getString(R.string.chatroom_txt_mutedtips);
            break;
            
        case -84://account forbidden
            // -84 repeats the -51 branch exactly, including the nested resource argument, so both
            // codes give identical text.
            errorMessage = sAppContext.getString(R.string.msg_account_forbidden_no_name, sAppContext.getString(R.string.service_mail_address));
            break;

        // The positive codes 201 to 212 are interleaved with the negative ones. Since placement
        // does not affect matching, a new case can go anywhere, as long as its value is not
        // already used.
        case 202:
            errorMessage = sAppContext.getString(R.string.moments_dissolutiongroup_txt_msg);
            break;
            
        case -92:
            errorMessage = sAppContext.getString(R.string.group_signin_msg_notallow);
            break;
            
        case 203:
            errorMessage = sAppContext.getString(R.string.err_txt_sns_privacy);
            break;
            
        case 204:
            errorMessage = sAppContext.getString(R.string.err_txt_sns_comment_have_like);
            break;
            
        case -101:
            errorMessage = sAppContext.getString(R.string.mberr_too_many_rcpts);
            break;
            
        case -102://video times
            // The literal "50" is passed as the format argument, so the number in this message
            // comes from this line and not from the resource or the server. Changing the displayed
            // figure means editing this argument.
            errorMessage = sAppContext.getString(R.string.chat_video_txt_outstrip, "50");
            break;

        case -103://age edit times out
            errorMessage = sAppContext.getString(R.string.profile_age_txt_overchange);
            break;
            
        case 205:
            errorMessage = sAppContext.getString(R.string.err_txt_sns_comment_not_allow);
            break;
            
        case -107:
            errorMessage = sAppContext.getString(R.string.error_post_stop_ban_txt);
            break;
            
        case -110:
            errorMessage = sAppContext.getString(R.string.regist_txt_error_email);
            break;
            
        case 206:
            errorMessage = sAppContext.getString(R.string.err_txt_sns_client_id_exist);
            break;

        case -117:
            errorMessage = sAppContext.getString(R.string.group_activity_msg_cannottempgroup);
            break;
            
        case -118:
            errorMessage = sAppContext.getString(R.string.group_activity_edit_cannotmodify);
            break;
            
        case -119:
            errorMessage = sAppContext.getString(R.string.group_function_txt_activitymsg11);
            break;

        case -120:
            errorMessage = sAppContext.getString(R.string.group_activity_msg_registerfail2);
            break;
            
        case -121:
            errorMessage = sAppContext.getString(R.string.group_activity_msg_cancelregister_fai2);
            break;
            
        case -122:
            errorMessage = sAppContext.getString(R.string.group_activity_msg_registerfail1);
            break;
            
        case -123:
            errorMessage = sAppContext.getString(R.string.group_activity_msg_cancelregister_fail);
            break;
            
        case -124:
            errorMessage = sAppContext.getString(R.string.group_activity_msg_remindtimeerror);
            break;

        case -126:
            errorMessage = sAppContext.getString(R.string.failed_to_send_message);
            break;
            
        case 207:
            errorMessage = sAppContext.getString(R.string.err_txt_sns_is_all);
            break;
            
        case -128:
            errorMessage = sAppContext.getString(R.string.group_activity_msg_cannotcancel);
            break;
            
        case 208:
            errorMessage = sAppContext.getString(R.string.moments_notgroupmember_txt_msg);
            break;

        case -135://The activity is full
            errorMessage = sAppContext.getString(R.string.group_activity_txt_userfull);
            break;
            
        case -136:
            errorMessage = sAppContext.getString(R.string.store_err_lackscore);
            break;
            
        case -137:
            errorMessage = sAppContext.getString(R.string.err_txt_chatroomclosed);
            break;
            
        case -138:
            errorMessage = sAppContext.getString(R.string.err_txt_chatroomleft);
            break;
            
        case -178:
            errorMessage = sAppContext.getString(R.string.chat_err_img_format);
            break;

        case -201:
            errorMessage = sAppContext.getString(R.string.mm_err_forbid_join_chatroom);
            break;
            
        case -202:
            errorMessage = sAppContext.getString(R.string.mm_err_chatroom_forbid_pupil);
            break;
            
        case -203:
            errorMessage = sAppContext.getString(R.string.mm_err_forbid_create_chatroom);
            break;
            
        case -204:
            errorMessage = sAppContext.getString(R.string.mm_err_forbid_chatuser);
            break;
            
        case -212:
            errorMessage = sAppContext.getString(R.string.moments_import_vk_failure_txt);
            break;
            
        case 209:
            errorMessage = sAppContext.getString(R.string.err_txt_sns_comment_id_error);
            break;

        case 210:
            errorMessage = sAppContext.getString(R.string.wenet_forward_msg_defalut);
            break;
            
        case 211:
            errorMessage = sAppContext.getString(R.string.moment_moments_delete_txt);
            break;
            
        case 212:
            errorMessage = sAppContext.getString(R.string.moment_comments_delete_txt);
            break;


        case -324:
            errorMessage = sAppContext.getString(R.string.group_chat_txt_waralarmlimit);
            break;
            
        case -325:
            errorMessage = sAppContext.getString(R.string.group_chat_warfire_txt_alarmed);
            break;
            
        case -326:
            errorMessage = sAppContext.getString(R.string.group_chat_warfire_txt_repeattips);
            break;
            
        case -327:
            errorMessage = sAppContext.getString(R.string.me_err_tiedgame_timeout);
            break;
            
        case -328:
            errorMessage = sAppContext.getString(R.string.me_err_tiedgame_repeatid);
            break;
            
        case -331:
            errorMessage = sAppContext.getString(R.string.messages_chat_hint_disable);
            break;
            
        case -339:
            errorMessage = sAppContext.getString(R.string.groupchat_sspeakers_txt_untips);
            break;
            
        case -340:
            errorMessage = sAppContext.getString(R.string.groupchat_sspeakers_txt_norighttips);
            break;
            
        case -341:
            errorMessage = sAppContext.getString(R.string.message_collection_msg_fail1);
            break;
            
        case -342:
        // -342 and -345 fall through to one resource, while -341 just above has a separate one.
        case -345:
            errorMessage = sAppContext.getString(R.string.message_collection_msg_fail2);
            break;
        case -350://问答已删除
            errorMessage = sAppContext.getString(R.string.faqcommunity_err_deleted);
            break;

        case -351://回答已设为最佳答案
            errorMessage = sAppContext.getString(R.string.faqcommunity_err_setbest);
            break;
            
        case -352://无法删除
            errorMessage = sAppContext.getString(R.string.faqcommunity_err_cantdelete);
            break;
            
        case -353://超出删除时间
            errorMessage = sAppContext.getString(R.string.faqcommunity_err_deleted2);
            break;
            
        case -354://悬赏积分不足
        // The negative code -354 and the positive code 345 fall through to one resource, so the
        // sign alone does not separate these two codes.
        case 345:
            errorMessage = sAppContext.getString(R.string.faqcommunity_err_points);
            break;
            
        case -362:
            errorMessage = sAppContext.getString(R.string.vip_chat_msg_lower);
            break;

        case -368:
            errorMessage = sAppContext.getString(R.string.chat_txt_forbidden);
            break;
            
        case -370:
            errorMessage = sAppContext.getString(R.string.blacklist_err_group);
            break;
            
        case -380:
            errorMessage = sAppContext.getString(R.string.me_invite_txt_obovertips);
            break;
            
        case -383:
            errorMessage = sAppContext.getString(R.string.me_invite_txt_unverifyemail);
            break;
            
        case -384:
            errorMessage = sAppContext.getString(R.string.me_invite_txt_unbindgame);
            break;
        
        case -421:
            errorMessage = sAppContext.getString(R.string.store_txt_ipmac_tips);
            break;
            
        case -413:
            errorMessage = sAppContext.getString(R.string.news_err_deleted);
            break;
            
        case -414:
            errorMessage = sAppContext.getString(R.string.news_err_deleted2);
            break;
            
        case -415:
            errorMessage = sAppContext.getString(R.string.news_err_deleted3);
            break;
            
        case -416:
            errorMessage = sAppContext.getString(R.string.live_scene_txt_videodelete);
            break;
            
        // -417 gives the same text as -414 above, while -415 and -416 each have their own
        // resource.
        case -417:
            errorMessage = sAppContext.getString(R.string.news_err_deleted2);
            break;
            
        // Small positive codes 1 to 12 form their own group, with branches that reuse resources.
        // Code 5 gives the same text as 3, and codes 6 and 11 both give the common service error
        // text.
        case 1:
            errorMessage = sAppContext.getString(R.string.err_txt_member_nouser);
            break;
            
        case 2:
            errorMessage = sAppContext.getString(R.string.err_txt_member_usernameinvalid);
            break;
            
        case 3:
            errorMessage = sAppContext.getString(R.string.err_txt_member_blacklist);
            break;
            
        case 4:
            errorMessage = sAppContext.getString(R.string.err_txt_member_needverifyuser);
            break;
            
        // Same resource as case 3, so a caller cannot tell code 3 from code 5 by the returned
        // text.
        case 5:
            errorMessage = sAppContext.getString(R.string.err_txt_member_blacklist);
            break;
            
        case 6:
            errorMessage = sAppContext.getString(R.string.common_txt_serviceerror);
            break;
            
        case 7:
            errorMessage = sAppContext.getString(R.string.err_txt_sys_account);
            break;
            
        case 8:
            errorMessage = sAppContext.getString(R.string.err_txt_member_not_member);
            break;
            
        case 9:
            errorMessage = sAppContext.getString(R.string.err_txt_member_is_admin);
            break;
            
        case 10:
            errorMessage = sAppContext.getString(R.string.err_txt_member_is_not_admin);
            break;
            
        // Same text as code 6.
        case 11:
            errorMessage = sAppContext.getString(R.string.common_txt_serviceerror);
            break;

        case 12:
            errorMessage = sAppContext.getString(R.string.group_profile_gcard_txt_manatfulltips);
            break;
            
        // Handles every code without a case. With AppConfig.debug true, code 9999 yields
        // error_unified_server_txt formatted with the string "9999". With it false, the same code
        // leaves errorMessage empty.
        default:
            if (AppConfig.debug) {
                // String.valueOf turns the int into text before formatting, so the resource
                // placeholder receives a string argument.
                errorMessage = sAppContext.getString(R.string.error_unified_server_txt, String.valueOf(errorCode));   
            }
            break;
        }

        // The only return point after the guard, so every branch above reaches the caller through
        // errorMessage.
        return errorMessage;
    }

    // Network and system errors are not shown as a toast.
    public static boolean tryShowErrorToast(int errorCode) {
        // Only these three codes return false without calling showErrorToast, so the caller can
        // use the boolean to decide whether to give its own feedback. Every other code returns
        // true, including ones whose message comes out empty. For example, an unlisted code in a
        // non-debug build still passes an empty string to the toast call and reports true.
        if (-65535 == errorCode
                || -1 == errorCode
                || -65534 == errorCode) {
            return false;
        }
        
        // Reached for every code except the three above. The lookup happens inside showErrorToast,
        // so the sAppContext check in getErrorMessage still applies here.
        showErrorToast(errorCode);
        return true;
    }

    /**
     * Shows the looked-up message for errorCode with no filtering, unlike tryShowErrorToast, so
     * network and system codes do reach the toast when this method is called directly.
     */
    public static void showErrorToast(int errorCode) {
        // The same lookup rules apply here, so error is never null but can be empty, for example
        // when sAppContext is unset or for -89.
        String error = getErrorMessage(errorCode);
        // Toast.LENGTH_SHORT fixes the display duration. How ToastUtil handles an empty string
        // depends on that class, which this method does not check.
        ToastUtil.show(error, Toast.LENGTH_SHORT);
        
    }
    
}
