package app.res.strings;

/**
 * Holds only int constants and cannot be subclassed. Each field with an initializer is a
 * compile-time constant, so the compiler copies its value into every class that reads it. Changing
 * a number here reaches callers only after they are recompiled too. These constants can also serve
 * as switch case labels, and two labels in one switch may not share a value.
 */
public final class StringIds {

	/**
	 * Initialized values rise by exactly one in the order the names appear, and names are sorted
	 * by character code. For example, me_tiedgame_txt_syncnotguild is 2131692504 and the next
	 * field, me_tiedgame_txt_unbindsuccess, is 2131692505. There is no spare number between
	 * neighbours, so a new name inserted mid-list keeps this pattern only if every later value
	 * moves up as well.
	 */
	public static final int me_tiedgame_txt_syncnotguild = 2131692504;

	public static final int me_tiedgame_txt_unbindsuccess = 2131692505;

	/**
	 * me_title_accountset (2131692506) sorts before me_title_me (2131692507) because 'a' comes
	 * before 'm'. A shorter name does not sort first unless it is a prefix of the longer one.
	 */
	public static final int me_title_accountset = 2131692506;

	public static final int me_title_me = 2131692507;

	public static final int me_title_mypoints = 2131692508;

	public static final int me_tutorial_txt_menu1 = 2131692509;

	public static final int me_tutorial_txt_menu2 = 2131692510;

	public static final int me_tutorial_txt_menu3 = 2131692511;

	public static final int me_tutorial_txt_menu4 = 2131692512;

	public static final int me_tutorial_txt_menu5 = 2131692513;

	public static final int me_tutorial_txt_menu6 = 2131692514;

	public static final int me_tutorial_txt_menu7 = 2131692515;

	/**
	 * The title series here starts at title2 and runs to title8. It is paired by name, not by
	 * number, with the menu1 to menu7 series above it, so code that steps through one series by
	 * adding to an id cannot reach the other.
	 */
	public static final int me_tutorial_txt_title2 = 2131692516;

	public static final int me_tutorial_txt_title3 = 2131692517;

	public static final int me_tutorial_txt_title4 = 2131692518;

	public static final int me_tutorial_txt_title5 = 2131692519;

	public static final int me_tutorial_txt_title6 = 2131692520;

	public static final int me_tutorial_txt_title7 = 2131692521;

	public static final int me_tutorial_txt_title8 = 2131692522;

	public static final int me_txt_assistant_about = 2131692523;

	public static final int me_txt_assistant_add = 2131692524;

	public static final int me_txt_assistant_deletenotice = 2131692525;

	public static final int me_txt_assistant_mine = 2131692526;

	public static final int me_txt_assistant_my = 2131692527;

	public static final int me_txt_assistant_nodata = 2131692528;

	public static final int me_txt_assistant_nottips = 2131692529;

	public static final int me_txt_assistant_provide = 2131692530;

	public static final int me_txt_assistant_tips = 2131692531;

	public static final int me_txt_avatar_custom = 2131692532;

	public static final int me_txt_avatar_official = 2131692533;

	public static final int me_txt_deleteaccount_tips = 2131692534;

	public static final int me_txt_eandt = 2131692535;

	public static final int me_txt_email_notreceived = 2131692536;

	public static final int me_txt_email_resend = 2131692537;

	public static final int me_txt_email_send = 2131692538;

	public static final int me_txt_email_unverified = 2131692539;

	public static final int me_txt_email_verified = 2131692540;

	public static final int me_txt_email_verified_changed = 2131692541;

	public static final int me_txt_email_verifying = 2131692542;

	public static final int me_txt_email_verifying_title = 2131692543;

	public static final int me_txt_enterpassword_tips = 2131692544;

	public static final int me_txt_idinvitecode = 2131692545;

	public static final int me_txt_myaccount = 2131692546;

	public static final int me_txt_mycoin = 2131692547;

	public static final int me_txt_myinvite = 2131692548;

	public static final int me_txt_notice = 2131692549;

	public static final int me_txt_tied_inquiring = 2131692550;

	public static final int me_txt_tied_nomore = 2131692551;

	public static final int me_txt_tied_noresult_2 = 2131692552;

