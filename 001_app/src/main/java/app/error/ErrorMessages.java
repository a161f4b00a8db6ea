/*
 * Turns integer error codes into localized message strings and shows some of them as toasts.
 * buildErrorMessage is the single lookup, and both get overloads delegate to it. get(int) uses the
 * Context stored by setContext, so it returns an empty string until that call has been made. Codes
 * 3, 4 and 5 choose their wording from the params list through buildCountMessage. The toast
 * helpers treat -65535, -65534 and -1 apart from other codes: showErrorToast and
 * toastNetErrorIfStale stay silent for them while lastCheckTime, set through setLastCheckTime, is
 * no more than 7 seconds older than TimeUtils.currentSeconds().
 */
package app.error;

import android.content.Context;

import app.chat.send.ChatMsgSender;
import app.parse.util.ToastUtil;
import app.res.strings.StringIds;
import app.util.AppDebugFlags;
import app.util.TimeUtils;

import java.util.List;

public class ErrorMessages {

	/**
	 * Time read by isLastCheckRecent. It is subtracted from TimeUtils.currentSeconds(), so callers
	 * must store it in that same unit. It stays 0 until setLastCheckTime or a direct write changes
	 * it.
	 */
	public static long lastCheckTime;
	/**
	 * Context used by get(int) and set only through setContext or a direct write. While it is
	 * null, get(int) yields an empty string for every code.
	 */
	public static Context sAppContext;

	/**
	 * Passes no params, so codes 3, 4 and 5 resolve to the default string that buildCountMessage
	 * falls back to for a null list.
	 */
	public static String get(Context context, int code) {
		return buildErrorMessage(context, code, null);
	}

	/**
	 * Stores the value without checks. Any value, including one later than the current time, is
	 * accepted and changes what isLastCheckRecent reports.
	 */
	public static void setLastCheckTime(long time) {
		lastCheckTime = time;
	}

