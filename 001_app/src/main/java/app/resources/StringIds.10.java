package app.resources;

// String resource IDs for the mycard, mynews, myprofile, nearby, net, news, photo, picture,
// points, post, profile, publichomepage, push, qrcode, rateapp and recent chat screens.
public final class StringIds {

	/**
	 * The mycard block is contiguous. It runs from 0x7f0f0da4 to 0x7f0f0dd1, which is 0x2d (45)
	 * apart, giving 46 constants and no spare value between any two of them. A new name sorted
	 * into this block cannot take an ID between its neighbours.
	 */
	public static final int mycard_txt_cardall = 0x7f0f0da4;
	public static final int mycard_txt_cardowned = 0x7f0f0da5;
	public static final int mycard_txt_changelocation = 0x7f0f0da6;
	public static final int mycard_txt_collectall_1 = 0x7f0f0da7;
	public static final int mycard_txt_collectall_2 = 0x7f0f0da8;
	public static final int mycard_txt_combine_chip = 0x7f0f0da9;
	public static final int mycard_txt_combine_d = 0x7f0f0daa;
	public static final int mycard_txt_frame1 = 0x7f0f0dab;
	public static final int mycard_txt_framenone = 0x7f0f0dac;
	public static final int mycard_txt_location = 0x7f0f0dad;
	public static final int mycard_txt_location_detail = 0x7f0f0dae;
	public static final int mycard_txt_location_detail1 = 0x7f0f0daf;
	public static final int mycard_txt_location_email = 0x7f0f0db0;
	public static final int mycard_txt_location_email1 = 0x7f0f0db1;
	public static final int mycard_txt_location_name = 0x7f0f0db2;
	public static final int mycard_txt_location_name1 = 0x7f0f0db3;
	public static final int mycard_txt_location_phone = 0x7f0f0db4;
	public static final int mycard_txt_location_phone1 = 0x7f0f0db5;
	public static final int mycard_txt_location_postcode = 0x7f0f0db6;
	public static final int mycard_txt_location_remark = 0x7f0f0db7;
	public static final int mycard_txt_location_remark1 = 0x7f0f0db8;
	public static final int mycard_txt_location_tips = 0x7f0f0db9;
	public static final int mycard_txt_location_tips1 = 0x7f0f0dba;
	public static final int mycard_txt_lock = 0x7f0f0dbb;
	public static final int mycard_txt_luckydraw_b = 0x7f0f0dbc;
	public static final int mycard_txt_luckydraw_c = 0x7f0f0dbd;
	public static final int mycard_txt_luckydraw_d = 0x7f0f0dbe;
	public static final int mycard_txt_luckydraw_g = 0x7f0f0dbf;
	public static final int mycard_txt_luckydraw_title = 0x7f0f0dc0;
	public static final int mycard_txt_nexttime = 0x7f0f0dc1;
	public static final int mycard_txt_none = 0x7f0f0dc2;
	public static final int mycard_txt_nonefriend = 0x7f0f0dc3;
	public static final int mycard_txt_ranking = 0x7f0f0dc4;
	public static final int mycard_txt_ranking_collected1 = 0x7f0f0dc5;
	public static final int mycard_txt_ranking_collected2 = 0x7f0f0dc6;
	public static final int mycard_txt_rarity1 = 0x7f0f0dc7;
	public static final int mycard_txt_rarity2 = 0x7f0f0dc8;
	public static final int mycard_txt_rarity3 = 0x7f0f0dc9;
	public static final int mycard_txt_rarity4 = 0x7f0f0dca;
	public static final int mycard_txt_record = 0x7f0f0dcb;
	public static final int mycard_txt_record2 = 0x7f0f0dcc;
	public static final int mycard_txt_state = 0x7f0f0dcd;
	public static final int mycard_txt_state_n = 0x7f0f0dce;
	public static final int mycard_txt_submitfinish = 0x7f0f0dcf;
	public static final int mycard_txt_timelimit = 0x7f0f0dd0;
	public static final int mycard_txt_timelimit_1 = 0x7f0f0dd1;

	/**
	 * The mycard block ends at 0x7f0f0dd1, and this line continues at 0x7f0f0dd2. Neighbouring
	 * groups can share a run of IDs with no break at the group boundary.
	 */
	public static final int mynews_comment_empty = 0x7f0f0dd2;
	public static final int mynews_comment_groupcomment = 0x7f0f0dd3;
	public static final int mynews_comment_groupposts = 0x7f0f0dd4;
	public static final int mynews_comment_myquestion = 0x7f0f0dd5;
	public static final int mynews_comment_newmsg = 0x7f0f0dd6;