	public static final int me_txt_tied_noresult_3 = 2131692553;

	public static final int me_txt_tied_noresult_tips = 2131692554;

	public static final int me_txt_tied_noresult_title = 2131692555;

	public static final int me_txt_tied_supportlist = 2131692556;

	public static final int me_txt_tiedgame_add = 2131692557;

	public static final int me_txt_tiedgame_appstore = 2131692558;

	public static final int me_txt_tiedgame_auth = 2131692559;

	public static final int me_txt_tiedgame_auth_1 = 2131692560;

	public static final int me_txt_tiedgame_blank = 2131692561;

	public static final int me_txt_tiedgame_blank2 = 2131692562;

	public static final int me_txt_tiedgame_changetheme = 2131692563;

	public static final int me_txt_tiedgame_enterpassword = 2131692564;

	public static final int me_txt_tiedgame_googleplay = 2131692565;

	public static final int me_txt_tiedgame_id = 2131692566;

	public static final int me_txt_tiedgame_list = 2131692567;

	public static final int me_txt_tiedgame_loading = 2131692568;

	public static final int me_txt_tiedgame_remove_title = 2131692569;

	public static final int me_txt_tiedgame_removetips = 2131692570;

	public static final int me_txt_tiedgame_removetips2 = 2131692571;

	public static final int me_txt_tiedgame_skip = 2131692572;

	public static final int me_txt_tiedgame_statefailed = 2131692573;

	public static final int me_txt_tiedgame_stateloading = 2131692574;

	public static final int me_txt_tiedgame_stateover = 2131692575;

	public static final int me_txt_tiedgame_tied = 2131692576;

	public static final int me_txt_tiedgame_tiedgame = 2131692577;

	public static final int me_txt_tiedgame_tips = 2131692578;

	public static final int me_txt_tiedgame_title = 2131692579;

	public static final int me_txt_tiedgame_version = 2131692580;

	public static final int me_txt_verifyapple = 2131692581;

	public static final int me_txt_verifyemailtips = 2131692582;

	public static final int me_txt_verifyemailtips2 = 2131692583;

	/**
	 * megabyte lacks the section-style prefix of its neighbours but still follows the same
	 * character order. "me_" sorts before "meg" because '_' (95) is below 'g' (103), and "meg"
	 * sorts before "mes" because 'g' is below 's'. That places it between me_txt_verifyemailtips2
	 * (2131692583) and message_add_btn_addcontacts (2131692585).
	 */
	public static final int megabyte = 2131692584;

	public static final int message_add_btn_addcontacts = 2131692585;

	public static final int message_birthday_txt_null = 2131692586;

	public static final int message_btn_findfriend = 2131692587;

	public static final int message_btn_findgrp = 2131692588;

	public static final int message_button_dice = 2131692589;

	public static final int message_chat_btn_addcontact = 2131692590;

	public static final int message_chat_btn_addcontactfail = 2131692591;

	public static final int message_chat_btn_addcontactnew = 2131692592;

	public static final int message_chat_btn_addcontactold = 2131692593;

	public static final int message_chat_btn_call = 2131692594;

	public static final int message_chat_btn_copy = 2131692595;

	public static final int message_chat_btn_delete = 2131692596;

	public static final int message_chat_btn_forward = 2131692597;

	public static final int message_chat_btn_magrevoke = 2131692598;

	public static final int message_chat_btn_mail = 2131692599;

	public static final int message_chat_btn_original = 2131692600;

	public static final int message_chat_btn_resend = 2131692601;

	public static final int message_chat_btn_scan_qr = 2131692602;

	public static final int message_chat_btn_tag = 2131692603;

	public static final int message_chat_btn_translate = 2131692604;

	public static final int message_chat_btn_txtoriginal = 2131692605;

	public static final int message_chat_btn_txttrans = 2131692606;

	public static final int message_chat_btn_web = 2131692607;

	public static final int message_chat_hint_receive1 = 2131692608;

	public static final int message_chat_hint_receive2 = 2131692609;

	public static final int message_chat_ms_waittrans = 2131692610;

	public static final int message_chat_msg_failtipsdata = 2131692611;

	public static final int message_chat_msg_failtipstime = 2131692612;