	/**
	 * Returns an empty string for a null context, for codes mapped to empty text, and for unmapped
	 * codes when the debug flag is off. Every other branch reads a string resource, so the result
	 * follows the device locale. Some codes share one resource, for example -430 with 211, -417
	 * with -414, and -84 with -51. A params list is used only by codes 3, 4 and 5.
	 */
	public static String buildErrorMessage(Context context, int errorCode, List<String> params) {
		// The empty default is what callers get for the early null-context return, for the
		// unmapped default branch in non-debug builds, and for codes -436 and -89.
		String result = "";

		if (context == null) {
			return result;
		}

		switch (errorCode) {
		// -1 is one of the three codes that tryShowErrorToast never shows and that showErrorToast
		// suppresses while the last check is recent.
		case -1:
			result = context.getString(StringIds.err_txt_sys);
			break;
		case 1:
			result = context.getString(StringIds.err_txt_member_nouser);
			break;
		case 2:
			result = context.getString(StringIds.err_txt_member_usernameinvalid);
			break;
		case -2:
			result = context.getString(StringIds.err_txt_arg);
			break;
		case 3:
			// The count-based cases format through the context argument, like the other cases.
			result = buildCountMessage(context, StringIds.err_txt_member_blacklist_one,
					StringIds.err_txt_member_blacklist_two, StringIds.err_txt_member_blacklist_more,
					StringIds.err_txt_member_blacklist, params);
			break;
		case 4:
			result = buildCountMessage(context, StringIds.err_txt_member_needverifyuser_one,
					StringIds.err_txt_member_needverifyuser_two, StringIds.err_txt_member_needverifyuser_more,
					StringIds.err_txt_member_needverifyuser, params);
			break;
		case -4:
			result = context.getString(StringIds.mm_err_nouser);
			break;
		case 5:
			result = buildCountMessage(context, StringIds.err_txt_member_is_member_one,
					StringIds.err_txt_member_is_member_two, StringIds.err_txt_member_is_member_more,
					StringIds.err_txt_member_blacklist, params);
			break;
		case 6:
			result = context.getString(StringIds.common_txt_serviceerror);
			break;
		case 7:
			result = context.getString(StringIds.err_txt_sys_account);
			break;
		case -457:
			result = context.getString(StringIds.myprofile_game_txt_reupdatetips);
			break;
		case -456:
			result = context.getString(StringIds.chatroom_shareforbid);
			break;
		case -450:
			result = context.getString(StringIds.chatroom_existroom_txt);
			break;
		case -449:
			result = context.getString(StringIds.chatroom_txt_unentertips);
			break;
		case -100001:
			result = context.getString(StringIds.err_txt_videocorrupted);
			break;
		case -453:
			result = context.getString(StringIds.chatroom_setting_msg_pwd_error);
			break;
		case -447:
			// The contact string service_mail_address is read first and passed as the format
			// argument of the template. -84 and -51 below fill their template the same way.
			result = context.getString(StringIds.chatroom_vistorblock_txt,
					context.getString(StringIds.service_mail_address));
			break;
		case -444:
			result = context.getString(StringIds.chatroom_inchat_deletemsgtxt);
			break;
		case -436:
		// These two codes fall through to one branch that yields empty text rather than a
		// resource.
		case -89:
			result = "";
			break;
		case -433:
			result = context.getString(StringIds.profile_txt_err_pintop);
			break;
		case -430:
		case 211:
			result = context.getString(StringIds.moment_moments_delete_txt);
			break;
		case -421:
			result = context.getString(StringIds.store_txt_ipmac_tips);
			break;
		case -417:
			result = context.getString(StringIds.news_err_deleted2);
			break;
		case -416:
			result = context.getString(StringIds.live_scene_txt_videodelete);
			break;
		case -415:
			result = context.getString(StringIds.news_err_deleted3);
			break;
		case -414:
			result = context.getString(StringIds.news_err_deleted2);
			break;
		case -413:
			result = context.getString(StringIds.news_err_deleted);
			break;
		case -380:
			result = context.getString(StringIds.me_invite_txt_obovertips);
			break;
		case -362:
			result = context.getString(StringIds.vip_chat_msg_lower);
			break;
		case -345:
			result = context.getString(StringIds.message_collection_msg_fail2);
			break;
		case -336:
			result = context.getString(StringIds.blacklist_err_user);
			break;
		case -331:
			result = context.getString(StringIds.messages_chat_hint_disable);
			break;
		case -219:
			result = context.getString(StringIds.err_txt_gif02);
			break;
		case -218:
			result = context.getString(StringIds.err_txt_gif_success);
			break;
		case -212:
			result = context.getString(StringIds.moments_import_vk_failure_txt);
			break;
		case -204:
			result = context.getString(StringIds.mm_err_forbid_chatuser);
			break;
		case -203:
			result = context.getString(StringIds.mm_err_forbid_create_chatroom);
			break;
		case -202:
			result = context.getString(StringIds.mm_err_chatroom_forbid_pupil);
			break;
		case -201:
			result = context.getString(StringIds.mm_err_forbid_join_chatroom);
			break;
		case -178:
			result = context.getString(StringIds.chat_err_img_format);
			break;
		case -138:
			result = context.getString(StringIds.err_txt_chatroomleft);
			break;
		case -137:
			result = context.getString(StringIds.err_txt_chatroomclosed);
			break;
		case -136:
			result = context.getString(StringIds.store_err_lackscore);
			break;
		case -135:
			result = context.getString(StringIds.group_activity_txt_userfull);
			break;
		case -128:
			result = context.getString(StringIds.group_activity_msg_cannotcancel);
			break;
		case -126:
			result = context.getString(StringIds.failed_to_send_message);
			break;
		case -124:
			result = context.getString(StringIds.group_activity_msg_remindtimeerror);
			break;
		case -123:
			result = context.getString(StringIds.group_activity_msg_cancelregister_fail);
			break;
		case -122:
			result = context.getString(StringIds.group_activity_msg_registerfail1);
			break;
		case -121:
			result = context.getString(StringIds.group_activity_msg_cancelregister_fai2);
			break;
		case -120:
			result = context.getString(StringIds.group_activity_msg_registerfail2);
			break;
		case -119:
			result = context.getString(StringIds.group_function_txt_activitymsg11);
			break;
		case -118:
			result = context.getString(StringIds.group_activity_edit_cannotmodify);
			break;
		case -117:
			result = context.getString(StringIds.group_activity_msg_cannottempgroup);
			break;
		case -110:
			result = context.getString(StringIds.regist_txt_error_email);
			break;
		case -107:
			result = context.getString(StringIds.error_post_stop_ban_txt);
			break;
		case -103:
			result = context.getString(StringIds.profile_age_txt_overchange);
			break;
		case -102:
			// Shows the current limit from ChatMsgSender.maxVideoSize as text, so the message
			// follows that value at the moment it is built.
			result = context.getString(StringIds.chat_video_txt_outstrip,
					String.valueOf(ChatMsgSender.maxVideoSize));
			break;
		case -101:
			result = context.getString(StringIds.mberr_too_many_rcpts);
			break;
		case -92:
			result = context.getString(StringIds.group_signin_msg_notallow);
			break;
		case -84:
			result = context.getString(StringIds.msg_account_forbidden_no_name,
					context.getString(StringIds.service_mail_address));
			break;
		case -80:
			result = context.getString(StringIds.chatroom_txt_mutedtips);
			break;
		case -79:
			result = context.getString(StringIds.secretchat_txt_version_low);
			break;
		case -77:
			result = context.getString(StringIds.mm_err_p2p_need_verify_user);
			break;
		case -76:
			result = context.getString(StringIds.mm_err_p2p_blacklist);
			break;
		case -73:
			// The date text comes from TimeUtils.getDateTime() at the moment the message is built,
			// not from the time the error occurred.
			result = context.getString(StringIds.login_man_force_close, TimeUtils.getDateTime());
			break;
		case -70:
			result = context.getString(StringIds.err_txt_not_qualified_chatroom_member_not_adult);
			break;
		case -69:
			result = context.getString(StringIds.err_txt_not_qualified_chatroom_member_not_children);
			break;
		case -67:
			result = context.getString(StringIds.err_txt_chatroomcount_createlimit);
			break;
		case -65:
			result = context.getString(StringIds.err_txt_chatroomcount_otherlimit);
			break;
		case -64:
			result = context.getString(StringIds.err_txt_chatroomcount_mylimit);
			break;
		case -63:
			result = context.getString(StringIds.err_txt_contactcount_otherlimit);
			break;
		case -62:
			result = context.getString(StringIds.err_txt_contactcount_mylimit);
			break;
		case -61:
			result = context.getString(StringIds.err_txt_chatroomname_format);
			break;
		case -60:
			result = context.getString(StringIds.nickname_edit_txt_limit3);
			break;
		case -59:
			result = context.getString(StringIds.err_txt_pwd_exist);
			break;
		case -58:
			result = context.getString(StringIds.err_txt_fb_token_invalid);
			break;
		case -57:
			result = context.getString(StringIds.err_txt_gag);
			break;
		case -56:
			result = context.getString(StringIds.err_txt_auth_fail);
			break;
		case -55:
			result = context.getString(StringIds.err_txt_verifycode_unknown_err);
			break;
		case -54:
			result = context.getString(StringIds.err_txt_verifycode_busy);
			break;
		case -53:
			result = context.getString(StringIds.err_txt_verifycode_bad_number);
			break;
		case -52:
			result = context.getString(StringIds.err_txt_add_self);
			break;
		case -51:
			result = context.getString(StringIds.msg_account_forbidden_no_name,
					context.getString(StringIds.service_mail_address));
			break;
		case -50:
			result = context.getString(StringIds.err_txt_fb_bind_already);
			break;
		case -49:
			result = context.getString(StringIds.err_txt_is_chatroom_contact);
			break;
		case -48:
			result = context.getString(StringIds.err_txt_system_account);
			break;
		case -47:
			result = context.getString(StringIds.err_txt_cdn_upload);
			break;
		case -46:
			result = context.getString(StringIds.err_txt_lbsfind_maxtake);
			break;
		case -45:
			result = context.getString(StringIds.err_txt_chatroom_closed);
			break;
		case -44:
			result = context.getString(StringIds.err_txt_chatroom_notexist);
			break;
		case -43:
			result = context.getString(StringIds.err_txt_is_not_owner);
			break;
		case -42:
			result = context.getString(StringIds.err_txt_member_toomuch);
			break;
		case -41:
			result = context.getString(StringIds.err_txt_readonly);
			break;
		case -36:
			result = context.getString(StringIds.err_txt_notfind_lbsmatch);
			break;
		case -35:
			result = context.getString(StringIds.err_txt_notchatroomcontact);
			break;
		case -34:
			result = context.getString(StringIds.err_txt_need_verify_user);
			break;
		case -33:
			result = context.getString(StringIds.err_txt_blacklist);
			break;
		case -32:
			result = context.getString(StringIds.err_txt_msg_send_self);
			break;
		case -31:
			result = context.getString(StringIds.err_txt_sendmsg);
			break;
		case -30:
			result = context.getString(StringIds.err_txt_ticket_notmatch);
			break;
		case -29:
			result = context.getString(StringIds.err_txt_ticket_notexist);
			break;
		case -28:
			result = context.getString(StringIds.err_txt_username_hadmod);
			break;
		case -24:
			result = context.getString(StringIds.err_txt_verifycode_timeout);
			break;
		case -23:
			result = context.getString(StringIds.err_txt_verifycode_unmatch);
			break;
		case -22:
			result = context.getString(StringIds.err_txt_verifycode_notexist);
			break;
		case -18:
			result = context.getString(StringIds.err_txt_no_hdheadimg);
			break;
		case -17:
			result = context.getString(StringIds.err_txt_emoji_send);
			break;
		case -16:
			result = context.getString(StringIds.err_txt_email_notexist);
			break;
		case -15:
			result = context.getString(StringIds.err_txt_emailexist);
			break;
		case -14:
			result = context.getString(StringIds.err_txt_userexist);
			break;
		case -13:
			result = context.getString(StringIds.err_txt_need_verify);
			break;
		case -12:
			result = context.getString(StringIds.err_txt_access_denied);
			break;
		case -11:
			result = context.getString(StringIds.err_txt_nouser);
			break;
		case -10:
			result = context.getString(StringIds.err_txt_password);
			break;
		case 8:
			result = context.getString(StringIds.err_txt_member_not_member);
			break;
		case 9:
			result = context.getString(StringIds.err_txt_member_is_admin);
			break;
		case 10:
			result = context.getString(StringIds.err_txt_member_is_not_admin);
			break;
		case 11:
			result = context.getString(StringIds.common_txt_serviceerror);
			break;
		case 12:
			result = context.getString(StringIds.group_profile_gcard_txt_manatfulltips);
			break;
		case 102:
			result = context.getString(StringIds.err_txt_connect_server_fail);
			break;
		case 201:
			result = context.getString(StringIds.err_txt_ticket_notexist);
			break;
		case 202:
			result = context.getString(StringIds.moments_dissolutiongroup_txt_msg);
			break;
		case 203:
			result = context.getString(StringIds.err_txt_sns_privacy);
			break;
		case 204:
			result = context.getString(StringIds.err_txt_sns_comment_have_like);
			break;
		case 205:
			result = context.getString(StringIds.err_txt_sns_comment_not_allow);
			break;
		case 206:
			result = context.getString(StringIds.err_txt_sns_client_id_exist);
			break;
		case 207:
			result = context.getString(StringIds.err_txt_sns_is_all);
			break;
		case 208:
			result = context.getString(StringIds.moments_notgroupmember_txt_msg);
			break;
		case 209:
			result = context.getString(StringIds.err_txt_sns_comment_id_error);
			break;
		case 210:
			result = context.getString(StringIds.wenet_forward_msg_defalut);
			break;
		case 212:
			result = context.getString(StringIds.moment_comments_delete_txt);
			break;
		case 345:
			result = context.getString(StringIds.faqcommunity_err_points);
			break;
		case 346:
			result = context.getString(StringIds.profile_txt_err_pintop);
			break;
		// -65535 and -65534, together with -1, form the set of codes filtered by the toast helpers
		// at the end of this class.
		case -65535:
			result = context.getString(StringIds.common_txt_neterror);
			break;
		case -65534:
			result = context.getString(StringIds.err_txt_connect_server_fail);
			break;
		case -442:
			result = context.getString(StringIds.chatroom_visterlogo_toast);
			break;
		case -441:
			result = context.getString(StringIds.chatroom_disablesendmsg_ontxt);
			break;
		case -440:
			result = context.getString(StringIds.err_txt_access_denied);
			break;
		case -439:
			result = context.getString(StringIds.group_txt_delete_sys2);
			break;
		case -385:
			result = context.getString(StringIds.blacklist_err_user2);
			break;
		case -384:
			result = context.getString(StringIds.me_invite_txt_unbindgame);
			break;
		case -383:
			result = context.getString(StringIds.me_invite_txt_unverifyemail);
			break;
		case -370:
			result = context.getString(StringIds.blacklist_err_group);
			break;
		case -369:
			result = context.getString(StringIds.blacklist_err_user);
			break;
		case -368:
			result = context.getString(StringIds.chat_txt_forbidden);
			break;
		case -354:
			result = context.getString(StringIds.faqcommunity_err_points);
			break;
		case -353:
			result = context.getString(StringIds.faqcommunity_err_deleted2);
			break;
		case -352:
			result = context.getString(StringIds.faqcommunity_err_cantdelete);
			break;
		case -351:
			result = context.getString(StringIds.faqcommunity_err_setbest);
			break;
		case -350:
			result = context.getString(StringIds.faqcommunity_err_deleted);
			break;
		case -342:
			result = context.getString(StringIds.message_collection_msg_fail2);
			break;
		case -341:
			result = context.getString(StringIds.message_collection_msg_fail1);
			break;
		case -340:
			result = context.getString(StringIds.groupchat_sspeakers_txt_norighttips);
			break;
		case -339:
			result = context.getString(StringIds.groupchat_sspeakers_txt_untips);
			break;
		case -328:
			result = context.getString(StringIds.me_err_tiedgame_repeatid);
			break;
		case -327:
			result = context.getString(StringIds.me_err_tiedgame_timeout);
			break;
		case -326:
			result = context.getString(StringIds.group_chat_warfire_txt_repeattips);
			break;
		case -325:
			result = context.getString(StringIds.group_chat_warfire_txt_alarmed);
			break;
		case -324:
			result = context.getString(StringIds.group_chat_txt_waralarmlimit);
			break;
		default:
			// unknown codes are only shown in debug builds
			if (AppDebugFlags.debug) {
				// The unknown code is inserted as decimal text; for example, code 9999 formats
				// error_unified_server_txt with "9999".
				result = context.getString(StringIds.error_unified_server_txt, String.valueOf(errorCode));
			}
		}

		return result;
	}