	public static final int mypage_followpush = 0x7f0f0dd7;

	public static final int mypoints_msg_addpoints = 0x7f0f0dd8;
	public static final int mypoints_rewards_txt_deduct = 0x7f0f0dd9;
	public static final int mypoints_rewards_txt_gain = 0x7f0f0dda;
	public static final int mypoints_signin_txt_rule = 0x7f0f0ddb;

	public static final int myprofile_game_btn_modification = 0x7f0f0ddc;
	public static final int myprofile_game_btn_update = 0x7f0f0ddd;
	public static final int myprofile_game_title_gameinfo = 0x7f0f0dde;
	public static final int myprofile_game_txt_albibind = 0x7f0f0ddf;
	public static final int myprofile_game_txt_aldelete = 0x7f0f0de0;
	public static final int myprofile_game_txt_alupdatetips = 0x7f0f0de1;
	public static final int myprofile_game_txt_bingtips = 0x7f0f0de2;
	public static final int myprofile_game_txt_datafromgame = 0x7f0f0de3;
	public static final int myprofile_game_txt_datafromuser = 0x7f0f0de4;
	public static final int myprofile_game_txt_deletetips = 0x7f0f0de5;
	public static final int myprofile_game_txt_editgameinfo = 0x7f0f0de6;
	public static final int myprofile_game_txt_ginfotips = 0x7f0f0de7;
	public static final int myprofile_game_txt_inputtips = 0x7f0f0de8;
	public static final int myprofile_game_txt_reupdatetips = 0x7f0f0de9;
	public static final int myprofile_game_txt_screenshot = 0x7f0f0dea;
	public static final int myprofile_game_txt_unupdate = 0x7f0f0deb;
	public static final int myprofile_game_txt_upss = 0x7f0f0dec;
	public static final int myprofile_info_txt_nameexit = 0x7f0f0ded;

	public static final int nearby_autorefresh_getlocation = 0x7f0f0dee;
	public static final int nearby_hi_tips_sayhisucces = 0x7f0f0def;
	public static final int nearby_hi_tips_sayhitips = 0x7f0f0df0;
	public static final int nearby_hi_txt_defaultmsg = 0x7f0f0df1;
	public static final int nearby_travel_error_network = 0x7f0f0df2;
	public static final int nearby_txt_blank = 0x7f0f0df3;
	public static final int nearby_txt_clearandexit = 0x7f0f0df4;
	public static final int nearby_txt_location = 0x7f0f0df5;
	public static final int nearby_txt_location2 = 0x7f0f0df6;
	public static final int nearby_txt_locationfailure = 0x7f0f0df7;
	public static final int nearby_txt_locationfailure2 = 0x7f0f0df8;
	public static final int nearby_txt_notice = 0x7f0f0df9;
	public static final int nearby_txt_playtogether = 0x7f0f0dfa;
	public static final int nearby_txt_removenotice = 0x7f0f0dfb;
	public static final int nearby_txt_title = 0x7f0f0dfc;

	public static final int net_net_work_not_available = 0x7f0f0dfd;
	public static final int net_work_msg_service_connect_break = 0x7f0f0dfe;
	public static final int net_work_msg_service_connecting = 0x7f0f0dff;
	public static final int net_work_msg_to_online_service = 0x7f0f0e00;
	/**
	 * The sequence jumps from 0x7f0f0e00 to 0x7f0f0e02. An ID therefore cannot be computed by
	 * adding one to the ID of the constant above it.
	 */
	public static final int network_low_close_tip = 0x7f0f0e02;
	public static final int network_low_tip = 0x7f0f0e03;
	public static final int network_tips_error = 0x7f0f0e04;
	public static final int new_friend_msg_add_friend_request = 0x7f0f0e05;
	public static final int new_friend_msg_add_ok = 0x7f0f0e06;