	public static final int message_chat_msg_failtipsversion1 = 2131692613;

	public static final int message_chat_msg_failtipsversion3 = 2131692614;

	public static final int message_chat_msg_otherrevoketips = 2131692615;

	public static final int message_chat_msg_selfrevoketips = 2131692616;

	public static final int message_chat_msg_transfai = 2131692617;

	public static final int message_chat_txt_wenet = 2131692618;

	public static final int message_chatsetting_txt_specialcare = 2131692619;

	public static final int message_collection_button_collect1 = 2131692620;

	public static final int message_collection_button_collect2 = 2131692621;

	public static final int message_collection_msg_collect2 = 2131692622;

	public static final int message_collection_msg_fail1;

	public static final int message_collection_msg_fail2;

	public static final int message_collection_msg_success = 2131692625;

	public static final int message_collection_msg_success2 = 2131692626;

	public static final int message_collection_txt_addlabeltip1 = 2131692627;

	public static final int message_group_msg_dissolve = 2131692628;

	public static final int message_group_msg_non = 2131692629;

	public static final int message_msg_networkerror = 2131692630;

	public static final int message_request_tobe_friend = 2131692631;

	public static final int message_team_msg_non = 2131692632;

	/**
	 * Sorting is case-sensitive. Upper-case 'N' (78) is below lower-case 'a' (97), so
	 * message_txt_NewContactsFriend (2131692633) comes ahead of message_txt_applyfriends
	 * (2131692634). Renaming a field to change only its case can therefore move it within the
	 * order.
	 */
	public static final int message_txt_NewContactsFriend = 2131692633;

	public static final int message_txt_applyfriends = 2131692634;

	public static final int message_txt_autopush1 = 2131692635;

	public static final int message_txt_autopush2 = 2131692636;

	public static final int message_txt_autopush3 = 2131692637;

	public static final int message_txt_autopush4 = 2131692638;

	public static final int message_txt_birthday = 2131692639;

	public static final int message_txt_dice = 2131692640;

	public static final int message_txt_dice_others = 2131692641;

	public static final int message_txt_findfriend_game = 2131692642;

	public static final int message_txt_findfriend_interest = 2131692643;

	public static final int message_txt_gif_save = 2131692644;

	public static final int message_txt_giftmsg = 2131692645;

	public static final int message_txt_groupmoments = 2131692646;

	public static final int message_txt_groupnotice = 2131692647;

	public static final int message_txt_grouprequest = 2131692648;

	public static final int message_txt_grouprequest_agree = 2131692649;

	public static final int message_txt_grouprequest_agree_m = 2131692650;

	public static final int message_txt_grouprequest_reject = 2131692651;

	public static final int message_txt_grouprequest_reject_m = 2131692652;

	public static final int message_txt_invite = 2131692653;

	public static final int message_txt_invitejoinguild = 2131692654;

	public static final int message_txt_namecard = 2131692655;

	public static final int message_txt_namecard_group = 2131692656;

	public static final int message_txt_notification = 2131692657;

	public static final int message_txt_null = 2131692658;

	public static final int message_txt_request = 2131692659;

	public static final int message_txt_requestjoinguild = 2131692660;

	public static final int message_txt_rggroupintro = 2131692661;

	public static final int message_txt_sendcard = 2131692662;

	public static final int message_txt_unread = 2131692663;

	public static final int message_txt_unread_divider = 2131692664;

	public static final int message_txt_unread_tip = 2131692665;

	public static final int message_txt_updating = 2131692666;

	public static final int message_txt_updatingfail = 2131692667;

	/**
	 * messagedetails_ entries follow every message_ entry because '_' (95) sorts below 'd' (100).
	 * Likewise "messages_" further down follows "messagedetails_" because 'd' is below 's'.
	 */
	public static final int messagedetails_more_txt_report = 2131692668;

	public static final int messagedetails_report_txt_btn = 2131692669;

	public static final int messagedetails_report_txt_marketing = 2131692670;

	public static final int messagedetails_report_txt_pornography = 2131692671;

	public static final int messagedetails_report_txt_reason = 2131692672;

	public static final int messagedetails_report_txt_rumour = 2131692673;

	public static final int messagedetails_report_txt_spam = 2131692674;

