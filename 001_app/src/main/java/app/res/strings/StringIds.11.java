package app.res.strings;

/**
 * Holds only static int resource ids for display strings. Each initialized field is a compile-time
 * constant, so the compiler copies its value into every class that reads it. After changing a
 * value here, recompile all of those classes too, or they keep the old number. Because the values
 * are constants, they can also be used as switch case labels. In that case two names sharing one
 * value would stop the switch from compiling.
 */
public final class StringIds {

    /**
     * Declaration order carries no meaning. The values rise with the alphabetical order of the
     * names, not with their position in the file. For example, profile_txt_acceptthepush
     * (2131693284) and profile_txt_acceptthepushtip (2131693285) are declared after
     * profile_txt_home (2131693291) but sort before it and have smaller values. Always look an id
     * up by its name and never by its place in the list.
     */
    public static final int profile_txt_home = 2131693291;

    public static final int profile_txt_acceptthepush = 2131693284;

    public static final int profile_txt_acceptthepushtip = 2131693285;

    /**
     * The two success entries are separate ids, 2131693297 and 2131693298. They are adjacent only
     * because their names sort next to each other. Pick the one you need by name.
     */
    public static final int profile_txt_success = 2131693297;

    public static final int profile_txt_success2 = 2131693298;

    public static final int profile_txt_mygame = 2131693292;

    public static final int profile_txt_mygroup = 2131693293;

    public static final int profile_txt_err_pintop;

    public static final int profile_txt_groupprivacytips = 2131693290;

    public static final int profile_txt_groupprivacy_invisible = 2131693288;

    public static final int profile_txt_groupprivacy_visible = 2131693289;

    public static final int profile_txt_nonegrouptips = 2131693295;

    public static final int profile_title_groupprivacy = 2131693281;

    public static final int profile_msg_report_succ = 2131693266;

    public static final int profile_title_groupprivacy_empty = 2131693282;

    public static final int profile_txt_nonegroup = 2131693294;

    public static final int profile_game_title_likegame = 2131693250;

    public static final int profile_game_title_nulltips = 2131693251;

    public static final int profile_welive_txt_non = 2131693300;

    public static final int profile_welive_txt_non1 = 2131693301;

    public static final int profile_edit_txt_title = 2131693240;

    public static final int profile_txt_about = 2131693283;

    public static final int profile_photo_txt_choose_from_photos = 2131693277;

    public static final int profile_msg_get_photo = 2131693265;

    public static final int profile_name_txt_name = 2131693276;

    public static final int profile_gender_txt_gender = 2131693259;

    public static final int profile_gender_txt_male = 2131693260;

    public static final int profile_gender_txt_female = 2131693258;

    public static final int profile_fans_txt_title = 2131693243;

    public static final int profile_fans_txt_non = 2131693242;

    public static final int profile_fans_txt_all = 2131693241;

    public static final int profile_follow_txt_title = 2131693248;

    public static final int profile_follow_txt_non = 2131693247;

    public static final int profile_follow_txt_unfollow = 2131693249;

    public static final int profile_follow_txt_all = 2131693246;

    public static final int profile_follow_pop_unfollow = 2131693245;

    public static final int profile_games_txt_all = 2131693252;

    public static final int profile_games_txt_filter = 2131693253;

    public static final int profile_games_txt_title = 2131693257;

    public static final int profile_home_txt_v = 2131693261;

    public static final int profile_moments_txt_non = 2131693263;

    public static final int profile_games_txt_posts1 = 2131693254;

    public static final int profile_games_txt_posts2 = 2131693255;

    public static final int profile_games_txt_quantity = 2131693256;

    public static final int profile_mygame_txt_Invisibletips = 2131693267;

    public static final int profile_mygame_txt_funtips = 2131693268;

    public static final int profile_mygame_txt_nulltips = 2131693269;

    public static final int profile_mygame_txt_private = 2131693270;

    public static final int profile_mygame_txt_pubilc = 2131693271;

    public static final int profile_mygame_txt_visibletips = 2131693272;

    public static final int profile_msg_downloading = 2131693264;

