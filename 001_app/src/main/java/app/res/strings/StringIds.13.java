package app.res.strings;

/**
 * Holds int ids of string resources, not the text itself. Each id must be resolved through the
 * string lookup before it can be shown, so comparing or logging these ints never yields the
 * message.
 */
public final class StringIds {

	/**
	 * These fields are constant variables, so the compiler inlines their values into every class
	 * that reads them. Changing a number here has no effect on already compiled callers until they
	 * are rebuilt too.
	 */
	public static final int announcement_network_txt = 2131689787;
	public static final int app_update_btn_now = 2131689796;
	/**
	 * The values are not contiguous: 2131689806 is followed by 2131689808. Never derive one id
	 * from another by adding an offset.
	 */
	public static final int blacklist_err_group = 2131689804;
	public static final int blacklist_err_user = 2131689805;
	/**
	 * blacklist_err_user2 is a separate id from blacklist_err_user (2131689806 vs 2131689805). It
	 * is not an alias, so choosing one over the other shows a different string.
	 */
	public static final int blacklist_err_user2 = 2131689806;
	public static final int btn_cancel = 2131689808;
	public static final int btn_ok = 2131689811;
	public static final int chat_err_img_format = 2131689896;
	public static final int chat_txt_accessright_camera = 2131689970;
	public static final int chat_txt_accessright_sdcard = 2131689972;
	public static final int chat_txt_forbidden = 2131689977;
	public static final int chat_video_txt_outstrip = 2131689993;
	public static final int chatroom_disablesendmsg_ontxt = 2131690102;
	public static final int chatroom_existroom_txt = 2131690107;
	public static final int chatroom_inchat_deletemsgtxt = 2131690117;
	public static final int chatroom_rckeywords = 2131690150;
	public static final int chatroom_setting_msg_pwd_error = 2131690156;
	public static final int chatroom_shareforbid = 2131690158;
	public static final int chatroom_txt_mutedtips = 2131690198;
	public static final int chatroom_txt_unentertips = 2131690209;
	public static final int chatroom_visterlogo_toast = 2131690223;
	public static final int chatroom_vistorblock_txt = 2131690224;
	public static final int common_txt_neterror = 2131690323;
	public static final int common_txt_serviceerror = 2131690328;
	public static final int custom_listview_txt_nomore = 2131690400;
	public static final int dlg_title_notice = 2131690471;
	public static final int dynamic_all_images = 2131690475;
	public static final int err_gif_too_large = 2131690501;
	public static final int err_txt_access_denied = 2131690504;
	public static final int err_txt_add_self = 2131690505;
	public static final int err_txt_arg = 2131690506;
	public static final int err_txt_auth_fail = 2131690507;
	public static final int err_txt_blacklist = 2131690508;
	public static final int err_txt_cdn_upload = 2131690510;
	/**
	 * err_txt_chatroom_closed (2131690511) and err_txt_chatroomclosed (2131690513) are two
	 * distinct ids despite near-identical names. Pick by name exactly as written.
	 */
	public static final int err_txt_chatroom_closed = 2131690511;
	public static final int err_txt_chatroom_notexist = 2131690512;
	public static final int err_txt_chatroomclosed = 2131690513;
	public static final int err_txt_chatroomcount_createlimit = 2131690514;
	public static final int err_txt_chatroomcount_mylimit = 2131690515;
	public static final int err_txt_chatroomcount_otherlimit = 2131690516;
	public static final int err_txt_chatroomleft = 2131690517;
	public static final int err_txt_chatroomname_format = 2131690519;
	public static final int err_txt_connect_server_fail = 2131690520;
	public static final int err_txt_contactcount_mylimit = 2131690521;
	public static final int err_txt_contactcount_otherlimit = 2131690522;
	public static final int err_txt_email_notexist = 2131690524;
	public static final int err_txt_emailexist = 2131690525;
	public static final int err_txt_emoji_send = 2131690526;
	public static final int err_txt_fb_bind_already = 2131690527;
	public static final int err_txt_fb_token_invalid = 2131690528;
	public static final int err_txt_gag = 2131690529;
	/**
	 * The numbered variants err_txt_gif01 and err_txt_gif02 are independent entries, one apart in
	 * value. Neither is computed from the other.
	 */
	public static final int err_txt_gif01 = 2131690530;
	public static final int err_txt_gif02 = 2131690531;
	public static final int err_txt_gif_success = 2131690532;
	public static final int err_txt_is_chatroom_contact = 2131690534;
	public static final int err_txt_is_not_owner = 2131690535;
	public static final int err_txt_lbsfind_maxtake = 2131690536;
	public static final int err_txt_member_blacklist = 2131690537;
	public static final int err_txt_member_blacklist_more = 2131690538;
	public static final int err_txt_member_blacklist_one = 2131690539;
	public static final int err_txt_member_blacklist_two = 2131690540;
	public static final int err_txt_member_is_admin = 2131690541;
	public static final int err_txt_member_is_member_more = 2131690542;
	public static final int err_txt_member_is_member_one = 2131690543;
	public static final int err_txt_member_is_member_two = 2131690544;
	public static final int err_txt_member_is_not_admin = 2131690545;
	public static final int err_txt_member_needverifyuser = 2131690546;
	public static final int err_txt_member_needverifyuser_more = 2131690547;
	public static final int err_txt_member_needverifyuser_one = 2131690548;
	public static final int err_txt_member_needverifyuser_two = 2131690549;
	public static final int err_txt_member_not_member = 2131690550;
	public static final int err_txt_member_nouser = 2131690551;
	public static final int err_txt_member_toomuch = 2131690552;
	public static final int err_txt_member_usernameinvalid = 2131690553;
	public static final int err_txt_msg_send_self = 2131690555;
	public static final int err_txt_need_verify = 2131690557;
	public static final int err_txt_need_verify_user = 2131690558;
	public static final int err_txt_no_hdheadimg = 2131690560;
	public static final int err_txt_not_qualified_chatroom_member_not_adult = 2131690561;
	public static final int err_txt_not_qualified_chatroom_member_not_children = 2131690562;
	public static final int err_txt_notchatroomcontact = 2131690563;
	public static final int err_txt_notfind_lbsmatch = 2131690564;
	public static final int err_txt_nouser = 2131690565;
	public static final int err_txt_password = 2131690566;
	public static final int err_txt_pwd_exist = 2131690567;
	public static final int err_txt_readonly = 2131690568;
	public static final int err_txt_sendmsg = 2131690569;
	public static final int err_txt_sns_client_id_exist = 2131690571;
	public static final int err_txt_sns_comment_have_like = 2131690572;
	public static final int err_txt_sns_comment_id_error = 2131690573;
	public static final int err_txt_sns_comment_not_allow = 2131690574;
	public static final int err_txt_sns_is_all = 2131690576;
	public static final int err_txt_sns_privacy = 2131690578;
	public static final int err_txt_sys = 2131690579;
	public static final int err_txt_sys_account = 2131690580;
	public static final int err_txt_system_account = 2131690581;
	public static final int err_txt_ticket_notexist = 2131690582;
	public static final int err_txt_ticket_notmatch = 2131690583;
	public static final int err_txt_userexist = 2131690584;
	public static final int err_txt_username_hadmod = 2131690585;
	public static final int err_txt_verifycode_bad_number = 2131690586;
	public static final int err_txt_verifycode_busy = 2131690587;
	public static final int err_txt_verifycode_notexist = 2131690588;
	public static final int err_txt_verifycode_timeout = 2131690589;
	public static final int err_txt_verifycode_unknown_err = 2131690590;
	public static final int err_txt_verifycode_unmatch = 2131690591;
	public static final int err_txt_videocorrupted = 2131690592;
	/**
	 * The jump from 2131690592 to 2131694010 is taken up by the ids assigned in the static block
	 * below. Together the two sets keep one ascending sequence by name.
	 */
	public static final int vip_profile_txt_email = 2131694010;
	public static final int vip_profile_txt_familyname = 2131694011;
	public static final int vip_profile_txt_fullname = 2131694012;
	public static final int vip_profile_txt_game = 2131694013;
	public static final int vip_profile_txt_gamenickname = 2131694014;
	public static final int vip_profile_txt_group = 2131694015;
	public static final int vip_profile_txt_iggid = 2131694016;
	public static final int vip_profile_txt_location = 2131694017;
	public static final int vip_profile_txt_mobilephone = 2131694018;
	public static final int vip_profile_txt_name = 2131694019;
	public static final int vip_profile_txt_postcode = 2131694020;
	public static final int vip_profile_txt_state = 2131694021;
	public static final int vip_profile_txt_street = 2131694022;
	public static final int vip_profile_txt_title = 2131694023;
	public static final int vip_profile_txt_wgid = 2131694024;
	public static final int web_group_id = 2131694025;
	public static final int web_group_link = 2131694026;
	public static final int web_group_txt_about = 2131694027;
	public static final int web_group_txt_admin = 2131694028;
	public static final int web_group_txt_copied = 2131694029;
	public static final int web_group_txt_created = 2131694030;
	public static final int web_group_txt_days = 2131694031;
	public static final int web_group_txt_download = 2131694032;
	public static final int web_group_txt_member = 2131694033;
	public static final int web_group_txt_membertips = 2131694034;
	public static final int web_group_txt_mod = 2131694035;
	public static final int web_group_txt_more = 2131694036;
	public static final int web_group_txt_more_no = 2131694037;
	public static final int web_group_txt_more_tips = 2131694038;
	public static final int web_group_txt_more_yes = 2131694039;
	public static final int web_group_txt_number = 2131694040;
	public static final int web_group_txt_qrcode = 2131694041;
	public static final int web_group_url_download = 2131694042;
	public static final int weg_d7_txt_login1 = 2131694043;
	public static final int weg_d7_txt_login2 = 2131694044;
	public static final int weg_d7_txt_login3 = 2131694045;
	public static final int weg_d7_txt_login4 = 2131694046;
	public static final int weg_d7_txt_login4_intro = 2131694047;
	public static final int weg_d7_txt_login5 = 2131694048;
	public static final int weg_d7_txt_login7_intro = 2131694049;
	public static final int weg_login_btn_d7 = 2131694050;
	public static final int weg_login_title_everyday = 2131694051;
	public static final int weg_login_txt_d1 = 2131694052;
	public static final int weg_login_txt_d3 = 2131694053;
	public static final int weg_login_txt_d5 = 2131694054;
	public static final int weg_login_txt_d7 = 2131694055;
	public static final int weg_login_txt_everyday = 2131694056;
	public static final int weg_pop_txt_d3 = 2131694057;
	public static final int weg_pop_txt_d7 = 2131694058;
	public static final int weg_receive_btn_ok = 2131694059;
	public static final int weg_receive_txt_succ = 2131694060;
	public static final int pelvobex_guide1 = 2131694061;
	public static final int pelvobex_guide1_content = 2131694062;
	public static final int pelvobex_guide2 = 2131694063;
	public static final int pelvobex_guide2_content = 2131694064;
	public static final int pelvobex_guide3 = 2131694065;
	public static final int pelvobex_guide3_content = 2131694066;
	public static final int welive_setting_txt_editlivenotice = 2131694067;
	public static final int welive_setting_txt_livenotice = 2131694068;
	public static final int welive_setting_txt_pleaseinputnotice = 2131694069;
	public static final int welivetool_txt_back = 2131694070;
	public static final int wenet_abel_txt_commend = 2131694071;
	public static final int wenet_abel_txt_recently = 2131694072;
	public static final int wenet_all_txt_non = 2131694073;
	public static final int wenet_btn_good = 2131694074;
	public static final int wenet_btn_rewards = 2131694075;
	public static final int wenet_choose_txt_games1 = 2131694076;
	public static final int wenet_choose_txt_games2 = 2131694077;
	public static final int wenet_choose_txt_groups = 2131694078;
	public static final int wenet_comment_txt_forward = 2131694079;
	public static final int wenet_comment_txt_forward1 = 2131694080;
	public static final int wenet_forward_msg_defalut = 2131694081;
	public static final int wenet_forward_txt_defalut = 2131694082;
	public static final int wenet_forward_txt_defalut1 = 2131694083;
	public static final int wenet_label_txt_delete = 2131694084;
	public static final int wenet_mention_msg_fifteen = 2131694085;
	public static final int wenet_mention_txt_contacts = 2131694086;
	public static final int wenet_mention_txt_relay = 2131694087;
	public static final int wenet_more_txt_comment = 2131694088;
	public static final int wenet_new_txt_notify = 2131694089;
	public static final int wenet_optional_txt_title = 2131694090;
	public static final int wenet_post_txt_entered = 2131694091;
	public static final int wenet_reward_txt_comment = 2131694092;
	public static final int wenet_rewards_btn_earn = 2131694093;
	public static final int wenet_rewards_txt_four = 2131694094;
	public static final int wenet_rewards_txt_function = 2131694095;
	public static final int wenet_rewards_txt_own = 2131694096;
	public static final int wenet_rewards_txt_owner = 2131694097;
	public static final int wenet_rewards_txt_points = 2131694098;
	public static final int wenet_rewards_txt_title = 2131694099;
	public static final int wenet_uncheck_txt_games = 2131694100;
	public static final int wg_collection_button_cancelcollect = 2131694101;
	public static final int wg_cs_account_button_feedback = 2131694102;
	public static final int wg_cs_account_endtips = 2131694103;
	public static final int wg_cs_account_msg_autoreply = 2131694104;
	public static final int wg_cs_account_name = 2131694105;
	public static final int wg_deeplink_txt_end = 2131694106;
	public static final int wg_h5_txt_arewatching = 2131694107;
	public static final int wg_h5_txt_liveshutdown = 2131694108;
	public static final int wg_h5_txt_systemtoolow = 2131694109;
	public static final int wg_h5_txt_watchcontinue = 2131694110;
	public static final int wg_recommend_txt_followerupdate = 2131694111;
	public static final int wg_recommend_txt_gofollower = 2131694112;
	public static final int wg_susball_bc_txt_defaultname = 2131694113;
	public static final int wg_susball_bc_txt_failtips = 2131694114;
	public static final int wg_susball_concall_txt_cnmictips = 2131694115;
	public static final int wg_susball_concall_txt_gamegroup = 2131694116;
	public static final int wg_susball_concall_txt_grouptips = 2131694117;
	public static final int wg_susball_concall_txt_lastused = 2131694118;
	public static final int wg_susball_concall_txt_quitconcalltips = 2131694119;
	public static final int wg_susball_concall_txt_selected = 2131694120;
	public static final int wg_susball_screencast_txt_savedtips = 2131694121;
	public static final int wg_susball_screenshots_txt_completed = 2131694122;
	public static final int wg_susball_set_txt_gosettips = 2131694123;
	public static final int wg_susball_siren_txt_grouptips = 2131694124;
	public static final int wgnotice_msg_namereset = 2131694125;
	public static final int wgnotice_msg_photoreset = 2131694126;
	/**
	 * whatsnew_url and the two gid variants are ids of strings that hold the addresses, not
	 * addresses themselves. The text is obtained only by lookup.
	 */
	public static final int whatsnew_url = 2131694127;
	public static final int whatsnew_url_gid_android = 2131694128;
	public static final int whatsnew_url_gid_ios = 2131694129;
	public static final int widget_warchannel_txt_channelnotice = 2131694130;
	public static final int widget_warchannel_txt_connecttips = 2131694131;
	public static final int youtube_friends = 2131694132;
	public static final int youtube_gfwcauseerro = 2131694133;