	public static final int messagedetails_report_txt_tort = 2131692675;

	public static final int messages_chat_hint_disable;

	public static final int messages_chat_hint_forbidden = 2131692677;

	public static final int messages_graphic_txt_viewmore = 2131692678;

	public static final int messages_groupchat_txt_temporary = 2131692679;

	public static final int messages_leave_txt_confirm1 = 2131692680;

	public static final int messages_leave_txt_confirm3 = 2131692681;

	public static final int messages_longpress_txt_label1 = 2131692682;

	public static final int messages_longpress_txt_label2 = 2131692683;

	public static final int messages_official_txt_welcome = 2131692684;

	public static final int messages_tagged_txt_chat = 2131692685;

	public static final int messages_txt_celebrity_failed = 2131692686;

	public static final int messages_txt_celebrity_rescind = 2131692687;

	public static final int messages_txt_chat_card = 2131692688;

	public static final int messages_txt_group_invite = 2131692689;

	public static final int messages_txt_group_join = 2131692690;

	public static final int messages_txt_group_transfer = 2131692691;

	public static final int messages_txt_groupchat_card = 2131692692;

	public static final int messages_txt_groupchat_disturb = 2131692693;

	public static final int messages_txt_groupchat_newchat = 2131692694;

	public static final int messages_txt_groupchat_notice = 2131692695;

	public static final int messages_txt_groupchat_videocall = 2131692696;

	public static final int messages_txt_groupchat_voicecall = 2131692697;

	public static final int mm_err_chatroom_forbid_pupil;

	public static final int mm_err_forbid_chatuser;

	public static final int mm_err_forbid_create_chatroom;

	public static final int mm_err_forbid_join_chatroom;

	public static final int mm_err_nouser;

	public static final int mm_err_p2p_blacklist;

	public static final int mm_err_p2p_need_verify_user;

	/**
	 * Names are case-sensitive Java identifiers and must be referenced exactly as written here,
	 * including spellings such as "sucess" and "offical" further down. Correcting a spelling
	 * renames the constant, so every reference to it has to change along with it.
	 */
	public static final int moment_comment_btn_viewmoment = 2131692706;

	public static final int moment_comment_date_now = 2131692707;

	public static final int moment_comment_length_error = 2131692708;

	public static final int moment_comment_msg_deleteconfirm = 2131692709;

	public static final int moment_comment_msg_firstguide = 2131692710;

	public static final int moment_comment_reply_del_translate_delete = 2131692711;

	public static final int moment_comment_reply_del_translate_reply = 2131692712;

	public static final int moment_comment_reply_del_translate_translate = 2131692713;

	public static final int moment_comment_reply_translate_reply = 2131692714;

	public static final int moment_comment_reply_translate_translate = 2131692715;

	public static final int moment_comments_delete_txt;

	public static final int moment_copy_cancel_copy = 2131692717;

	public static final int moment_copy_translate_cancel_copy = 2131692718;

	public static final int moment_copy_translate_cancel_translate = 2131692719;

	public static final int moment_del_delete = 2131692720;

	public static final int moment_moments_delete_txt;

	public static final int moment_not_exist = 2131692722;

	public static final int moment_reply = 2131692723;

	public static final int moment_resend_del_delete = 2131692724;

	public static final int moment_top_photo_txt = 2131692725;

	public static final int moments_activity_participation_comments_txt = 2131692726;

	public static final int moments_activity_participation_like_txt = 2131692727;

	public static final int moments_best_txt_cancel = 2131692728;

	public static final int moments_best_txt_succ = 2131692729;

	public static final int moments_clicklist_txt_msg = 2131692730;

	public static final int moments_comment_txt_repeat = 2131692731;

	public static final int moments_comments_empty_tips1_txt = 2131692732;

	public static final int moments_comments_empty_tips2_txt = 2131692733;

	public static final int moments_comments_empty_tips3_txt = 2131692734;

	public static final int moments_comments_empty_tips_txt = 2131692735;

	public static final int moments_comments_reply = 2131692736;

	public static final int moments_details_all_txt = 2131692737;

	public static final int moments_dissolutiongroup_txt_msg;

	public static final int moments_edit_txt_guide = 2131692739;

