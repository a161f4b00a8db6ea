package app.resources.strings;

// String resource IDs, a section running from MyCard through RecentChat text.
public final class StringIds
{
    /**
     * Every field is a compile-time constant, so javac copies its value into each class that reads
     * it. Changing a number here has no effect on those callers until they are recompiled as well.
     * All values shown are distinct, so they can serve together as case labels in one switch.
     */
    public static final int mycard_txt_award_coupons_s = 2131692958;
    public static final int mycard_txt_award_exp = 2131692959;
    public static final int mycard_txt_award_num = 2131692960;
    public static final int mycard_txt_awardinfo = 2131692961;
    public static final int mycard_txt_awardtitle = 2131692962;
    public static final int mycard_txt_awardwait = 2131692963;
    public static final int mycard_txt_cardall = 2131692964;
    public static final int mycard_txt_cardowned = 2131692965;
    public static final int mycard_txt_changelocation = 2131692966;
    public static final int mycard_txt_collectall_1 = 2131692967;
    public static final int mycard_txt_collectall_2 = 2131692968;
    public static final int mycard_txt_combine_chip = 2131692969;
    public static final int mycard_txt_combine_d = 2131692970;
    public static final int mycard_txt_frame1 = 2131692971;
    public static final int mycard_txt_framenone = 2131692972;
    public static final int mycard_txt_location = 2131692973;
    /**
     * A name sorts before the same name with a digit appended, so location_detail (2131692974)
     * comes just before location_detail1 (2131692975). The same pairing repeats for email, name,
     * phone, remark and tips.
     */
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
     * The four rarity IDs are consecutive, 2131692999 through 2131693002, so rarity n equals
     * 2131692998 + n. That holds only while no other name sorts between rarity1 and rarity4.
     */
    public static final int mycard_txt_rarity1 = 2131692999;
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
    public static final int myprofile_game_txt_reupdatetips = 2131693033;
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
    public static final int net_net_work_not_available = 2131693053;
    public static final int net_work_msg_service_connect_break = 2131693054;
    public static final int net_work_msg_service_connecting = 2131693055;
    public static final int net_work_msg_to_online_service;
    public static final int network_low_close_tip = 2131693058;
    public static final int network_low_tip = 2131693059;
    public static final int network_tips_error = 2131693060;
    public static final int new_friend_msg_add_friend_request = 2131693061;
    public static final int new_friend_msg_add_ok = 2131693062;
    /**
     * The numbering skips here, from 2131693062 to 2131693065. An ID must be looked up by name,
     * not computed by adding a step to a neighbour.
     */
    public static final int news_btn_topic = 2131693065;
    public static final int news_err_comment = 2131693066;
    public static final int news_err_deleted = 2131693067;
    public static final int news_err_deleted2 = 2131693068;
    public static final int news_err_deleted3 = 2131693069;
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
    public static final int nickname_edit_txt_limit3 = 2131693101;
    /**
     * Another gap, from 2131693101 up to 2131693104.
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
     * Another gap, from 2131693118 up to 2131693124.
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
    public static final int photo_msg_save_fail = 2131693143;
    public static final int photo_msg_save_success = 2131693144;
    public static final int photo_original_btn = 2131693145;
    public static final int photo_txt_collect_title = 2131693146;
    public static final int photo_txt_save = 2131693147;
    public static final int photoedit_txt_cut = 2131693148;
    public static final int photoedit_txt_taptoedit = 2131693149;
    public static final int photoedit_txt_tips = 2131693150;
    public static final int picture_christmas_link_fb = 2131693151;
    public static final int picture_christmas_title_list = 2131693152;
    public static final int picture_christmas_title_wg1 = 2131693153;
    public static final int picture_christmas_title_wg2 = 2131693154;
    public static final int picture_christmas_txt_details1 = 2131693155;
    /**
     * Ordering is by string, not by the number in the suffix. details1 is 2131693155 and details10
     * follows at 2131693156, but details2 sits at 2131693165 after details18. Mapping a detail
     * index to its ID therefore needs a lookup, since detailsN is not a base plus N.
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
    /**
     * list1 to list3 are consecutive (2131693176 to 2131693178), as are points1 to points2 and wg1
     * to wg2. Arithmetic across these works only while the single-digit suffixes stay below 10.
     */
    public static final int picture_christmas_txt_list1 = 2131693176;
    public static final int picture_christmas_txt_list2 = 2131693177;
    public static final int picture_christmas_txt_list3 = 2131693178;
    public static final int picture_christmas_txt_points1 = 2131693179;
    public static final int picture_christmas_txt_points2 = 2131693180;
    public static final int picture_christmas_txt_wg1 = 2131693181;
    public static final int picture_christmas_txt_wg2 = 2131693182;
    /**
     * The numbering skips from 2131693182 to 2131693184 between the picture_christmas entries and
     * the points entries.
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
    public static final int profile_age_txt_overchange = 2131693233;
    public static final int profile_btn_continue = 2131693234;
    public static final int profile_btn_eachother = 2131693235;
    public static final int profile_btn_fans = 2131693236;
    public static final int profile_btn_follow = 2131693237;
    public static final int profile_btn_unfollow = 2131693238;
    public static final int profile_edit_cancel_text = 2131693239;
    public static final int profile_edit_txt_title = 2131693240;
    public static final int profile_fans_txt_all = 2131693241;
    public static final int profile_fans_txt_non = 2131693242;
    public static final int profile_fans_txt_title = 2131693243;
    public static final int profile_faq_txt_non = 2131693244;
    public static final int profile_follow_pop_unfollow = 2131693245;
    public static final int profile_follow_txt_all = 2131693246;
    public static final int profile_follow_txt_non = 2131693247;
    public static final int profile_follow_txt_title = 2131693248;
    public static final int profile_follow_txt_unfollow = 2131693249;
    public static final int profile_game_title_likegame = 2131693250;
    public static final int profile_game_title_nulltips = 2131693251;
    public static final int profile_games_txt_all = 2131693252;
    public static final int profile_games_txt_filter = 2131693253;
    public static final int profile_games_txt_posts1 = 2131693254;
    public static final int profile_games_txt_posts2 = 2131693255;
    public static final int profile_games_txt_quantity = 2131693256;
    public static final int profile_games_txt_title = 2131693257;
    public static final int profile_gender_txt_female = 2131693258;
    public static final int profile_gender_txt_gender = 2131693259;
    public static final int profile_gender_txt_male = 2131693260;
    public static final int profile_home_txt_v = 2131693261;
    public static final int profile_me_location_failure_txt = 2131693262;
    public static final int profile_moments_txt_non = 2131693263;
    public static final int profile_msg_downloading = 2131693264;
    public static final int profile_msg_get_photo = 2131693265;
    public static final int profile_msg_report_succ = 2131693266;
    /**
     * Uppercase letters sort before lowercase ones. That is why profile_mygame_txt_Invisibletips
     * (2131693267) comes before profile_mygame_txt_funtips (2131693268) even though i follows f.
     */
    public static final int profile_mygame_txt_Invisibletips = 2131693267;
    public static final int profile_mygame_txt_funtips = 2131693268;
    public static final int profile_mygame_txt_nulltips = 2131693269;
    public static final int profile_mygame_txt_private = 2131693270;
    public static final int profile_mygame_txt_pubilc = 2131693271;
    public static final int profile_mygame_txt_visibletips = 2131693272;
    public static final int profile_myvideo_txt_deleteing = 2131693273;
    public static final int profile_myvideo_txt_deletesuccess = 2131693274;
    public static final int profile_myvideo_txt_deletetips = 2131693275;
    public static final int profile_name_txt_name = 2131693276;
    public static final int profile_photo_txt_choose_from_photos = 2131693277;
    public static final int profile_setting_ringtone_txt_chatmsg = 2131693278;
    public static final int profile_setting_ringtone_txt_defalut = 2131693279;
    public static final int profile_setting_txt_ringtone = 2131693280;
    public static final int profile_title_groupprivacy = 2131693281;
    public static final int profile_title_groupprivacy_empty = 2131693282;
    public static final int profile_txt_about = 2131693283;
    public static final int profile_txt_acceptthepush = 2131693284;
    public static final int profile_txt_acceptthepushtip = 2131693285;
    public static final int profile_txt_err_pintop = 2131693286;
    public static final int profile_txt_game = 2131693287;
    public static final int profile_txt_groupprivacy_invisible = 2131693288;
    public static final int profile_txt_groupprivacy_visible = 2131693289;
    public static final int profile_txt_groupprivacytips = 2131693290;
    public static final int profile_txt_home = 2131693291;
    public static final int profile_txt_mygame = 2131693292;
    public static final int profile_txt_mygroup = 2131693293;
    public static final int profile_txt_nonegroup = 2131693294;
    public static final int profile_txt_nonegrouptips = 2131693295;
    public static final int profile_txt_posts = 2131693296;
    public static final int profile_txt_success = 2131693297;
    public static final int profile_txt_success2 = 2131693298;
    public static final int profile_welive_txt_history = 2131693299;
    public static final int profile_welive_txt_non = 2131693300;
    public static final int profile_welive_txt_non1 = 2131693301;
    /**
     * The numbering skips from 2131693301 to 2131693304 here.
     */
    public static final int publichomepage_follow_txt_btn = 2131693304;
    public static final int publichomepage_historymessage_txt_btn = 2131693305;
    public static final int publichomepage_more_txt_notconcerned = 2131693306;
    public static final int publichomepage_more_txt_recommend = 2131693307;
    public static final int publichomepage_notconcerned_txt_popup = 2131693308;
    public static final int publichomepage_unfollow_txt_btn = 2131693309;
    public static final int push_btn_updatets = 2131693310;
    public static final int push_newpost_following = 2131693311;
    public static final int push_notice_atme = 2131693312;
    public static final int push_notice_atme_txt = 2131693313;
    public static final int push_notice_commentme = 2131693314;
    public static final int push_notice_commentme2 = 2131693315;
    public static final int push_notice_likeme = 2131693316;
    public static final int push_notice_likeme2 = 2131693317;
    public static final int push_notice_pintxt = 2131693318;
    public static final int push_notice_playtour = 2131693319;
    public static final int push_notice_playtourme = 2131693320;
    public static final int push_notice_rewardposttxt = 2131693321;
    /**
     * The push entries are not contiguous. rewardposttxt is 2131693321, push_setting_push is
     * 2131693325, and push_txt_androidpush1 is 2131693327.
     */
    public static final int push_setting_push = 2131693325;
    /**
     * androidpush1 to androidpush3 run 2131693327 to 2131693329 with no gap.
     */
    public static final int push_txt_androidpush1 = 2131693327;
    public static final int push_txt_androidpush2 = 2131693328;
    public static final int push_txt_androidpush3 = 2131693329;
    public static final int push_txt_cometose = 2131693330;
    public static final int push_txt_newpostinform2 = 2131693331;
    public static final int push_txt_sentimagepost = 2131693332;
    public static final int push_txt_sentlivepost = 2131693333;
    public static final int push_txt_sentvideopost = 2131693334;
    public static final int push_txt_title_newpostinform = 2131693335;
    public static final int qrcode_btn_cancel = 2131693336;
    public static final int qrcode_btn_login = 2131693337;
    public static final int qrcode_btn_scanagain = 2131693338;
    public static final int qrcode_btn_verifyemail = 2131693339;
    /**
     * Gap from 2131693339 to 2131693341 inside the qrcode entries.
     */
    public static final int qrcode_txt_email = 2131693341;
    public static final int qrcode_txt_makesure = 2131693342;
    public static final int qrcode_txt_outdate = 2131693343;
    public static final int qrcode_txt_upgrade = 2131693344;
    /**
     * Gap from 2131693344 to 2131693347 before the rateapp entries.
     */
    public static final int rateapp_btn_later = 2131693347;
    public static final int rateapp_btn_no = 2131693348;
    public static final int rateapp_btn_suggestion = 2131693349;
    public static final int rateapp_btn_yes = 2131693350;
    public static final int rateapp_text = 2131693351;
    public static final int rateapp_title = 2131693352;
    public static final int recent_chat_msg_emoji = 2131693353;
    public static final int recent_chat_msg_image = 2131693354;
}