	/**
	 * The sequence jumps from 0x7f0f0e06 to 0x7f0f0e09, so this group does not start directly
	 * after the one above.
	 */
	public static final int news_btn_topic = 0x7f0f0e09;
	public static final int news_err_comment = 0x7f0f0e0a;
	public static final int news_err_deleted = 0x7f0f0e0b;
	public static final int news_err_deleted2 = 0x7f0f0e0c;
	public static final int news_err_deleted3 = 0x7f0f0e0d;
	public static final int news_err_reply = 0x7f0f0e0e;
	public static final int news_txt_autor = 0x7f0f0e0f;
	public static final int news_txt_detail = 0x7f0f0e10;
	public static final int news_txt_forum = 0x7f0f0e11;
	public static final int news_txt_hot = 0x7f0f0e12;
	public static final int news_txt_newsnum = 0x7f0f0e13;
	public static final int news_txt_postnews = 0x7f0f0e14;
	public static final int news_txt_read = 0x7f0f0e15;
	public static final int news_txt_recommend = 0x7f0f0e16;
	public static final int news_txt_rewards = 0x7f0f0e17;
	public static final int news_txt_sharefb = 0x7f0f0e18;
	public static final int news_txt_subject = 0x7f0f0e19;
	public static final int news_txt_subject_recom = 0x7f0f0e1a;
	public static final int news_txt_title = 0x7f0f0e1b;
	public static final int news_txt_title2 = 0x7f0f0e1c;
	public static final int news_txt_viewall = 0x7f0f0e1d;
	public static final int news_txt_web_contact = 0x7f0f0e1e;
	public static final int news_txt_web_intro = 0x7f0f0e1f;
	public static final int news_txt_web_nulltips = 0x7f0f0e20;
	public static final int news_txt_web_updated = 0x7f0f0e21;
	public static final int newsweb_txt_mincover = 0x7f0f0e22;
	public static final int newsweb_txt_resources_max = 0x7f0f0e23;
	public static final int newsweb_txt_resources_tips = 0x7f0f0e24;

	public static final int newuser_btn_loadagain = 0x7f0f0e25;
	public static final int newuser_txt_choosegame = 0x7f0f0e26;
	public static final int newuser_txt_chooseinterest = 0x7f0f0e27;
	public static final int newuser_txt_loadfail = 0x7f0f0e28;
	public static final int newuser_txt_recommauth = 0x7f0f0e29;
	public static final int newuser_txt_return = 0x7f0f0e2a;

	public static final int nickname_edit_txt_limit1 = 0x7f0f0e2b;
	public static final int nickname_edit_txt_limit2 = 0x7f0f0e2c;
	public static final int nickname_edit_txt_limit3 = 0x7f0f0e2d;

	/**
	 * The sequence jumps from 0x7f0f0e2d to 0x7f0f0e30.
	 */
	public static final int notice_msg_delpost = 0x7f0f0e30;
	public static final int notice_tip_txt_network = 0x7f0f0e31;

	public static final int officialaccounts_btn_video = 0x7f0f0e32;
	public static final int officialaccounts_report_captioned_marketing = 0x7f0f0e33;
	public static final int officialaccounts_report_captioned_others = 0x7f0f0e34;
	public static final int officialaccounts_report_captioned_pornography = 0x7f0f0e35;
	public static final int officialaccounts_report_captioned_rumour = 0x7f0f0e36;
	public static final int officialaccounts_report_captioned_spam = 0x7f0f0e37;
	public static final int officialaccounts_report_captioned_tort = 0x7f0f0e38;
	public static final int officialaccounts_report_txt_captioned = 0x7f0f0e39;
	public static final int officialaccounts_report_txt_others = 0x7f0f0e3a;
	public static final int officialaccounts_report_txt_uploadphotos = 0x7f0f0e3b;
	public static final int offocoal_link_all = 0x7f0f0e3c;
	public static final int outside_posts_txt_comment = 0x7f0f0e3d;
	public static final int password = 0x7f0f0e3e;

	/**
	 * The sequence jumps six values, from 0x7f0f0e3e to 0x7f0f0e44.
	 */
	public static final int peeling_joingroupsuccess_txt_msg = 0x7f0f0e44;
	public static final int peeling_joingroupsuccess_txt_popup = 0x7f0f0e45;
	public static final int peeling_notreplace_txt_msg = 0x7f0f0e46;
	public static final int peeling_replace_txt_msg = 0x7f0f0e47;
	public static final int peeling_success_txt_msg = 0x7f0f0e48;