	public static final int moments_friend_null_one3_txt = 2131692740;

	public static final int moments_friend_null_one4_txt = 2131692741;

	public static final int moments_friends_txt_posts = 2131692742;

	public static final int moments_group_hint_stick = 2131692743;

	public static final int moments_group_txt_best = 2131692744;

	public static final int moments_group_txt_filter1 = 2131692745;

	public static final int moments_group_txt_filter2 = 2131692746;

	public static final int moments_group_txt_filter3 = 2131692747;

	public static final int moments_group_txt_stick = 2131692748;

	public static final int moments_groupchat_txt_postnotice = 2131692749;

	public static final int moments_groupposts_txt_title = 2131692750;

	public static final int moments_import_vk_failure_txt;

	public static final int moments_likelist_txt_nolike = 2131692752;

	public static final int moments_likelist_txt_title = 2131692753;

	public static final int moments_link_copy_txt = 2131692754;

	public static final int moments_link_input_failure_txt = 2131692755;

	public static final int moments_link_input_txt = 2131692756;

	public static final int moments_livepost_txt_oldversion = 2131692757;

	public static final int moments_location_failure_txt = 2131692758;

	public static final int moments_location_open_txt = 2131692759;

	public static final int moments_nodata_txt_interactions = 2131692760;

	public static final int moments_nogroup_txt_interactions = 2131692761;

	public static final int moments_nogroup_txt_post = 2131692762;

	public static final int moments_nogroup_txt_textlink = 2131692763;

	public static final int moments_notgroupmember_txt_msg;

	public static final int moments_post_failure1_btn = 2131692765;

	public static final int moments_post_failure2 = 2131692766;

	public static final int moments_post_failure_txt = 2131692767;

	public static final int moments_post_friend_txt = 2131692768;

	public static final int moments_releaserange_txt_interactions = 2131692769;

	public static final int moments_releaserange_txt_titlebar = 2131692770;

	public static final int moments_selectgroup_txt_titlebar = 2131692771;

	public static final int moments_selectvideo_msg_fail = 2131692772;

	public static final int moments_selectvideo_msg_fail2 = 2131692773;

	public static final int moments_selectvideo_offcapacity_msg = 2131692774;

	public static final int moments_selectvideo_overlimit_msg = 2131692775;

	public static final int moments_selectvideo_wrongformat_msg = 2131692776;

	public static final int moments_share_to_link_ok = 2131692777;

	public static final int moments_stick_txt_cancel = 2131692778;

	public static final int moments_stick_txt_succ = 2131692779;

	public static final int moments_tag_txt_custom = 2131692780;

	public static final int moments_tag_txt_five = 2131692781;

	public static final int moments_tag_txt_games = 2131692782;

	public static final int moments_tag_txt_search = 2131692783;

	public static final int moments_txt_at_me = 2131692784;

	public static final int moments_txt_comment_me = 2131692785;

	public static final int moments_txt_like_me = 2131692786;

	public static final int moments_txt_reply_sucess = 2131692787;

	public static final int moments_txt_rewards_me = 2131692788;

	public static final int moments_txt_shareimage = 2131692789;

	public static final int moments_txt_sharevideo = 2131692790;

	public static final int moments_videopost_hint_transcodingfailed = 2131692791;

	public static final int moments_videopost_txt_oldversion = 2131692792;

	public static final int moments_videopost_txt_url = 2131692793;

	public static final int moments_watchvideo_nowifi_msg = 2131692794;

	public static final int moments_writedynamic_edt_hint = 2131692795;

	public static final int moments_writepost_txt_video = 2131692796;

	public static final int moments_writepost_txt_videosize = 2131692797;

	/**
	 * more_btn_myQRcode and more_btn_scanQRcode mix upper and lower case inside the name. Their
	 * places still follow character codes: "myQRcode" sorts after "account" ('m' over 'a'), and
	 * "scanQRcode" sorts after "myQRcode" ('s' over 'm').
	 */
	public static final int more_btn_account = 2131692798;

	public static final int more_btn_myQRcode = 2131692799;

	public static final int more_btn_scanQRcode = 2131692800;

	public static final int more_btn_setting = 2131692801;

	public static final int more_btn_mivarex = 2131692802;