    public static final int profile_faq_txt_non = 2131693244;

    public static final int profile_welive_txt_history = 2131693299;

    public static final int profile_txt_posts = 2131693296;

    public static final int profile_setting_txt_ringtone = 2131693280;

    public static final int profile_setting_ringtone_txt_defalut = 2131693279;

    public static final int profile_setting_ringtone_txt_chatmsg = 2131693278;

    public static final int profile_myvideo_txt_deletetips = 2131693275;

    public static final int profile_myvideo_txt_deleteing = 2131693273;

    public static final int profile_myvideo_txt_deletesuccess = 2131693274;

    public static final int profile_txt_game = 2131693287;

    public static final int publichomepage_more_txt_recommend = 2131693307;

    public static final int publichomepage_more_txt_notconcerned = 2131693306;

    public static final int publichomepage_historymessage_txt_btn = 2131693305;

    public static final int publichomepage_follow_txt_btn = 2131693304;

    public static final int publichomepage_notconcerned_txt_popup = 2131693308;

    /**
     * This is declared among the publichomepage entries, but its value follows its name.
     * 2131693416 falls between registsetpass_txt_short (2131693415) and report_post_txt_deleted
     * (2131693417). Moving the declaration elsewhere in the file does not change any value.
     */
    public static final int report_officialaccounts_captioned_succ = 2131693416;

    public static final int publichomepage_unfollow_txt_btn = 2131693309;

    public static final int regist_txt_email_hint = 2131693390;

    public static final int registsetpass_txt_long = 2131693414;

    public static final int registsetpass_txt_short = 2131693415;

    public static final int register_txt_input_email = 2131693409;

    public static final int register_vc_network_error = 2131693410;

    public static final int regist_txt_pwd_limit = 2131693395;

    public static final int setting_about_txt_update = 2131693555;

    public static final int setting_notify_txt_guide = 2131693573;

    public static final int setting_notify_txt_turnoff = 2131693574;

    public static final int setting_notify_txt_turnon = 2131693575;

    public static final int setting_turnon_btn_not = 2131693589;

    public static final int setting_turnon_guide_popup = 2131693590;

    public static final int setting_txt_black_list_title = 2131693594;

    public static final int register_vc_reg_fail = 2131693411;

    public static final int register_vc_reg_ok = 2131693412;

    public static final int register_txt_apple_cancel = 2131693407;

    public static final int register_txt_apple_last = 2131693408;

    public static final int setting_txt_about_system_title = 2131693591;

    public static final int setting_txt_clear_chats = 2131693595;

    /**
     * The language entries form an unbroken run in this file. The heading is 2131693597, followed
     * by 29 language names from 2131693598 through 2131693626, one per line. Nothing here enforces
     * that run, so don't derive one language's id by adding an offset to a neighbour. Reference
     * each constant directly.
     */
    public static final int setting_txt_language = 2131693597;

    /**
     * The suffixes are used exactly as written. They are only sort keys for the names, and the
     * code attaches no other meaning to them.
     */
    public static final int setting_txt_language_arb = 2131693598;

    public static final int setting_txt_language_bg = 2131693599;

    public static final int setting_txt_language_cs = 2131693600;

    public static final int setting_txt_language_da = 2131693601;

    public static final int setting_txt_language_de = 2131693602;

    public static final int setting_txt_language_el = 2131693603;

    public static final int setting_txt_language_en = 2131693604;

    public static final int setting_txt_language_es = 2131693605;

    public static final int setting_txt_language_fi = 2131693606;

    public static final int setting_txt_language_fr = 2131693607;

    public static final int setting_txt_language_hu = 2131693608;

    public static final int setting_txt_language_id = 2131693609;

    public static final int setting_txt_language_it = 2131693610;

    public static final int setting_txt_language_jp = 2131693611;

    public static final int setting_txt_language_kr = 2131693612;

    public static final int setting_txt_language_ms = 2131693613;

    public static final int setting_txt_language_nb = 2131693614;

    public static final int setting_txt_language_nl = 2131693615;

    public static final int setting_txt_language_pl = 2131693616;