	/**
	 * 从服务端返回
	 * 
	 * @param code
	 * @return
	 */
	public static String get(int code) {
		// Depends on setContext having been called earlier. Until then sAppContext is null and
		// buildErrorMessage returns the empty string for every code.
		return buildErrorMessage(sAppContext, code, null);
	}

	/**
	 * Reads common_txt_neterror by resource id through ToastUtil, so it needs neither sAppContext
	 * nor a Context argument. It shows nothing while isLastCheckRecent is true.
	 */
	public static void toastNetErrorIfStale() {
		if (!isLastCheckRecent()) {
			ToastUtil.showResShort(StringIds.common_txt_neterror);
		}
	}

	public static boolean isLastCheckRecent() {
		// The window is inclusive. With currentSeconds 1000, a lastCheckTime of 993 gives 7 and
		// counts as recent, while 992 gives 8 and does not. A lastCheckTime later than now gives a
		// negative difference, which also counts as recent.
		return TimeUtils.currentSeconds() - getLastCheckTime() <= 7;
	}

	/**
	 * Plain accessor for lastCheckTime, used by isLastCheckRecent.
	 */
	public static long getLastCheckTime() {
		return lastCheckTime;
	}

	/**
	 * 若为服务端返回的错，toast
	 * 
	 * @param code
	 */
	public static boolean tryShowErrorToast(int code) {
		// The return value reports whether a toast was requested, not whether the message text was
		// non-empty.
		boolean result = false;
		// The three codes -65535, -1 and -65534 are never toasted here, whatever the time of the
		// last check. Every other code is looked up through get(int) and shown.
		if (-65535 != code && -1 != code && -65534 != code) {
			ToastUtil.showText(ErrorMessages.get(code), 0);
			result = true;
		}
		return result;
	}