	public static final int people_home_card1_txt = 0x7f0f0e49;
	public static final int people_home_card2_txt = 0x7f0f0e4a;
	public static final int people_share_card_boy_txt = 0x7f0f0e4b;
	public static final int people_share_card_girl_txt = 0x7f0f0e4c;
	public static final int people_share_card_tips1_txt = 0x7f0f0e4d;
	public static final int people_share_card_tips2_txt = 0x7f0f0e4e;

	public static final int perprofile_ask_txt_null = 0x7f0f0e4f;
	public static final int perprofile_block_txt_pop1 = 0x7f0f0e50;
	public static final int perprofile_block_txt_pop2 = 0x7f0f0e51;
	public static final int perprofile_chronicles_txt_null = 0x7f0f0e52;
	public static final int perprofile_game_txt_null = 0x7f0f0e53;
	public static final int perprofile_history_txt_null = 0x7f0f0e54;
	public static final int perprofile_live_txt_null = 0x7f0f0e55;
	public static final int perprofile_notice_txt_null = 0x7f0f0e56;

	public static final int photo_msg_save_fail = 0x7f0f0e57;
	public static final int photo_msg_save_success = 0x7f0f0e58;
	public static final int photo_original_btn = 0x7f0f0e59;
	public static final int photo_txt_collect_title = 0x7f0f0e5a;
	public static final int photo_txt_save = 0x7f0f0e5b;
	public static final int photoedit_txt_cut = 0x7f0f0e5c;
	public static final int photoedit_txt_taptoedit = 0x7f0f0e5d;
	public static final int photoedit_txt_tips = 0x7f0f0e5e;

	public static final int picture_christmas_link_fb = 0x7f0f0e5f;
	public static final int picture_christmas_title_list = 0x7f0f0e60;
	public static final int picture_christmas_title_wg1 = 0x7f0f0e61;
	public static final int picture_christmas_title_wg2 = 0x7f0f0e62;
	public static final int picture_christmas_txt_details1 = 0x7f0f0e63;
	/**
	 * Names sort as text, not as numbers. details1 is 0x7f0f0e63, details10 through details18
	 * follow at 0x7f0f0e64 to 0x7f0f0e6c, and details2 comes only at 0x7f0f0e6d. Looping over the
	 * numeric suffix cannot step the ID by one. For example, details2 is not details1 plus 1; it
	 * is details1 plus 10.
	 */
	public static final int picture_christmas_txt_details10 = 0x7f0f0e64;
	public static final int picture_christmas_txt_details11 = 0x7f0f0e65;
	public static final int picture_christmas_txt_details12 = 0x7f0f0e66;
	public static final int picture_christmas_txt_details13 = 0x7f0f0e67;
	public static final int picture_christmas_txt_details14 = 0x7f0f0e68;
	public static final int picture_christmas_txt_details15 = 0x7f0f0e69;
	public static final int picture_christmas_txt_details16 = 0x7f0f0e6a;
	public static final int picture_christmas_txt_details17 = 0x7f0f0e6b;
	public static final int picture_christmas_txt_details18 = 0x7f0f0e6c;
	/**
	 * details2 through details9 resume at 0x7f0f0e6d to 0x7f0f0e74, after the two-digit suffixes.
	 */
	public static final int picture_christmas_txt_details2 = 0x7f0f0e6d;
	public static final int picture_christmas_txt_details3 = 0x7f0f0e6e;
	public static final int picture_christmas_txt_details4 = 0x7f0f0e6f;
	public static final int picture_christmas_txt_details5 = 0x7f0f0e70;
	public static final int picture_christmas_txt_details6 = 0x7f0f0e71;
	public static final int picture_christmas_txt_details7 = 0x7f0f0e72;
	public static final int picture_christmas_txt_details8 = 0x7f0f0e73;
	public static final int picture_christmas_txt_details9 = 0x7f0f0e74;
	public static final int picture_christmas_txt_fb = 0x7f0f0e75;
	public static final int picture_christmas_txt_fb2 = 0x7f0f0e76;
	public static final int picture_christmas_txt_label = 0x7f0f0e77;
	public static final int picture_christmas_txt_list1 = 0x7f0f0e78;
	public static final int picture_christmas_txt_list2 = 0x7f0f0e79;
	public static final int picture_christmas_txt_list3 = 0x7f0f0e7a;
	public static final int picture_christmas_txt_points1 = 0x7f0f0e7b;
	public static final int picture_christmas_txt_points2 = 0x7f0f0e7c;
	public static final int picture_christmas_txt_wg1 = 0x7f0f0e7d;
	public static final int picture_christmas_txt_wg2 = 0x7f0f0e7e;