    public static final int setting_txt_language_pt = 2131693617;

    public static final int setting_txt_language_ru = 2131693618;

    public static final int setting_txt_language_sk = 2131693619;

    public static final int setting_txt_language_sv = 2131693620;

    public static final int setting_txt_language_th = 2131693621;

    public static final int setting_txt_language_tr = 2131693622;

    public static final int setting_txt_language_uk = 2131693623;

    public static final int setting_txt_language_vn = 2131693624;

    public static final int setting_txt_language_zh_cn = 2131693625;

    public static final int setting_txt_language_zh_tw = 2131693626;

    /**
     * setting_txt_modify_password_title (2131693627) comes directly after
     * setting_txt_language_zh_tw (2131693626). Its name sorts after every language entry, so its
     * value does too.
     */
    public static final int setting_txt_modify_password_title = 2131693627;

    public static final int register_btn_email = 2131693399;

    public static final int register_btn_set_avatar = 2131693403;

    public static final int register_title_webapple = 2131693406;

    public static final int setting_msg_Link_id_warn = 2131693561;

    public static final int setting_msg_pwd_modifing = 2131693562;

    public static final int setting_edt_midify_pwd_new = 2131693558;

    public static final int setting_msg_pwd_new_format_wrong = 2131693563;

    public static final int setting_msg_pwd_new_null = 2131693564;

    public static final int setting_msg_pwd_old_null = 2131693565;

    public static final int setting_msg_remove_black_successed = 2131693566;

    public static final int setting_msg_unblacking = 2131693567;

    public static final int setting_linkid_txt_null = 2131693560;

    public static final int setting_btn_remove = 2131693556;

    public static final int setting_msg_user_name_warn = 2131693570;

    public static final int setting_edt_midify_pwd_old = 2131693559;

    public static final int recent_chat_txt_not_on_top = 2131693365;

    public static final int refresh_complete = 2131693378;

    public static final int refresh_error_retry = 2131693379;

    public static final int refresh_lastesttime = 2131693380;

    public static final int report_tip = 2131693425;

    public static final int search_box_txt_two = 2131693503;

    public static final int search_gzhempty = 2131693524;

    public static final int search_home_title = 2131693525;

    public static final int profile_me_location_failure_txt = 2131693262;

    /**
     * From here on, entries are grouped by name prefix on consecutive lines, and the values still
     * rise by name. Some neighbouring values are not consecutive. For example, push_setting_push
     * is 2131693325 and push_txt_androidpush1 is 2131693327. So a missing number is not a sign of
     * a missing line in this block.
     */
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
    public static final int push_setting_push = 2131693325;
    /**
     * The numbered push texts (1, 2, 3) are three independent ids with values 2131693327 through
     * 2131693329. Any code that shows them in sequence must name each one. Computing the next by
     * adding one happens to work here, but nothing guarantees it.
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
    public static final int qrcode_txt_email = 2131693341;
    public static final int qrcode_txt_makesure = 2131693342;
    public static final int qrcode_txt_outdate = 2131693343;
    public static final int qrcode_txt_upgrade = 2131693344;

    public static final int rateapp_btn_later = 2131693347;
    public static final int rateapp_btn_no = 2131693348;
    public static final int rateapp_btn_suggestion = 2131693349;
    public static final int rateapp_btn_yes = 2131693350;
    public static final int rateapp_text = 2131693351;
    public static final int rateapp_title = 2131693352;

    public static final int recent_chat_msg_emoji;
    public static final int recent_chat_msg_image = 2131693354;
    public static final int recent_chat_msg_loading = 2131693355;
    public static final int recent_chat_msg_location = 2131693356;
    public static final int recent_chat_msg_showmore = 2131693357;
    public static final int recent_chat_msg_video = 2131693358;
    public static final int recent_chat_msg_voice = 2131693359;
    public static final int recent_chat_txt_chat_draft = 2131693360;
    public static final int recent_chat_txt_delete_msg = 2131693361;
    public static final int recent_chat_txt_mute_msg = 2131693362;
    public static final int recent_chat_txt_mute_off = 2131693363;
    public static final int recent_chat_txt_mute_on = 2131693364;
    public static final int recent_chat_txt_on_top = 2131693366;
    public static final int recent_chat_txt_unmute_msg = 2131693367;

    public static final int recomgroup_btn_join = 2131693368;
    public static final int recomgroup_txt_fggroup = 2131693369;
    public static final int recomgroup_txt_nonedatatips = 2131693370;
    public static final int recomgroup_txt_oggroup = 2131693371;
    public static final int recommend_txt_tips = 2131693372;
    /**
     * The five recruitement_question ids run from 2131693373 to 2131693377. They keep the name
     * spelling exactly as declared, and code referring to them must use that spelling. Look up
     * each question by its own constant rather than by an offset from the first.
     */
    public static final int recruitement_question_1 = 2131693373;
    public static final int recruitement_question_2 = 2131693374;
    public static final int recruitement_question_3 = 2131693375;
    public static final int recruitement_question_4 = 2131693376;
    public static final int recruitement_question_5 = 2131693377;
    public static final int refresh_loaderror_retry = 2131693381;