	static {
		// The names assigned here get their values when the class initializes, not from constant
		// initializers. They are therefore not compile-time constants. They cannot serve as switch
		// case labels, and callers read the current field value rather than an inlined copy.
		error_post_stop_ban_txt = 2131690595;
		error_unified_server_txt = 2131690596;
		failed_to_send_message = 2131690605;
		faqcommunity_err_cantdelete = 2131690615;
		faqcommunity_err_deleted = 2131690616;
		// faqcommunity_err_deleted2 is its own id (2131690617), one above
		// faqcommunity_err_deleted. It is not a formatted form of it.
		faqcommunity_err_deleted2 = 2131690617;
		faqcommunity_err_points = 2131690619;
		faqcommunity_err_setbest = 2131690620;
		group_activity_edit_cannotmodify = 2131691064;
		// group_activity_msg_cancelregister_fai2 (2131691077) and
		// group_activity_msg_cancelregister_fail (2131691078) are distinct ids. Use the exact name
		// for the message wanted.
		group_activity_msg_cancelregister_fai2 = 2131691077;
		group_activity_msg_cancelregister_fail = 2131691078;
		group_activity_msg_cannotcancel = 2131691081;
		group_activity_msg_cannottempgroup = 2131691082;
		group_activity_msg_registerfail1 = 2131691088;
		group_activity_msg_registerfail2 = 2131691089;
		group_activity_msg_remindtimeerror = 2131691091;
		group_activity_txt_userfull = 2131691157;
		group_chat_txt_waralarmlimit = 2131691169;
		group_chat_warfire_txt_alarmed = 2131691192;
		group_chat_warfire_txt_repeattips = 2131691200;
		group_function_txt_activitymsg11 = 2131691261;
		group_profile_gcard_txt_manatfulltips = 2131691449;
		group_signin_msg_notallow = 2131691546;
		group_txt_delete_sys2 = 2131691561;
		groupchat_sspeakers_txt_norighttips = 2131691685;
		groupchat_sspeakers_txt_untips = 2131691689;
		igg_app_name_link = 2131691872;
		lc_email_txt_lack = 2131691885;
		live_scene_txt_videodelete = 2131692151;
		login_man_force_close = 2131692224;
		mberr_too_many_rcpts = 2131692283;
		me_err_tiedgame_repeatid = 2131692318;
		me_err_tiedgame_timeout = 2131692321;
		me_invite_txt_obovertips = 2131692392;
		me_invite_txt_unbindgame = 2131692396;
		me_invite_txt_unverifyemail = 2131692397;
		message_collection_msg_fail1 = 2131692623;
		message_collection_msg_fail2 = 2131692624;
		messages_chat_hint_disable = 2131692676;
		mm_err_chatroom_forbid_pupil = 2131692699;
		mm_err_forbid_chatuser = 2131692700;
		mm_err_forbid_create_chatroom = 2131692701;
		mm_err_forbid_join_chatroom = 2131692702;
		mm_err_nouser = 2131692703;
		mm_err_p2p_blacklist = 2131692704;
		mm_err_p2p_need_verify_user = 2131692705;
		moment_comments_delete_txt = 2131692716;
		moment_moments_delete_txt = 2131692721;
		moments_dissolutiongroup_txt_msg = 2131692738;
		moments_import_vk_failure_txt = 2131692751;
		moments_notgroupmember_txt_msg = 2131692764;
		msg_account_forbidden_no_name = 2131692836;
		msg_sdcard_no_space = 2131692846;
		myprofile_game_txt_reupdatetips = 2131693033;
		news_err_deleted = 2131693067;
		// news_err_deleted, news_err_deleted2 and news_err_deleted3 run 2131693067 to 2131693069.
		// They are three separate strings, not one string with a count.
		news_err_deleted2 = 2131693068;
		news_err_deleted3 = 2131693069;
		nickname_edit_txt_limit3 = 2131693101;
		photo_msg_save_fail = 2131693143;
		photo_msg_save_success = 2131693144;
		photo_txt_save = 2131693147;
		profile_age_txt_overchange = 2131693233;
		profile_txt_err_pintop = 2131693286;
		recent_chat_msg_emoji = 2131693353;
		regist_txt_error_email = 2131693391;
		sdcard = 2131693500;
		secretchat_txt_version_low = 2131693546;
		// service_mail_address is the id of a string resource. Like the other fields, it holds an
		// int, and the address text is available only after lookup.
		service_mail_address = 2131693552;
		store_err_lackscore = 2131693764;
		store_txt_ipmac_tips = 2131693802;
		vip_chat_msg_lower = 2131693982;
	}
}