	/**
	 * The sequence jumps from 0x7f0f0e7e to 0x7f0f0e80.
	 */
	public static final int points_txt_accmission = 0x7f0f0e80;
	public static final int points_txt_checkin = 0x7f0f0e81;
	public static final int points_txt_highquality = 0x7f0f0e82;
	public static final int points_txt_highquality2 = 0x7f0f0e83;
	public static final int points_txt_highqualitytitle = 0x7f0f0e84;
	public static final int points_txt_highqualityxx = 0x7f0f0e85;
	public static final int points_txt_mission = 0x7f0f0e86;
	public static final int points_txt_missiondone = 0x7f0f0e87;
	public static final int points_txt_missiongo = 0x7f0f0e88;
	public static final int points_txt_missionview = 0x7f0f0e89;
	public static final int points_txt_nodate = 0x7f0f0e8a;
	public static final int points_txt_redeembundle = 0x7f0f0e8b;

	public static final int post_choose_txt_myprofile = 0x7f0f0e8c;
	public static final int post_choosetarget_txt_mypofile = 0x7f0f0e8d;
	public static final int post_comment_empyt = 0x7f0f0e8e;
	public static final int post_detail_txt_area = 0x7f0f0e8f;
	public static final int post_detail_txt_comnum = 0x7f0f0e90;
	public static final int post_detail_txt_expucom = 0x7f0f0e91;
	public static final int post_edit_txt_tomyprofile = 0x7f0f0e92;
	public static final int post_endline = 0x7f0f0e93;
	public static final int post_guessyoulike = 0x7f0f0e94;
	public static final int post_orginaldelet_txt = 0x7f0f0e95;
	public static final int post_photo_btn_fullimage1 = 0x7f0f0e96;
	public static final int post_photo_view_txt = 0x7f0f0e97;
	public static final int post_pic_txt_failed = 0x7f0f0e98;
	public static final int post_solicit_btn_parttopic = 0x7f0f0e99;
	public static final int post_solicit_txt_sign = 0x7f0f0e9a;
	public static final int post_title_txt_album = 0x7f0f0e9b;
	public static final int post_trans_txt_fail = 0x7f0f0e9c;
	public static final int post_txt_choosetarget = 0x7f0f0e9d;
	public static final int post_txt_chtgtips = 0x7f0f0e9e;
	public static final int post_txt_comment = 0x7f0f0e9f;
	public static final int post_txt_self = 0x7f0f0ea0;
	public static final int post_txt_self2 = 0x7f0f0ea1;
	public static final int post_txt_success = 0x7f0f0ea2;
	public static final int post_txt_transfail = 0x7f0f0ea3;
	public static final int post_txt_uploading = 0x7f0f0ea4;
	public static final int post_txt_videouploading = 0x7f0f0ea5;
	public static final int post_txt_youtube = 0x7f0f0ea6;
	public static final int post_video_txt_fail = 0x7f0f0ea7;
	public static final int post_video_uploading = 0x7f0f0ea8;
	public static final int post_video_uploading2 = 0x7f0f0ea9;
	public static final int post_videoclip_txt_selected = 0x7f0f0eaa;
	public static final int post_videoclip_txt_selected1 = 0x7f0f0eab;
	public static final int post_videoclip_txt_selected2 = 0x7f0f0eac;
	public static final int posts_forword_title_to = 0x7f0f0ead;
	public static final int posts_newmessage_txt_integration = 0x7f0f0eae;
	public static final int posts_rewards_txt_sum = 0x7f0f0eaf;
	public static final int posts_share_txt_more = 0x7f0f0eb0;