    /**
     * The regist_ and register_ prefixes are distinct and sort separately. All regist_ values
     * (2131693382 through 2131693398) come before the register_ values (2131693399 onward). A
     * string is found only under the exact prefix it was declared with.
     */
    public static final int regist_hint_uername = 2131693382;
    public static final int regist_info_btn_preview = 2131693383;
    public static final int regist_info_btn_rotate = 2131693384;
    public static final int regist_privacy_policy_title = 2131693385;
    public static final int regist_txt_agree = 2131693386;
    public static final int regist_txt_by_email = 2131693387;
    public static final int regist_txt_community = 2131693388;
    public static final int regist_txt_edt_pwd = 2131693389;
    public static final int regist_txt_error_email;
    public static final int regist_txt_next = 2131693392;
    public static final int regist_txt_nickname_limit = 2131693393;
    public static final int regist_txt_progress = 2131693394;
    public static final int regist_txt_regist_notice = 2131693396;
    public static final int regist_txt_terms2 = 2131693397;
    public static final int regist_txt_title_captcha = 2131693398;
    public static final int register_btn_facebook = 2131693400;
    public static final int register_btn_google = 2131693401;
    public static final int register_btn_login = 2131693402;
    public static final int register_tips_fb_login = 2131693404;
    public static final int register_tips_google_login = 2131693405;
    public static final int registsetpass_txt_first_error = 2131693413;

    public static final int report_post_txt_deleted = 2131693417;
    public static final int report_post_txt_submit = 2131693418;
    public static final int report_reason_fake = 2131693419;
    public static final int report_reason_misleading = 2131693420;
    public static final int report_reason_offense = 2131693421;
    public static final int report_reason_pornography = 2131693422;
    public static final int report_reason_spam = 2131693423;
    public static final int report_reason_stolen = 2131693424;
    public static final int request_txt_joinin = 2131693426;
    public static final int request_txt_null = 2131693427;
    /**
     * This id has no group prefix. It sorts by its bare name and therefore sits between
     * request_txt_null (2131693427) and screenrec_btn_playgames (2131693436).
     */
    public static final int save = 2131693435;