	public static final int more_feedback_txt_all = 2131692803;

	public static final int more_feedback_txt_logs = 2131692804;

	public static final int more_feedback_txt_null = 2131692805;

	public static final int more_feedback_txt_screenshot = 2131692806;

	public static final int more_feedback_txt_screenshot_max = 2131692807;

	public static final int more_setting_btn_cache = 2131692808;

	public static final int more_setting_cache_txt_autoclear = 2131692809;

	public static final int more_setting_cache_txt_clearing = 2131692810;

	public static final int more_setting_cache_txt_suc = 2131692811;

	public static final int more_setting_msg_need_set_password = 2131692812;

	public static final int more_setting_txt_cache = 2131692813;

	public static final int more_setting_txt_set_password = 2131692814;

	public static final int more_social_msg_share_cancel = 2131692815;

	public static final int more_social_msg_share_fail = 2131692816;

	public static final int more_social_msg_share_success = 2131692817;

	public static final int more_txt_QRcode_save = 2131692818;

	public static final int more_txt_enteragain = 2131692819;

	public static final int more_txt_enteragainerr = 2131692820;

	public static final int more_txt_forget_emailerr = 2131692821;

	public static final int more_txt_forget_verifydetail = 2131692822;

	public static final int more_txt_forget_verifydetail_1 = 2131692823;

	public static final int more_txt_forget_verifydetail_2 = 2131692824;

	public static final int more_txt_forget_verifydetail_3 = 2131692825;

	public static final int more_txt_forget_waittime1 = 2131692826;

	public static final int more_txt_forget_waittime2 = 2131692827;

	public static final int more_txt_myQRcode_intro = 2131692828;

	public static final int more_txt_passwordemail = 2131692829;

	public static final int more_txt_passwordemail_title = 2131692830;

	public static final int more_txt_saveQRcode = 2131692831;

	public static final int more_txt_update = 2131692832;

	public static final int more_txt_update_detail = 2131692833;

	/**
	 * msgCenter_ entries come before msg_ entries because upper-case 'C' (67) is below '_' (95).
	 * So msgCenter_txt_AddFriend_Request_1 is 2131692834, while the first msg_ field with a value,
	 * msg_andnotice_txt_quickfuntips, is 2131692837.
	 */
	public static final int msgCenter_txt_AddFriend_Request_1 = 2131692834;

	public static final int msgCenter_txt_AddFriend_Succ = 2131692835;

	public static final int msg_account_forbidden_no_name;

	public static final int msg_andnotice_txt_quickfuntips = 2131692837;

	public static final int msg_iosnotice_txt_dontdisturbtips = 2131692838;

	public static final int msg_iosnotice_txt_quickfuntips = 2131692839;

	public static final int msg_iosnotice_txt_settedtips = 2131692840;

	public static final int msg_login_waiting = 2131692841;

	public static final int msg_notice_txt_turnofftips = 2131692842;

	public static final int msg_notice_txt_turnontips = 2131692843;

	public static final int msg_operated_succ = 2131692844;

	public static final int msg_operating = 2131692845;

	public static final int msg_sdcard_no_space;

	public static final int msg_search_txt_group = 2131692847;

	public static final int msg_search_txt_offical = 2131692848;

	public static final int msg_search_txt_user = 2131692849;

	public static final int msg_suggessreport = 2131692850;

	public static final int msg_txt_modifyemail = 2131692851;

	public static final int msg_txt_searchall = 2131692852;

	public static final int msg_txt_searchfriend = 2131692853;

	public static final int msg_txt_searchgamegroup = 2131692854;

	public static final int msg_txt_searchgroup = 2131692855;

	public static final int msg_txt_searchlog = 2131692856;

	public static final int msg_txt_searchmore = 2131692857;

	public static final int msg_txt_searchnet = 2131692858;

	public static final int msg_txt_searchoffical = 2131692859;

	public static final int msg_txt_searchresult = 2131692860;

	public static final int msg_txt_succ = 2131692861;

	/**
	 * Last constant of the shown range. Its value, 2131692862, is 358 above the first field,
	 * 2131692504, because each step in the ordered list adds one.
	 */
	public static final int msg_txt_unread = 2131692862;

}