	public static final int profile_age_txt_overchange = 0x7f0f0eb1;
	public static final int profile_btn_continue = 0x7f0f0eb2;
	public static final int profile_btn_eachother = 0x7f0f0eb3;
	public static final int profile_btn_fans = 0x7f0f0eb4;
	public static final int profile_btn_follow = 0x7f0f0eb5;
	public static final int profile_btn_unfollow = 0x7f0f0eb6;
	public static final int profile_edit_cancel_text = 0x7f0f0eb7;
	public static final int profile_edit_txt_title = 0x7f0f0eb8;
	public static final int profile_fans_txt_all = 0x7f0f0eb9;
	public static final int profile_fans_txt_non = 0x7f0f0eba;
	public static final int profile_fans_txt_title = 0x7f0f0ebb;
	public static final int profile_faq_txt_non = 0x7f0f0ebc;
	public static final int profile_follow_pop_unfollow = 0x7f0f0ebd;
	public static final int profile_follow_txt_all = 0x7f0f0ebe;
	public static final int profile_follow_txt_non = 0x7f0f0ebf;
	public static final int profile_follow_txt_title = 0x7f0f0ec0;
	public static final int profile_follow_txt_unfollow = 0x7f0f0ec1;
	public static final int profile_game_title_likegame = 0x7f0f0ec2;
	public static final int profile_game_title_nulltips = 0x7f0f0ec3;
	public static final int profile_games_txt_all = 0x7f0f0ec4;
	public static final int profile_games_txt_filter = 0x7f0f0ec5;
	public static final int profile_games_txt_posts1 = 0x7f0f0ec6;
	public static final int profile_games_txt_posts2 = 0x7f0f0ec7;
	public static final int profile_games_txt_quantity = 0x7f0f0ec8;
	public static final int profile_games_txt_title = 0x7f0f0ec9;
	public static final int profile_gender_txt_female = 0x7f0f0eca;
	public static final int profile_gender_txt_gender = 0x7f0f0ecb;
	public static final int profile_gender_txt_male = 0x7f0f0ecc;
	public static final int profile_home_txt_v = 0x7f0f0ecd;
	public static final int profile_me_location_failure_txt = 0x7f0f0ece;
	public static final int profile_moments_txt_non = 0x7f0f0ecf;
	public static final int profile_msg_downloading = 0x7f0f0ed0;
	public static final int profile_msg_get_photo = 0x7f0f0ed1;
	public static final int profile_msg_report_succ = 0x7f0f0ed2;
	public static final int profile_mygame_txt_Invisibletips = 0x7f0f0ed3;
	public static final int profile_mygame_txt_funtips = 0x7f0f0ed4;
	public static final int profile_mygame_txt_nulltips = 0x7f0f0ed5;
	public static final int profile_mygame_txt_private = 0x7f0f0ed6;
	public static final int profile_mygame_txt_pubilc = 0x7f0f0ed7;
	public static final int profile_mygame_txt_visibletips = 0x7f0f0ed8;
	public static final int profile_myvideo_txt_deleteing = 0x7f0f0ed9;
	public static final int profile_myvideo_txt_deletesuccess = 0x7f0f0eda;
	public static final int profile_myvideo_txt_deletetips = 0x7f0f0edb;
	public static final int profile_name_txt_name = 0x7f0f0edc;
	public static final int profile_photo_txt_choose_from_photos = 0x7f0f0edd;
	public static final int profile_setting_ringtone_txt_chatmsg = 0x7f0f0ede;
	public static final int profile_setting_ringtone_txt_defalut = 0x7f0f0edf;
	public static final int profile_setting_txt_ringtone = 0x7f0f0ee0;
	public static final int profile_title_groupprivacy = 0x7f0f0ee1;
	public static final int profile_title_groupprivacy_empty = 0x7f0f0ee2;
	public static final int profile_txt_about = 0x7f0f0ee3;
	public static final int profile_txt_acceptthepush = 0x7f0f0ee4;
	public static final int profile_txt_acceptthepushtip = 0x7f0f0ee5;
	public static final int profile_txt_err_pintop = 0x7f0f0ee6;
	public static final int profile_txt_game = 0x7f0f0ee7;
	public static final int profile_txt_groupprivacy_invisible = 0x7f0f0ee8;
	public static final int profile_txt_groupprivacy_visible = 0x7f0f0ee9;
	public static final int profile_txt_groupprivacytips = 0x7f0f0eea;
	public static final int profile_txt_home = 0x7f0f0eeb;
	public static final int profile_txt_mygame = 0x7f0f0eec;
	public static final int profile_txt_mygroup = 0x7f0f0eed;
	public static final int profile_txt_nonegroup = 0x7f0f0eee;
	public static final int profile_txt_nonegrouptips = 0x7f0f0eef;
	public static final int profile_txt_posts = 0x7f0f0ef0;
	public static final int profile_txt_success = 0x7f0f0ef1;
	public static final int profile_txt_success2 = 0x7f0f0ef2;
	public static final int profile_welive_txt_history = 0x7f0f0ef3;
	public static final int profile_welive_txt_non = 0x7f0f0ef4;
	public static final int profile_welive_txt_non1 = 0x7f0f0ef5;