    /**
     * The screenrec block is the longest run here, 2131693436 through 2131693499. Names ending in
     * 1, 2, 3 or p are separate strings with their own ids, not variants resolved at runtime from
     * a base id.
     */
    public static final int screenrec_btn_playgames = 2131693436;
    public static final int screenrec_err_system = 2131693437;
    public static final int screenrec_setclarity_btn_testspeed = 2131693438;
    public static final int screenrec_setclarity_txt_bd = 2131693439;
    public static final int screenrec_setclarity_txt_hd = 2131693440;
    public static final int screenrec_setclarity_txt_recomtips = 2131693441;
    public static final int screenrec_setclarity_txt_smooth = 2131693442;
    public static final int screenrec_setclarity_txt_unable = 2131693443;
    public static final int screenrec_setclarity_txt_waittsettips = 2131693444;
    public static final int screenrec_settings_txt_bitrate = 2131693445;
    public static final int screenrec_settings_txt_customize = 2131693446;
    public static final int screenrec_settings_txt_framerate = 2131693447;
    public static final int screenrec_settings_txt_goonlive = 2131693448;
    public static final int screenrec_settings_txt_netbadtips = 2131693449;
    public static final int screenrec_settings_txt_resolution = 2131693450;
    public static final int screenrec_txt_cant = 2131693451;
    public static final int screenrec_txt_delete_record = 2131693452;
    public static final int screenrec_txt_delete_recordp = 2131693453;
    public static final int screenrec_txt_delete_screenshots = 2131693454;
    public static final int screenrec_txt_delete_screenshotsp = 2131693455;
    public static final int screenrec_txt_files = 2131693456;
    public static final int screenrec_txt_files1 = 2131693457;
    public static final int screenrec_txt_files_screenshots = 2131693458;
    public static final int screenrec_txt_forbidden = 2131693459;
    public static final int screenrec_txt_goingon = 2131693460;
    public static final int screenrec_txt_guide1 = 2131693461;
    public static final int screenrec_txt_highquality = 2131693462;
    public static final int screenrec_txt_highquality_info = 2131693463;
    public static final int screenrec_txt_lowquality = 2131693464;
    public static final int screenrec_txt_lowquality_info = 2131693465;
    public static final int screenrec_txt_msg_check = 2131693466;
    public static final int screenrec_txt_msg_record = 2131693467;
    public static final int screenrec_txt_msg_screenshots = 2131693468;
    public static final int screenrec_txt_quality = 2131693469;
    public static final int screenrec_txt_settings = 2131693470;
    public static final int screenrec_txt_settings_audiorecord = 2131693471;
    public static final int screenrec_txt_settings_audiorecord2 = 2131693472;
    public static final int screenrec_txt_settings_clarity = 2131693473;
    public static final int screenrec_txt_settings_countdown = 2131693474;
    public static final int screenrec_txt_settings_countdown2 = 2131693475;
    public static final int screenrec_txt_settings_direction = 2131693476;
    public static final int screenrec_txt_settings_direction1 = 2131693477;
    public static final int screenrec_txt_settings_direction2 = 2131693478;
    public static final int screenrec_txt_settings_direction3 = 2131693479;
    public static final int screenrec_txt_settings_resolution = 2131693480;
    public static final int screenrec_txt_settings_settime = 2131693481;
    public static final int screenrec_txt_settings_time = 2131693482;
    public static final int screenrec_txt_settings_timetips = 2131693483;
    public static final int screenrec_txt_settings_touch = 2131693484;
    public static final int screenrec_txt_settings_touchtips = 2131693485;
    public static final int screenrec_txt_settingsaudio = 2131693486;
    public static final int screenrec_txt_settingsother = 2131693487;
    public static final int screenrec_txt_settingsrecord = 2131693488;
    public static final int screenrec_txt_shareto = 2131693489;
    public static final int screenrec_txt_shareto_othersapp = 2131693490;
    public static final int screenrec_txt_taptostop = 2131693491;
    public static final int screenrec_txt_tittle = 2131693492;
    public static final int screenrec_txt_toolbar_recording = 2131693493;
    public static final int screenrec_txt_toolbar_screenshots = 2131693494;
    public static final int screenrec_txt_toolbar_start = 2131693495;
    public static final int screenrec_txt_turnoff = 2131693496;
    public static final int screenrec_txt_turnon = 2131693497;
    public static final int screenrec_txt_turnon_tips = 2131693498;
    public static final int screenrec_txt_versionlow = 2131693499;
    public static final int sdcard;
    public static final int sdk_web_wgdownload_botton = 2131693501;