	public static void showErrorToast(int code) {
		// Unlike tryShowErrorToast, this shows those three codes as well, but only once the last
		// check is more than 7 seconds old. All other codes are shown unconditionally.
		if (-65535 == code || -65534 == code || -1 == code) {
			if (isLastCheckRecent()) {
				return;
			}
		}
		// The text comes from get(int), so it depends on setContext having run. Without it, the
		// toast carries an empty string.
		ToastUtil.showText(ErrorMessages.get(code), 0);
	}

	/**
	 * Whatever Context is stored here is held in a static field for as long as the process runs.
	 * get(int) goes through it.
	 */
	public static void setContext(Context context) {
		// Assigns without a null check. Passing null makes get(int) and both toast helpers that go
		// through it produce empty text.
		sAppContext = context;
	}

	/**
	 * Chooses one of four templates by list size. A null or empty list gives defaultResId
	 * unformatted, one entry fills singleResId, and two entries fill doubleResId. Three or more
	 * fill multipleResId with the first entry and the count of the remaining ones. The context
	 * must be non-null; buildErrorMessage ensures this before calling.
	 */
	public static String buildCountMessage(Context context, int singleResId, int doubleResId, int multipleResId, int defaultResId,
			List<String> params) {
		// The default is read first, so it remains the result whenever no size branch below
		// matches, such as for a list of size 0.
		String result = context.getString(defaultResId);
		int paramSize = params != null ? params.size() : 0;
		if (params != null) {
			if (paramSize == 1) {
				result = context.getString(singleResId, params.get(0));
			}
			else if (paramSize == 2) {
				result = context.getString(doubleResId, params.get(0), params.get(1));
			}
			else if (paramSize > 2) {
				// For the list ["a", "b", "c"], paramSize is 3, so the template receives "a" and
				// the Integer 2, the number of entries after the first.
				result = context.getString(multipleResId, params.get(0), Integer.valueOf(paramSize - 1));
			}
		}
		return result;
	}
}
