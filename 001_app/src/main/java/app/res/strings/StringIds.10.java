package app.res.strings;

/**
 * String resource IDs.
 */
public final class StringIds {
	/**
	 * Each initialized field is a compile-time constant, so Java copies its value into every class
	 * that reads it. If a number here changes, every caller has to be recompiled, or it keeps the
	 * old value. Because they are constants, these names can also be used as switch case labels.
	 */
	public static final int msg_txt_welcome_chatroom = 2131692863;
	public static final int msg_txt_welcome_group = 2131692864;
	public static final int msg_unmounted_sd = 2131692865;
	public static final int msg_waiting = 2131692866;
	public static final int msgcenter_txt_title_bar = 2131692867;
	public static final int multi_choice_btn_ok = 2131692868;
	public static final int my_collection_btn_edittxt = 2131692869;
	public static final int my_collection_msg_addlabelfail = 2131692870;
	public static final int my_collection_msg_cantforward = 2131692871;
	public static final int my_collection_msg_deleteall = 2131692872;
	public static final int my_collection_msg_deletefail = 2131692873;
	public static final int my_collection_msg_overlimit = 2131692874;
	public static final int my_collection_msg_sendlimit = 2131692875;
	public static final int my_collection_title_addlabel = 2131692876;
	public static final int my_collection_title_alreadyuse = 2131692877;
	public static final int my_collection_title_and = 2131692878;
	public static final int my_collection_title_collect = 2131692879;
	public static final int my_collection_title_editlabel = 2131692880;
	public static final int my_collection_title_send = 2131692881;
	public static final int my_collection_txt_addlabel = 2131692882;
	public static final int my_collection_txt_alreadydelete = 2131692883;
	public static final int my_collection_txt_alreadyuse1 = 2131692884;
	public static final int my_collection_txt_alternativelabels = 2131692885;
	public static final int my_collection_txt_chatlog = 2131692886;
	public static final int my_collection_txt_chatlog1 = 2131692887;
	public static final int my_collection_txt_collecttime = 2131692888;
	public static final int my_collection_txt_confirmdelete1 = 2131692889;
	public static final int my_collection_txt_confirmdelete2 = 2131692890;
	public static final int my_collection_txt_confirmdelete3 = 2131692891;
	public static final int my_collection_txt_editcttime = 2131692892;
	public static final int my_collection_txt_exiteditor = 2131692893;
	public static final int my_collection_txt_exiteditorlabel = 2131692894;
	public static final int my_collection_txt_image = 2131692895;
	public static final int my_collection_txt_link = 2131692896;
	public static final int my_collection_txt_noresult = 2131692897;
	public static final int my_collection_txt_notes1 = 2131692898;
	public static final int my_collection_txt_notes2 = 2131692899;
	public static final int my_collection_txt_notes3 = 2131692900;
	public static final int my_collection_txt_search1 = 2131692901;
	public static final int my_collection_txt_searchresult1 = 2131692902;
	public static final int my_collection_txt_searchresult2 = 2131692903;
	public static final int my_collection_txt_video = 2131692904;
	public static final int my_collection_txt_voice = 2131692905;
	public static final int my_darkmode_btn_bysys = 2131692906;
	public static final int my_darkmode_txt_enabletips = 2131692907;
	public static final int my_gametool_col2heros_name = 2131692908;
	public static final int my_gametool_col2querier_level = 2131692909;
	public static final int my_qr_text = 2131692910;
	public static final int my_related_at_me_in_comment = 2131692911;
	public static final int my_related_at_me_in_feed = 2131692912;
	public static final int my_skin_btn_use = 2131692913;
	public static final int my_skin_txt_inuse = 2131692914;
	public static final int my_skin_txt_new = 2131692915;
	public static final int my_skin_txt_preview = 2131692916;
	public static final int my_skin_txt_update = 2131692917;
	public static final int my_txt_bundle = 2131692918;
	public static final int my_txt_changeskin = 2131692919;
	public static final int my_txt_dailymission = 2131692920;
	public static final int my_txt_darkmode = 2131692921;
	public static final int my_txt_medal = 2131692922;
	public static final int my_txt_morefunction = 2131692923;
	public static final int my_txt_settingrugular = 2131692924;
	public static final int my_video_txt_suredelete = 2131692925;
	/**
	 * "my_txt_*" comes before "mycard_*" because '_' (0x5F) sorts below 'c' (0x63). The ascending
	 * numbers follow that character order, not the way the words read.
	 */
	public static final int mycard_btn_betterluck = 2131692926;
	public static final int mycard_btn_changeframe = 2131692927;
	public static final int mycard_btn_collect = 2131692928;
	public static final int mycard_btn_collectall = 2131692929;
	public static final int mycard_btn_collected = 2131692930;
	public static final int mycard_btn_combine = 2131692931;
	public static final int mycard_btn_draw = 2131692932;
	public static final int mycard_btn_draw_free = 2131692933;
	public static final int mycard_btn_draw_point = 2131692934;
	public static final int mycard_btn_drawcard = 2131692935;
	public static final int mycard_btn_getcard = 2131692936;
	public static final int mycard_btn_setavatar = 2131692937;
	public static final int mycard_err_album = 2131692938;
	public static final int mycard_err_album2 = 2131692939;
	public static final int mycard_err_combine = 2131692940;
	public static final int mycard_err_complete = 2131692941;
	public static final int mycard_err_puzzle = 2131692942;
	public static final int mycard_txt_acquire = 2131692943;
	public static final int mycard_txt_acquire_album = 2131692944;
	public static final int mycard_txt_acquire_card = 2131692945;
	public static final int mycard_txt_acquire_none = 2131692946;
	public static final int mycard_txt_album = 2131692947;
	/**
	 * The numbered album names run 2131692948, 2131692949, 2131692950. The next value, 2131692951,
	 * belongs to "mycard_txt_album_other" and not to a fourth album number.
	 */
	public static final int mycard_txt_album_1 = 2131692948;
	public static final int mycard_txt_album_2 = 2131692949;
	public static final int mycard_txt_album_3 = 2131692950;
	public static final int mycard_txt_album_other = 2131692951;
	public static final int mycard_txt_apuzzle = 2131692952;
	public static final int mycard_txt_award = 2131692953;
	/**
	 * "mycard_txt_award1" (2131692954) comes before "mycard_txt_award_coupons" (2131692955)
	 * because '1' sorts below '_'. The suffixed "award_*" names therefore follow the digit form.
	 */
	public static final int mycard_txt_award1 = 2131692954;
	public static final int mycard_txt_award_coupons = 2131692955;
	public static final int mycard_txt_award_coupons2 = 2131692956;
	public static final int mycard_txt_award_coupons_e = 2131692957;
	public static final int mycard_txt_award_coupons_s = 2131692958;
	public static final int mycard_txt_award_exp = 2131692959;
	public static final int mycard_txt_award_num = 2131692960;
	public static final int mycard_txt_awardinfo = 2131692961;
	public static final int mycard_txt_awardtitle = 2131692962;
	public static final int mycard_txt_awardwait = 2131692963;
	public static final int mycard_txt_cardall = 2131692964;
	public static final int mycard_txt_cardowned = 2131692965;
	public static final int mycard_txt_changelocation = 2131692966;
	/**
	 * "collectall_1" and "collectall_2" are adjacent (2131692967, 2131692968). This is because
	 * underscore-digit suffixes sort directly after their base. Plain-digit suffixes like "award1"
	 * instead sort after "award" but before "award_coupons", since '1' (0x31) < '_' (0x5F).
	 */
	public static final int mycard_txt_collectall_1 = 2131692967;
	public static final int mycard_txt_collectall_2 = 2131692968;
	public static final int mycard_txt_combine_chip = 2131692969;
	public static final int mycard_txt_combine_d = 2131692970;
	public static final int mycard_txt_frame1 = 2131692971;
	public static final int mycard_txt_framenone = 2131692972;
	public static final int mycard_txt_location = 2131692973;
	public static final int mycard_txt_location_detail = 2131692974;
	public static final int mycard_txt_location_detail1 = 2131692975;
	public static final int mycard_txt_location_email = 2131692976;
	public static final int mycard_txt_location_email1 = 2131692977;
	public static final int mycard_txt_location_name = 2131692978;
	public static final int mycard_txt_location_name1 = 2131692979;
	public static final int mycard_txt_location_phone = 2131692980;
	public static final int mycard_txt_location_phone1 = 2131692981;
	public static final int mycard_txt_location_postcode = 2131692982;
	public static final int mycard_txt_location_remark = 2131692983;
	public static final int mycard_txt_location_remark1 = 2131692984;
	public static final int mycard_txt_location_tips = 2131692985;
	public static final int mycard_txt_location_tips1 = 2131692986;
	public static final int mycard_txt_lock = 2131692987;
	public static final int mycard_txt_luckydraw_b = 2131692988;
	public static final int mycard_txt_luckydraw_c = 2131692989;
	public static final int mycard_txt_luckydraw_d = 2131692990;
	public static final int mycard_txt_luckydraw_g = 2131692991;
	public static final int mycard_txt_luckydraw_title = 2131692992;
	public static final int mycard_txt_nexttime = 2131692993;
	public static final int mycard_txt_none = 2131692994;
	public static final int mycard_txt_nonefriend = 2131692995;
	public static final int mycard_txt_ranking = 2131692996;
	public static final int mycard_txt_ranking_collected1 = 2131692997;
	public static final int mycard_txt_ranking_collected2 = 2131692998;
	/**
	 * Crossing from 2131692999 to 2131693000 is just the next number in the sequence. Nothing in
	 * the code gives the round value any meaning.
	 */
	public static final int mycard_txt_rarity1 = 2131692999;
	/**
	 * Here the rarity levels 1 to 4 line up with consecutive values, 2131692999 to 2131693002.
	 * That holds only because nothing else sorts between them. Adding a name such as
	 * "mycard_txt_rarity10" would land between rarity1 and rarity2.
	 */
	public static final int mycard_txt_rarity2 = 2131693000;
	public static final int mycard_txt_rarity3 = 2131693001;
	public static final int mycard_txt_rarity4 = 2131693002;
	public static final int mycard_txt_record = 2131693003;
	public static final int mycard_txt_record2 = 2131693004;
	public static final int mycard_txt_state = 2131693005;
	public static final int mycard_txt_state_n = 2131693006;
	public static final int mycard_txt_submitfinish = 2131693007;
	public static final int mycard_txt_timelimit = 2131693008;
	public static final int mycard_txt_timelimit_1 = 2131693009;
	/**
	 * The "mynews_*" names sort after every "mycard_*" name, since 'n' > 'c' after "my". Their
	 * values continue directly from 2131693009 to 2131693010 with no gap.
	 */
	public static final int mynews_comment_empty = 2131693010;
	public static final int mynews_comment_groupcomment = 2131693011;
	public static final int mynews_comment_groupposts = 2131693012;
	public static final int mynews_comment_myquestion = 2131693013;
	public static final int mynews_comment_newmsg = 2131693014;
	public static final int mypage_followpush = 2131693015;
	public static final int mypoints_msg_addpoints = 2131693016;
	public static final int mypoints_rewards_txt_deduct = 2131693017;
	public static final int mypoints_rewards_txt_gain = 2131693018;
	public static final int mypoints_signin_txt_rule = 2131693019;
	public static final int myprofile_game_btn_modification = 2131693020;
	public static final int myprofile_game_btn_update = 2131693021;
	public static final int myprofile_game_title_gameinfo = 2131693022;
	public static final int myprofile_game_txt_albibind = 2131693023;
	public static final int myprofile_game_txt_aldelete = 2131693024;
	public static final int myprofile_game_txt_alupdatetips = 2131693025;
	public static final int myprofile_game_txt_bingtips = 2131693026;
	public static final int myprofile_game_txt_datafromgame = 2131693027;
	public static final int myprofile_game_txt_datafromuser = 2131693028;
	public static final int myprofile_game_txt_deletetips = 2131693029;
	public static final int myprofile_game_txt_editgameinfo = 2131693030;
	public static final int myprofile_game_txt_ginfotips = 2131693031;
	public static final int myprofile_game_txt_inputtips = 2131693032;
	public static final int myprofile_game_txt_reupdatetips;
	public static final int myprofile_game_txt_screenshot = 2131693034;
	public static final int myprofile_game_txt_unupdate = 2131693035;
	public static final int myprofile_game_txt_upss = 2131693036;
	public static final int myprofile_info_txt_nameexit = 2131693037;
	public static final int nearby_autorefresh_getlocation = 2131693038;
	public static final int nearby_hi_tips_sayhisucces = 2131693039;
	public static final int nearby_hi_tips_sayhitips = 2131693040;
	public static final int nearby_hi_txt_defaultmsg = 2131693041;
	public static final int nearby_travel_error_network = 2131693042;
	public static final int nearby_txt_blank = 2131693043;
	public static final int nearby_txt_clearandexit = 2131693044;
	public static final int nearby_txt_location = 2131693045;
	public static final int nearby_txt_location2 = 2131693046;
	public static final int nearby_txt_locationfailure = 2131693047;
	public static final int nearby_txt_locationfailure2 = 2131693048;
	public static final int nearby_txt_notice = 2131693049;
	public static final int nearby_txt_playtogether = 2131693050;
	public static final int nearby_txt_removenotice = 2131693051;
	public static final int nearby_txt_title = 2131693052;
	/**
	 * "net_net_work_*" sorts before "net_work_*" because 'n' < 'w'. "network_*" comes after both
	 * because "net_" sorts below "netw".
	 */
	public static final int net_net_work_not_available = 2131693053;
	public static final int net_work_msg_service_connect_break = 2131693054;
	public static final int net_work_msg_service_connecting = 2131693055;
	public static final int net_work_msg_to_online_service = 2131693056;
	/**
	 * The values skip here, from 2131693056 to 2131693058. No name in this file holds 2131693057,
	 * so an ID cannot be found by adding one to its neighbour.
	 */
	public static final int network_low_close_tip = 2131693058;
	public static final int network_low_tip = 2131693059;
	public static final int network_tips_error = 2131693060;
	public static final int new_friend_msg_add_friend_request = 2131693061;
	public static final int new_friend_msg_add_ok = 2131693062;
	/**
	 * The values jump from 2131693062 to 2131693065. Nothing here is assigned 2131693063 or
	 * 2131693064.
	 */
	public static final int news_btn_topic = 2131693065;
	public static final int news_err_comment = 2131693066;
	public static final int news_err_deleted;
	public static final int news_err_deleted2;
	public static final int news_err_deleted3;
	public static final int news_err_reply = 2131693070;
	public static final int news_txt_autor = 2131693071;
	public static final int news_txt_detail = 2131693072;
	public static final int news_txt_forum = 2131693073;
	public static final int news_txt_hot = 2131693074;
	public static final int news_txt_newsnum = 2131693075;
	public static final int news_txt_postnews = 2131693076;
	public static final int news_txt_read = 2131693077;
	public static final int news_txt_recommend = 2131693078;
	public static final int news_txt_rewards = 2131693079;
	public static final int news_txt_sharefb = 2131693080;
	public static final int news_txt_subject = 2131693081;
	public static final int news_txt_subject_recom = 2131693082;
	public static final int news_txt_title = 2131693083;
	public static final int news_txt_title2 = 2131693084;
	public static final int news_txt_viewall = 2131693085;
	public static final int news_txt_web_contact = 2131693086;
	public static final int news_txt_web_intro = 2131693087;
	public static final int news_txt_web_nulltips = 2131693088;
	public static final int news_txt_web_updated = 2131693089;
	public static final int newsweb_txt_mincover = 2131693090;
	public static final int newsweb_txt_resources_max = 2131693091;
	public static final int newsweb_txt_resources_tips = 2131693092;
	public static final int newuser_btn_loadagain = 2131693093;
	public static final int newuser_txt_choosegame = 2131693094;
	public static final int newuser_txt_chooseinterest = 2131693095;
	public static final int newuser_txt_loadfail = 2131693096;
	public static final int newuser_txt_recommauth = 2131693097;
	public static final int newuser_txt_return = 2131693098;
	public static final int nickname_edit_txt_limit1 = 2131693099;
	public static final int nickname_edit_txt_limit2 = 2131693100;
	public static final int nickname_edit_txt_limit3;
	public static final int nnapi = 2131693102;
	/**
	 * The values jump from 2131693102 to 2131693104. No name in this file holds 2131693103.
	 */
	public static final int notice_msg_delpost = 2131693104;
	public static final int notice_tip_txt_network = 2131693105;
	public static final int officialaccounts_btn_video = 2131693106;
	public static final int officialaccounts_report_captioned_marketing = 2131693107;
	public static final int officialaccounts_report_captioned_others = 2131693108;
	public static final int officialaccounts_report_captioned_pornography = 2131693109;
	public static final int officialaccounts_report_captioned_rumour = 2131693110;
	public static final int officialaccounts_report_captioned_spam = 2131693111;
	public static final int officialaccounts_report_captioned_tort = 2131693112;
	public static final int officialaccounts_report_txt_captioned = 2131693113;
	public static final int officialaccounts_report_txt_others = 2131693114;
	public static final int officialaccounts_report_txt_uploadphotos = 2131693115;
	public static final int offocoal_link_all = 2131693116;
	public static final int outside_posts_txt_comment = 2131693117;
	public static final int password = 2131693118;
	/**
	 * The values jump from 2131693118 to 2131693124, leaving five numbers unassigned here. The
	 * "peeling_*" group does not start directly after "password".
	 */
	public static final int peeling_joingroupsuccess_txt_msg = 2131693124;
	public static final int peeling_joingroupsuccess_txt_popup = 2131693125;
	public static final int peeling_notreplace_txt_msg = 2131693126;
	public static final int peeling_replace_txt_msg = 2131693127;
	public static final int peeling_success_txt_msg = 2131693128;
	public static final int people_home_card1_txt = 2131693129;
	public static final int people_home_card2_txt = 2131693130;
	public static final int people_share_card_boy_txt = 2131693131;
	public static final int people_share_card_girl_txt = 2131693132;
	public static final int people_share_card_tips1_txt = 2131693133;
	public static final int people_share_card_tips2_txt = 2131693134;
	public static final int perprofile_ask_txt_null = 2131693135;
	public static final int perprofile_block_txt_pop1 = 2131693136;
	public static final int perprofile_block_txt_pop2 = 2131693137;
	public static final int perprofile_chronicles_txt_null = 2131693138;
	public static final int perprofile_game_txt_null = 2131693139;
	public static final int perprofile_history_txt_null = 2131693140;
	public static final int perprofile_live_txt_null = 2131693141;
	public static final int perprofile_notice_txt_null = 2131693142;
	public static final int photo_msg_save_fail;
	public static final int photo_msg_save_success;
	public static final int photo_original_btn = 2131693145;
	public static final int photo_txt_collect_title = 2131693146;
	public static final int photo_txt_save;
	public static final int photoedit_txt_cut = 2131693148;
	public static final int photoedit_txt_taptoedit = 2131693149;
	public static final int photoedit_txt_tips = 2131693150;
	public static final int picture_christmas_link_fb = 2131693151;
	public static final int picture_christmas_title_list = 2131693152;
	public static final int picture_christmas_title_wg1 = 2131693153;
	public static final int picture_christmas_title_wg2 = 2131693154;
	public static final int picture_christmas_txt_details1 = 2131693155;
	/**
	 * Numeric suffixes sort as text, so "details10" through "details18" fall between "details1"
	 * and "details2". As a result, details1 is 2131693155, details10 is 2131693156, and details2
	 * is 2131693165. Code that steps from detail N to detail N+1 by adding one to the ID would
	 * land on the wrong string.
	 */
	public static final int picture_christmas_txt_details10 = 2131693156;
	public static final int picture_christmas_txt_details11 = 2131693157;
	public static final int picture_christmas_txt_details12 = 2131693158;
	public static final int picture_christmas_txt_details13 = 2131693159;
	public static final int picture_christmas_txt_details14 = 2131693160;
	public static final int picture_christmas_txt_details15 = 2131693161;
	public static final int picture_christmas_txt_details16 = 2131693162;
	public static final int picture_christmas_txt_details17 = 2131693163;
	public static final int picture_christmas_txt_details18 = 2131693164;
	/**
	 * This value is 2131693165, ten more than details1 (2131693155). The nine names "details10" to
	 * "details18" sit between them in text order.
	 */
	public static final int picture_christmas_txt_details2 = 2131693165;
	public static final int picture_christmas_txt_details3 = 2131693166;
	public static final int picture_christmas_txt_details4 = 2131693167;
	public static final int picture_christmas_txt_details5 = 2131693168;
	public static final int picture_christmas_txt_details6 = 2131693169;
	public static final int picture_christmas_txt_details7 = 2131693170;
	public static final int picture_christmas_txt_details8 = 2131693171;
	public static final int picture_christmas_txt_details9 = 2131693172;
	public static final int picture_christmas_txt_fb = 2131693173;
	public static final int picture_christmas_txt_fb2 = 2131693174;
	public static final int picture_christmas_txt_label = 2131693175;
	public static final int picture_christmas_txt_list1 = 2131693176;
	public static final int picture_christmas_txt_list2 = 2131693177;
	public static final int picture_christmas_txt_list3 = 2131693178;
	public static final int picture_christmas_txt_points1 = 2131693179;
	public static final int picture_christmas_txt_points2 = 2131693180;
	public static final int picture_christmas_txt_wg1 = 2131693181;
	public static final int picture_christmas_txt_wg2 = 2131693182;
	/**
	 * The values jump from 2131693182 to 2131693184. No name in this file holds 2131693183.
	 */
	public static final int points_txt_accmission = 2131693184;
	public static final int points_txt_checkin = 2131693185;
	public static final int points_txt_highquality = 2131693186;
	public static final int points_txt_highquality2 = 2131693187;
	public static final int points_txt_highqualitytitle = 2131693188;
	public static final int points_txt_highqualityxx = 2131693189;
	public static final int points_txt_mission = 2131693190;
	public static final int points_txt_missiondone = 2131693191;
	public static final int points_txt_missiongo = 2131693192;
	public static final int points_txt_missionview = 2131693193;
	public static final int points_txt_nodate = 2131693194;
	public static final int points_txt_redeembundle = 2131693195;
	public static final int post_choose_txt_myprofile = 2131693196;
	public static final int post_choosetarget_txt_mypofile = 2131693197;
	public static final int post_comment_empyt = 2131693198;
	public static final int post_detail_txt_area = 2131693199;
	public static final int post_detail_txt_comnum = 2131693200;
	public static final int post_detail_txt_expucom = 2131693201;
	public static final int post_edit_txt_tomyprofile = 2131693202;
	public static final int post_endline = 2131693203;
	public static final int post_guessyoulike = 2131693204;
	public static final int post_orginaldelet_txt = 2131693205;
	public static final int post_photo_btn_fullimage1 = 2131693206;
	/**
	 * "post_photo_btn_fullimage1" and "post_photo_view_txt" are adjacent because "btn" < "view" at
	 * the third word. Names are grouped by the full text, not by feature.
	 */
	public static final int post_photo_view_txt = 2131693207;
	public static final int post_pic_txt_failed = 2131693208;
	public static final int post_solicit_btn_parttopic = 2131693209;
	public static final int post_solicit_txt_sign = 2131693210;
	public static final int post_title_txt_album = 2131693211;
	public static final int post_trans_txt_fail = 2131693212;
	public static final int post_txt_choosetarget = 2131693213;
	public static final int post_txt_chtgtips = 2131693214;
	public static final int post_txt_comment = 2131693215;
	public static final int post_txt_self = 2131693216;
	public static final int post_txt_self2 = 2131693217;
	public static final int post_txt_success = 2131693218;
	public static final int post_txt_transfail = 2131693219;
	public static final int post_txt_uploading = 2131693220;
	public static final int post_txt_videouploading = 2131693221;
	public static final int post_txt_youtube = 2131693222;
	public static final int post_video_txt_fail = 2131693223;
	public static final int post_video_uploading = 2131693224;
	public static final int post_video_uploading2 = 2131693225;
	public static final int post_videoclip_txt_selected = 2131693226;
	public static final int post_videoclip_txt_selected1 = 2131693227;
	public static final int post_videoclip_txt_selected2 = 2131693228;
	public static final int posts_forword_title_to = 2131693229;
	public static final int posts_newmessage_txt_integration = 2131693230;
	public static final int posts_rewards_txt_sum = 2131693231;
	public static final int posts_share_txt_more = 2131693232;
	public static final int profile_age_txt_overchange;
	public static final int profile_btn_continue = 2131693234;
	public static final int profile_btn_eachother = 2131693235;
	public static final int profile_btn_fans = 2131693236;
	public static final int profile_btn_follow = 2131693237;
	public static final int profile_btn_unfollow = 2131693238;
	public static final int profile_edit_cancel_text = 2131693239;
}