    /**
     * search_box_txt_information (2131693502) and search_box_txt_wenet (2131693504) straddle
     * search_box_txt_two (2131693503). search_box_txt_two is declared much earlier, near the
     * refresh entries, which again shows that only the name decides the value.
     */
    public static final int search_box_txt_information = 2131693502;
    public static final int search_box_txt_wenet = 2131693504;
    public static final int search_btn_chatrooms = 2131693505;
    public static final int search_btn_morediscuss = 2131693506;
    public static final int search_btn_moregame = 2131693507;
    public static final int search_btn_moregroup = 2131693508;
    public static final int search_btn_morelive = 2131693509;
    public static final int search_btn_moreoffce = 2131693510;
    public static final int search_btn_moreuser = 2131693511;
    public static final int search_btn_offical = 2131693512;
    public static final int search_button_discussempty = 2131693513;
    public static final int search_button_gameempty = 2131693514;
    public static final int search_button_groupempty = 2131693515;
    public static final int search_button_gzhempty = 2131693516;
    public static final int search_button_liveempty = 2131693517;
    public static final int search_button_userempty = 2131693518;
    public static final int search_empty = 2131693519;
    public static final int search_entry_txt_information = 2131693520;
    public static final int search_entry_txt_two = 2131693521;
    public static final int search_entry_txt_wenet = 2131693522;
    public static final int search_group_title = 2131693523;
    public static final int search_information_txt_link = 2131693526;
    public static final int search_menu_title = 2131693527;
    public static final int search_txt_allcontacts = 2131693528;
    public static final int search_txt_comnum = 2131693529;
    public static final int search_txt_contentguild = 2131693530;
    public static final int search_txt_findfriend = 2131693531;
    public static final int search_txt_findguild = 2131693532;
    public static final int search_txt_gjoined = 2131693533;
    public static final int search_txt_groupnet = 2131693534;
    public static final int search_txt_hotkey = 2131693535;
    public static final int search_txt_inputkeytips = 2131693536;
    public static final int search_txt_keyguild = 2131693537;
    public static final int search_txt_mygroup = 2131693538;
    public static final int search_txt_myoffac = 2131693539;
    public static final int search_txt_nonetips = 2131693540;
    public static final int search_txt_officialnet = 2131693541;
    public static final int search_txt_search = 2131693542;
    public static final int search_txt_searching = 2131693543;
    public static final int search_txt_synthesis = 2131693544;
    public static final int search_txt_usernet = 2131693545;
    public static final int secretchat_txt_version_low;
    public static final int seetings_txt_notdisturbgame = 2131693547;
    public static final int seetings_txt_notdisturbgame2 = 2131693548;
    public static final int send_voice_sdcard_error = 2131693550;
    public static final int servers_bundlesnotice1 = 2131693551;
    public static final int service_mail_address;

    /**
     * The setting_ entries continue the name ordering to the end of the file.
     * setting_txt_msglose_1 (2131693628) is the largest value here because its name sorts after
     * setting_txt_modify_password_title (2131693627).
     */
    public static final int setting_dnd_title = 2131693557;
    public static final int setting_msg_user_name_can_not_empty = 2131693568;
    public static final int setting_msg_user_name_modify_success = 2131693569;
    public static final int setting_notdisturb_txt_waralarm = 2131693571;
    public static final int setting_notdisturb_txt_waralarm2 = 2131693572;
    public static final int setting_privacy_strangerms_txt_age = 2131693576;
    public static final int setting_profile_btn_confirm = 2131693577;
    public static final int setting_profile_txt_confirm = 2131693578;
    public static final int setting_profile_txt_delete = 2131693579;
    public static final int setting_profile_txt_deleting = 2131693580;
    public static final int setting_receive_caption_same1 = 2131693581;
    public static final int setting_receive_caption_same2 = 2131693582;
    public static final int setting_receive_txt_all = 2131693583;
    public static final int setting_receive_txt_non = 2131693584;
    public static final int setting_receive_txt_parts = 2131693585;
    public static final int setting_receive_txt_same1 = 2131693586;
    public static final int setting_receive_txt_same2 = 2131693587;
    public static final int setting_receive_txt_title = 2131693588;
    public static final int setting_txt_all_rights = 2131693592;
    public static final int setting_txt_and = 2131693593;
    public static final int setting_txt_faq = 2131693596;
    public static final int setting_txt_msglose_1 = 2131693628;
}