	/**
	 * The sequence jumps from 0x7f0f0ef5 to 0x7f0f0ef8.
	 */
	public static final int publichomepage_follow_txt_btn = 0x7f0f0ef8;
	public static final int publichomepage_historymessage_txt_btn = 0x7f0f0ef9;
	public static final int publichomepage_more_txt_notconcerned = 0x7f0f0efa;
	public static final int publichomepage_more_txt_recommend = 0x7f0f0efb;
	public static final int publichomepage_notconcerned_txt_popup = 0x7f0f0efc;
	public static final int publichomepage_unfollow_txt_btn = 0x7f0f0efd;

	public static final int push_btn_updatets = 0x7f0f0efe;
	public static final int push_newpost_following = 0x7f0f0eff;
	public static final int push_notice_atme = 0x7f0f0f00;
	public static final int push_notice_atme_txt = 0x7f0f0f01;
	public static final int push_notice_commentme = 0x7f0f0f02;
	public static final int push_notice_commentme2 = 0x7f0f0f03;
	public static final int push_notice_likeme = 0x7f0f0f04;
	public static final int push_notice_likeme2 = 0x7f0f0f05;
	public static final int push_notice_pintxt = 0x7f0f0f06;
	public static final int push_notice_playtour = 0x7f0f0f07;
	public static final int push_notice_playtourme = 0x7f0f0f08;
	public static final int push_notice_rewardposttxt = 0x7f0f0f09;
	/**
	 * The sequence jumps from 0x7f0f0f09 to 0x7f0f0f0d, three values skipped.
	 */
	public static final int push_setting_push = 0x7f0f0f0d;
	/**
	 * The sequence jumps again, from 0x7f0f0f0d to 0x7f0f0f0f.
	 */
	public static final int push_txt_androidpush1 = 0x7f0f0f0f;
	public static final int push_txt_androidpush2 = 0x7f0f0f10;
	public static final int push_txt_androidpush3 = 0x7f0f0f11;
	public static final int push_txt_cometose = 0x7f0f0f12;
	public static final int push_txt_newpostinform2 = 0x7f0f0f13;
	public static final int push_txt_sentimagepost = 0x7f0f0f14;
	public static final int push_txt_sentlivepost = 0x7f0f0f15;
	public static final int push_txt_sentvideopost = 0x7f0f0f16;
	public static final int push_txt_title_newpostinform = 0x7f0f0f17;

	public static final int qrcode_btn_cancel = 0x7f0f0f18;
	public static final int qrcode_btn_login = 0x7f0f0f19;
	public static final int qrcode_btn_scanagain = 0x7f0f0f1a;
	public static final int qrcode_btn_verifyemail = 0x7f0f0f1b;
	/**
	 * The sequence jumps from 0x7f0f0f1b to 0x7f0f0f1d.
	 */
	public static final int qrcode_txt_email = 0x7f0f0f1d;
	public static final int qrcode_txt_makesure = 0x7f0f0f1e;
	public static final int qrcode_txt_outdate = 0x7f0f0f1f;
	public static final int qrcode_txt_upgrade = 0x7f0f0f20;

	/**
	 * The sequence jumps from 0x7f0f0f20 to 0x7f0f0f23.
	 */
	public static final int rateapp_btn_later = 0x7f0f0f23;
	public static final int rateapp_btn_no = 0x7f0f0f24;
	public static final int rateapp_btn_suggestion = 0x7f0f0f25;
	public static final int rateapp_btn_yes = 0x7f0f0f26;
	public static final int rateapp_text = 0x7f0f0f27;
	public static final int rateapp_title = 0x7f0f0f28;

	/**
	 * This group is contiguous, from 0x7f0f0f29 to 0x7f0f0f2e, giving six constants.
	 */
	public static final int recent_chat_msg_emoji = 0x7f0f0f29;
	public static final int recent_chat_msg_image = 0x7f0f0f2a;
	public static final int recent_chat_msg_loading = 0x7f0f0f2b;
	public static final int recent_chat_msg_location = 0x7f0f0f2c;
	public static final int recent_chat_msg_showmore = 0x7f0f0f2d;
	public static final int recent_chat_msg_video = 0x7f0f0f2e;
}
