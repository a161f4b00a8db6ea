package app.resources;

/** Android string resource identifiers. */
public final class StringIds {
    /**
     * Every field is a compile-time constant, so javac copies the number into each class that
     * reads it. Changing a value here has no effect on already compiled callers until they are
     * rebuilt. Lookups at run time depend only on the number, never on the field name.
     */
    public static final int recent_chat_msg_voice = 2131693359;
    public static final int recent_chat_txt_chat_draft = 2131693360;
    public static final int recent_chat_txt_delete_msg = 2131693361;
    public static final int recent_chat_txt_mute_msg = 2131693362;
    public static final int recent_chat_txt_mute_off = 2131693363;
    public static final int recent_chat_txt_mute_on = 2131693364;
    public static final int recent_chat_txt_not_on_top = 2131693365;
    public static final int recent_chat_txt_on_top = 2131693366;
    public static final int recent_chat_txt_unmute_msg = 2131693367;
    public static final int recomgroup_btn_join = 2131693368;
    public static final int recomgroup_txt_fggroup = 2131693369;
    public static final int recomgroup_txt_nonedatatips = 2131693370;
    public static final int recomgroup_txt_oggroup = 2131693371;
    public static final int recommend_txt_tips = 2131693372;
    /**
     * The five questions take consecutive values, from 2131693373 for question_1 to 2131693377 for
     * question_5. This is the only place where the numeric suffix matches the value order.
     */
    public static final int recruitement_question_1 = 2131693373;
    public static final int recruitement_question_2 = 2131693374;
    public static final int recruitement_question_3 = 2131693375;
    public static final int recruitement_question_4 = 2131693376;
    public static final int recruitement_question_5 = 2131693377;
    public static final int refresh_complete = 2131693378;
    public static final int refresh_error_retry = 2131693379;
    public static final int refresh_lastesttime = 2131693380;
    public static final int refresh_loaderror_retry = 2131693381;
    public static final int regist_hint_uername = 2131693382;
    public static final int regist_info_btn_preview = 2131693383;
    public static final int regist_info_btn_rotate = 2131693384;
    public static final int regist_privacy_policy_title = 2131693385;
    public static final int regist_txt_agree = 2131693386;
    public static final int regist_txt_by_email = 2131693387;
    public static final int regist_txt_community = 2131693388;
    public static final int regist_txt_edt_pwd = 2131693389;
    public static final int regist_txt_email_hint = 2131693390;
    public static final int regist_txt_error_email = 2131693391;
    public static final int regist_txt_next = 2131693392;
    public static final int regist_txt_nickname_limit = 2131693393;
    public static final int regist_txt_progress = 2131693394;
    public static final int regist_txt_pwd_limit = 2131693395;
    public static final int regist_txt_regist_notice = 2131693396;
    public static final int regist_txt_terms2 = 2131693397;
    public static final int regist_txt_title_captcha = 2131693398;
    public static final int register_btn_email = 2131693399;
    public static final int register_btn_facebook = 2131693400;
    public static final int register_btn_google = 2131693401;
    public static final int register_btn_login = 2131693402;
    public static final int register_btn_set_avatar = 2131693403;
    public static final int register_tips_fb_login = 2131693404;
    public static final int register_tips_google_login = 2131693405;
    public static final int register_title_webapple = 2131693406;
    public static final int register_txt_apple_cancel = 2131693407;
    public static final int register_txt_apple_last = 2131693408;
    public static final int register_txt_input_email = 2131693409;
    public static final int register_vc_network_error = 2131693410;
    public static final int register_vc_reg_fail = 2131693411;
    public static final int register_vc_reg_ok = 2131693412;
    public static final int registsetpass_txt_first_error = 2131693413;
    public static final int registsetpass_txt_long = 2131693414;
    public static final int registsetpass_txt_short = 2131693415;
    public static final int report_officialaccounts_captioned_succ = 2131693416;
    public static final int report_post_txt_deleted = 2131693417;
    public static final int report_post_txt_submit = 2131693418;
    public static final int report_reason_fake = 2131693419;
    public static final int report_reason_misleading = 2131693420;
    public static final int report_reason_offense = 2131693421;
    public static final int report_reason_pornography = 2131693422;
    public static final int report_reason_spam = 2131693423;
    public static final int report_reason_stolen = 2131693424;
    public static final int report_tip = 2131693425;
    public static final int request_txt_joinin = 2131693426;
    public static final int request_txt_null = 2131693427;
    /**
     * The value jumps from 2131693427 for request_txt_null to 2131693436 here. The eight numbers
     * in between are not declared by this class, so they must not be assumed free or given to new
     * names here unless the resource table agrees.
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
    public static final int sdcard = 2131693500;
    public static final int sdk_web_wgdownload_botton = 2131693501;
    public static final int search_box_txt_information = 2131693502;
    public static final int search_box_txt_two = 2131693503;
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
    public static final int search_gzhempty = 2131693524;
    public static final int search_home_title = 2131693525;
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
    public static final int secretchat_txt_version_low = 2131693546;
    public static final int seetings_txt_notdisturbgame = 2131693547;
    public static final int seetings_txt_notdisturbgame2 = 2131693548;
    /**
     * The value 2131693549 is skipped between the previous field and this one. Nothing in this
     * class refers to it.
     */
    public static final int send_voice_sdcard_error = 2131693550;
    public static final int servers_bundlesnotice1 = 2131693551;
    public static final int service_mail_address = 2131693552;
    /**
     * 2131693553 and 2131693554 are not declared here. service_mail_address is 2131693552, and
     * this field is 2131693555.
     */
    public static final int setting_about_txt_update = 2131693555;
    public static final int setting_btn_remove = 2131693556;
    public static final int setting_dnd_title = 2131693557;
    public static final int setting_edt_midify_pwd_new = 2131693558;
    public static final int setting_edt_midify_pwd_old = 2131693559;
    public static final int setting_linkid_txt_null = 2131693560;
    /**
     * The capital L in this name sorts before the lowercase letters of its neighbours. That keeps
     * it ahead of setting_msg_pwd_modifing in both name order and value order.
     */
    public static final int setting_msg_Link_id_warn = 2131693561;
    public static final int setting_msg_pwd_modifing = 2131693562;
    public static final int setting_msg_pwd_new_format_wrong = 2131693563;
    public static final int setting_msg_pwd_new_null = 2131693564;
    public static final int setting_msg_pwd_old_null = 2131693565;
    public static final int setting_msg_remove_black_successed = 2131693566;
    public static final int setting_msg_unblacking = 2131693567;
    public static final int setting_msg_user_name_can_not_empty = 2131693568;
    public static final int setting_msg_user_name_modify_success = 2131693569;
    public static final int setting_msg_user_name_warn = 2131693570;
    public static final int setting_notdisturb_txt_waralarm = 2131693571;
    public static final int setting_notdisturb_txt_waralarm2 = 2131693572;
    public static final int setting_notify_txt_guide = 2131693573;
    public static final int setting_notify_txt_turnoff = 2131693574;
    public static final int setting_notify_txt_turnon = 2131693575;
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
    public static final int setting_turnon_btn_not = 2131693589;
    public static final int setting_turnon_guide_popup = 2131693590;
    public static final int setting_txt_about_system_title = 2131693591;
    public static final int setting_txt_all_rights = 2131693592;
    public static final int setting_txt_and = 2131693593;
    public static final int setting_txt_black_list_title = 2131693594;
    public static final int setting_txt_clear_chats = 2131693595;
    public static final int setting_txt_faq = 2131693596;
    public static final int setting_txt_language = 2131693597;
    /**
     * The 29 language labels run without a gap from 2131693598 (arb) to 2131693626 (zh_tw), which
     * is 28 steps.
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
    public static final int setting_txt_modify_password_title = 2131693627;
    public static final int setting_txt_msglose_1 = 2131693628;
    public static final int setting_txt_msglose_2 = 2131693629;
    public static final int setting_txt_msglose_3 = 2131693630;
    public static final int setting_txt_new_version = 2131693631;
    public static final int setting_txt_not_connection_network = 2131693632;
    public static final int setting_txt_not_connection_t1 = 2131693633;
    public static final int setting_txt_not_connection_t2 = 2131693634;
    public static final int setting_txt_not_connection_t3 = 2131693635;
    public static final int setting_txt_not_connection_t4 = 2131693636;
    public static final int setting_txt_not_connection_t5 = 2131693637;
    public static final int setting_txt_not_open_network = 2131693638;
    public static final int setting_txt_open_beep = 2131693639;
    public static final int setting_txt_open_vibrate = 2131693640;
    public static final int setting_txt_password = 2131693641;
    public static final int setting_txt_privacy = 2131693642;
    public static final int setting_txt_safe_user_name = 2131693643;
    public static final int setting_txt_score = 2131693644;
    public static final int setting_txt_service_terms = 2131693645;
    public static final int setting_txt_service_terms_title = 2131693646;
    public static final int setting_txt_user_name = 2131693647;
    public static final int setting_txt_whats_new = 2131693648;
    /**
     * The per-device permission hint groups take consecutive values but have different lengths,
     * with four, six, four, four and three entries. Code that walks one group by adding an offset
     * must stop at that group's own last field.
     */
    public static final int settings_permission_txt = 2131693649;
    public static final int settings_permission_txt1 = 2131693650;
    public static final int settings_permission_txt2 = 2131693651;
    public static final int settings_permission_txt3 = 2131693652;
    public static final int settings_permission_txt_huawei1 = 2131693653;
    public static final int settings_permission_txt_huawei2 = 2131693654;
    public static final int settings_permission_txt_huawei3 = 2131693655;
    public static final int settings_permission_txt_huawei4 = 2131693656;
    public static final int settings_permission_txt_ignore = 2131693657;
    public static final int settings_permission_txt_mi1 = 2131693658;
    public static final int settings_permission_txt_mi2 = 2131693659;
    public static final int settings_permission_txt_mi3 = 2131693660;
    public static final int settings_permission_txt_mi4 = 2131693661;
    public static final int settings_permission_txt_mi5 = 2131693662;
    public static final int settings_permission_txt_mi6 = 2131693663;
    public static final int settings_permission_txt_oppo1 = 2131693664;
    public static final int settings_permission_txt_oppo2 = 2131693665;
    public static final int settings_permission_txt_oppo3 = 2131693666;
    public static final int settings_permission_txt_oppo4 = 2131693667;
    public static final int settings_permission_txt_ss1 = 2131693668;
    public static final int settings_permission_txt_ss2 = 2131693669;
    public static final int settings_permission_txt_ss3 = 2131693670;
    public static final int settings_permission_txt_ss4 = 2131693671;
    public static final int settings_permission_txt_vivo1 = 2131693672;
    public static final int settings_permission_txt_vivo2 = 2131693673;
    public static final int settings_permission_txt_vivo3 = 2131693674;
    public static final int settings_txt_access = 2131693675;
    public static final int settings_txt_feedback = 2131693676;
    public static final int settings_txt_feedback_bug = 2131693677;
    public static final int settings_txt_feedback_done = 2131693678;
    public static final int settings_txt_feedback_null = 2131693679;
    /**
     * The scene numbers sort as text, so scene10 to scene12 sit between scene1 and scene2. For
     * example, scene1 is 2131693680, scene10 is 2131693681 and scene2 is 2131693684. Adding n-1 to
     * scene1 does not give scene n. scene99 (2131693692) directly follows scene9 (2131693691).
     */
    public static final int settings_txt_feedback_scene1 = 2131693680;
    public static final int settings_txt_feedback_scene10 = 2131693681;
    public static final int settings_txt_feedback_scene11 = 2131693682;
    public static final int settings_txt_feedback_scene12 = 2131693683;
    public static final int settings_txt_feedback_scene2 = 2131693684;
    public static final int settings_txt_feedback_scene3 = 2131693685;
    public static final int settings_txt_feedback_scene4 = 2131693686;
    public static final int settings_txt_feedback_scene5 = 2131693687;
    public static final int settings_txt_feedback_scene6 = 2131693688;
    public static final int settings_txt_feedback_scene7 = 2131693689;
    public static final int settings_txt_feedback_scene8 = 2131693690;
    public static final int settings_txt_feedback_scene9 = 2131693691;
    public static final int settings_txt_feedback_scene99 = 2131693692;
    public static final int settings_txt_feedback_select = 2131693693;
    public static final int settings_txt_feedback_situation = 2131693694;
    public static final int settings_txt_feedback_suggest = 2131693695;
    public static final int settings_txt_feedback_thanks = 2131693696;
    public static final int settings_txt_feedback_time = 2131693697;
    public static final int settings_txt_feedback_undone = 2131693698;
    public static final int settings_txt_newnotify = 2131693699;
    public static final int settings_txt_newnotify1 = 2131693700;
    public static final int settings_txt_newnotify2 = 2131693701;
    public static final int settings_txt_note = 2131693702;
    public static final int settings_txt_notify = 2131693703;
    public static final int settings_txt_opendisturb = 2131693704;
    public static final int share_txt_sendtowenet = 2131693705;
    public static final int shareinapp_sharepop_btn_hide = 2131693706;
    public static final int shareinapp_sharepop_hint_faile = 2131693707;
    public static final int shareinapp_sharepop_hint_partialsuccess = 2131693708;
    public static final int shareinapp_sharepop_hint_success = 2131693709;
    public static final int shareinapp_sharepop_hint_unlisted = 2131693710;
    public static final int shareinapp_tourist_login_txt = 2131693711;
    public static final int shareinapp_txt_sendtochat = 2131693712;
    public static final int shareinapp_txt_sendtowenet = 2131693713;
    public static final int shareinapp_txt_senttoposts = 2131693714;
    /**
     * The values 2131693715 to 2131693717 are not declared here. shareinapp_txt_senttoposts is
     * 2131693714, and this field is 2131693718.
     */
    public static final int signin_hint_txt_max = 2131693718;
    /**
     * 2131693719 is skipped between signin_hint_txt_max and this field.
     */
    public static final int skin_notice_txt_download = 2131693720;
    public static final int skin_txt_update1 = 2131693721;
    public static final int sns_err_block1 = 2131693722;
    public static final int sns_err_block2 = 2131693723;
    public static final int sns_err_block3 = 2131693724;
    public static final int sns_err_block_chatroom = 2131693725;
    public static final int sns_txt_block = 2131693726;
    public static final int sns_txt_block2 = 2131693727;
    public static final int sns_txt_block3 = 2131693728;
    public static final int sns_txt_block4 = 2131693729;
    public static final int sns_txt_block5 = 2131693730;
    public static final int sns_txt_block6 = 2131693731;
    public static final int sns_txt_block7 = 2131693732;
    public static final int source_txt_groupmember = 2131693733;
    public static final int source_txt_namecard = 2131693734;
    public static final int source_txt_search = 2131693735;
    public static final int source_txt_searchgroup = 2131693736;
    /**
     * 2131693737 is skipped between source_txt_searchgroup and this field.
     */
    public static final int status_bar_notification_info_overflow = 2131693738;
    public static final int sticker_btn_acquire = 2131693739;
    public static final int sticker_shop_download = 2131693740;
    public static final int sticker_shop_downloaded = 2131693741;
    public static final int sticker_shop_downloading = 2131693742;
    public static final int sticker_shop_free = 2131693743;
    public static final int sticker_shop_my = 2131693744;
    public static final int sticker_store_filedelete_txt = 2131693745;
    public static final int sticker_txt_acquire_addfriend = 2131693746;
    public static final int sticker_txt_acquire_addfriend_s = 2131693747;
    /**
     * This is the highest value declared here. Any later string identifier is outside this class
     * and cannot be reached by counting past this field.
     */
    public static final int sticker_txt_acquire_inventfriend = 2131693748;
}
