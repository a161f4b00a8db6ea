package app.resources.strings;

// String resource identifiers.
public final class StringIds {

    /**
     * This field has no initializer, so it is a blank final assigned in the static block at the
     * end of the class. Because of that it is not a compile-time constant. Other classes read it
     * at run time rather than copying the number into their own bytecode. It also cannot be used
     * as a case label in a switch statement, unlike the initialized fields below.
     */
    public final static int net_work_msg_to_online_service;

    /**
     * Each initialized field from here on is a compile-time constant. Classes that read it get the
     * number copied into their own bytecode. If a value here changes, every class that uses it
     * must be recompiled, or it will keep the old number.
     */
    public final static int sticker_txt_acquire_addfriend_s = 2131693747;

    public final static int sticker_txt_acquire_inventfriend = 2131693748;

    public final static int sticker_txt_acquire_inventfriend_s = 2131693749;

    public final static int sticker_txt_acquire_scroe = 2131693750;

    public final static int sticker_txt_acquire_scroe_s = 2131693751;

    public final static int sticker_txt_acquire_title = 2131693752;

    public final static int sticker_txt_downloaded = 2131693753;

    public final static int sticker_txt_takenoff = 2131693754;

    public final static int stickers_download_fail_text = 2131693755;

    public final static int stickers_download_success_text = 2131693756;

    /**
     * The next field skips 2131693758, so this value and the next one differ by two. Renumbering
     * the fields to close the gap would change every later constant and every compiled caller that
     * copied them.
     */
    public final static int stickshop_delete_confirm = 2131693757;

    public final static int store_btn_buynow = 2131693759;

    public final static int store_btn_gift = 2131693760;

    public final static int store_btn_havegot = 2131693761;

    public final static int store_btn_soldout = 2131693762;

    public final static int store_btn_waiting = 2131693763;

    public final static int store_err_lackscore = 2131693764;

    public final static int store_err_notstarted = 2131693765;

    public final static int store_err_onlyone = 2131693766;

    public final static int store_err_over = 2131693767;

    public final static int store_txt_after = 2131693768;

    public final static int store_txt_allgame = 2131693769;

    public final static int store_txt_allgiftcard = 2131693770;

    public final static int store_txt_available = 2131693771;

    public final static int store_txt_buytime = 2131693772;

    public final static int store_txt_code = 2131693773;

    public final static int store_txt_coming = 2131693774;

    public final static int store_txt_confirm = 2131693775;

    public final static int store_txt_confirm_2 = 2131693776;

    public final static int store_txt_confirm_tips = 2131693777;

    public final static int store_txt_countdown = 2131693778;

    public final static int store_txt_coupons_more = 2131693779;

    public final static int store_txt_coupons_range = 2131693780;

    public final static int store_txt_dayleft = 2131693781;

    public final static int store_txt_express1 = 2131693782;

    public final static int store_txt_express2 = 2131693783;

    public final static int store_txt_express3 = 2131693784;

    public final static int store_txt_express4 = 2131693785;

    public final static int store_txt_express5 = 2131693786;

    public final static int store_txt_express6 = 2131693787;

    public final static int store_txt_followgame = 2131693788;

    public final static int store_txt_forfree = 2131693789;

    public final static int store_txt_free = 2131693790;

    public final static int store_txt_getit = 2131693791;

    public final static int store_txt_giftcard_applyurl = 2131693792;

    public final static int store_txt_giftcard_content = 2131693793;

    public final static int store_txt_giftcard_gameinfo = 2131693794;

    public final static int store_txt_giftnotice = 2131693795;

    public final static int store_txt_goldrush = 2131693796;

    public final static int store_txt_goldrush_change = 2131693797;

    public final static int store_txt_goldrush_tips = 2131693798;

    public final static int store_txt_hasended = 2131693799;

    public final static int store_txt_hasended_tips = 2131693800;

    public final static int store_txt_hourleft = 2131693801;

    public final static int store_txt_ipmac_tips = 2131693802;

    public final static int store_txt_ipmac_tips2 = 2131693803;

    public final static int store_txt_limit = 2131693804;

    public final static int store_txt_limit_tips = 2131693805;

    public final static int store_txt_limit_tips2 = 2131693806;

    public final static int store_txt_minleft = 2131693807;

    public final static int store_txt_mygiftcard = 2131693808;

    public final static int store_txt_nodata = 2131693809;

    public final static int store_txt_nodata_mine = 2131693810;

    public final static int store_txt_notice = 2131693811;

    public final static int store_txt_others = 2131693812;

    public final static int store_txt_point1 = 2131693813;

    public final static int store_txt_pointsnotenough = 2131693814;

    public final static int store_txt_record = 2131693815;

    public final static int store_txt_redeemtime = 2131693816;

    public final static int store_txt_remain = 2131693817;

    public final static int store_txt_remove = 2131693818;

    public final static int store_txt_sharedes = 2131693819;

    public final static int store_txt_sharetips = 2131693820;

    public final static int store_txt_sharetitle = 2131693821;

    public final static int store_txt_special = 2131693822;

    public final static int store_txt_stoptime = 2131693823;

    public final static int store_txt_tellme = 2131693824;

    public final static int store_txt_tellme_cancel = 2131693825;

    public final static int store_txt_timelimit = 2131693826;

    public final static int store_txt_timere = 2131693827;

    public final static int store_txt_title = 2131693828;

    public final static int store_txt_usegiftcard = 2131693829;

    public final static int store_txt_value = 2131693830;

    public final static int store_txt_web_download = 2131693831;

    public final static int store_txt_xxgiftcard = 2131693832;

    public final static int strangerhello_btn_clearmark = 2131693833;

    public final static int subgroup_create_txt_addtips = 2131693834;

    public final static int subgroup_create_txt_notwgtips = 2131693835;

    public final static int subgroup_create_txt_subg = 2131693836;

    public final static int subgroup_title_sprofile = 2131693837;

    public final static int sys_push_chatroom_txt_invite = 2131693838;

    public final static int sys_push_chatroom_txt_invite1 = 2131693839;

    public final static int sys_push_chatroom_txt_invite2 = 2131693840;

    public final static int sys_push_chatroom_txt_join = 2131693841;

    public final static int sys_push_chatroom_txt_quit = 2131693842;

    public final static int sys_push_chatroom_txt_rename = 2131693843;

    public final static int sys_push_chatroom_txt_rename1 = 2131693844;

    public final static int sys_push_chatroom_txt_youjoin = 2131693845;

    public final static int sys_push_group_txt_kick = 2131693846;

    public final static int sys_push_group_txt_kick2 = 2131693847;

    public final static int sys_push_group_txt_kicked = 2131693848;

    public final static int system_msg_groupunreadnotice = 2131693849;

    public final static int system_share_send_number4_txt = 2131693850;

    public final static int system_turnon_guide_popup = 2131693851;

    public final static int tab_community = 2131693852;

    public final static int tab_contact = 2131693853;

    public final static int tab_game = 2131693854;

    public final static int tab_homepage = 2131693855;

    public final static int tab_recent_chat = 2131693856;

    public final static int tab_txt_bundle = 2131693857;

    public final static int tab_txt_bundle_serv = 2131693858;

    public final static int tab_txt_discover = 2131693859;

    public final static int tagname_txt_army = 2131693860;

    public final static int tagname_txt_arpg = 2131693861;

    public final static int tagname_txt_basketball = 2131693862;

    public final static int tagname_txt_beat = 2131693863;

    public final static int tagname_txt_china = 2131693864;

    public final static int tagname_txt_crpg = 2131693865;

    public final static int tagname_txt_dance = 2131693866;

    public final static int tagname_txt_east = 2131693867;

    public final static int tagname_txt_erciyuan = 2131693868;

    public final static int tagname_txt_football = 2131693869;

    public final static int tagname_txt_fps = 2131693870;

    public final static int tagname_txt_future = 2131693871;

    public final static int tagname_txt_gd = 2131693872;

    public final static int tagname_txt_japan = 2131693873;

    public final static int tagname_txt_js = 2131693874;

    public final static int tagname_txt_jsdz = 2131693875;

    public final static int tagname_txt_jxd = 2131693876;

    public final static int tagname_txt_jy = 2131693877;

    public final static int tagname_txt_leisure = 2131693878;

    public final static int tagname_txt_moba = 2131693879;

    public final static int tagname_txt_myth = 2131693880;

    public final static int tagname_txt_online = 2131693881;

    public final static int tagname_txt_oumei = 2131693882;

    public final static int tagname_txt_qhmh = 2131693883;

    public final static int tagname_txt_rihan = 2131693884;

    public final static int tagname_txt_rpg = 2131693885;

    public final static int tagname_txt_rts = 2131693886;

    public final static int tagname_txt_sciences = 2131693887;

    public final static int tagname_txt_shms = 2131693888;

    public final static int tagname_txt_shoot = 2131693889;

    public final static int tagname_txt_slg = 2131693890;

    public final static int tagname_txt_sports = 2131693891;

    public final static int tagname_txt_srpg = 2131693892;

    public final static int tagname_txt_tps = 2131693893;

    public final static int tagname_txt_tradition = 2131693894;

    public final static int tagname_txt_west = 2131693895;

    public final static int tagname_txt_wxgb = 2131693896;

    public final static int tagname_txt_xjkh = 2131693897;

    public final static int tagname_txt_yc = 2131693898;

    public final static int tagname_txt_yz = 2131693899;

    /**
     * The value 2131693902 is skipped before the next field, which holds 2131693903.
     */
    public final static int tagname_txt_zl = 2131693900;

    public final static int tagname_txt_zq = 2131693901;

    public final static int tiedgame_txt_autocheck = 2131693903;

    public final static int tiedgame_txt_faq_other = 2131693904;

    public final static int tiedgame_txt_help = 2131693905;

    public final static int tiedgame_txt_ignore = 2131693906;

    public final static int topic_err_repeti = 2131693907;

    public final static int topic_txt_cover = 2131693908;

    public final static int topic_txt_create = 2131693909;

    public final static int topic_txt_detail = 2131693910;

    public final static int topic_txt_disc = 2131693911;

    public final static int topic_txt_join = 2131693912;

    public final static int topic_txt_new = 2131693913;

    public final static int topic_txt_newtab = 2131693914;

    public final static int topic_txt_points = 2131693915;

    public final static int topic_txt_points2 = 2131693916;

    public final static int topic_txt_sharetochat = 2131693917;

    public final static int topic_txt_tag = 2131693918;

    public final static int topic_txt_title = 2131693919;

    public final static int tourist_live_gointo = 2131693920;

    public final static int tourist_loading_jumptxt = 2131693921;

    public final static int tourist_login_button = 2131693922;

    public final static int tourist_login_txt = 2131693923;

    public final static int tourist_notlogin = 2131693924;

    public final static int tourist_notnetwork = 2131693925;

    public final static int tourist_post_txt = 2131693926;

    public final static int toursit_live_visitertxt = 2131693927;

    public final static int transfer_chatroom = 2131693928;

    public final static int translate_featuretips_txt = 2131693929;

    /**
     * The value 2131693931 is skipped before the next field, which holds 2131693932.
     */
    public final static int translate_try_btn = 2131693930;

    public final static int txt_female = 2131693932;

    public final static int txt_male = 2131693933;

    public final static int txt_name = 2131693934;

    public final static int txt_no = 2131693935;

    /**
     * The value 2131693937 is skipped before the next field, which holds 2131693938.
     */
    public final static int txt_yes = 2131693936;

    public final static int userlevel_btn_levelup = 2131693938;

    public final static int userlevel_task_first = 2131693939;

    public final static int userlevel_task_moretimes = 2131693940;

    public final static int userlevel_taskdaily_chat = 2131693941;

    public final static int userlevel_taskdaily_comment = 2131693942;

    public final static int userlevel_taskdaily_forward = 2131693943;

    public final static int userlevel_taskdaily_like = 2131693944;

    public final static int userlevel_taskdaily_olinetime = 2131693945;

    public final static int userlevel_taskdaily_post = 2131693946;

    public final static int userlevel_taskdaily_signin = 2131693947;

    public final static int userlevel_tasknew_email = 2131693948;

    public final static int userlevel_tasknew_floowagame = 2131693949;

    public final static int userlevel_tasknew_forwardapost = 2131693950;

    public final static int userlevel_tasknew_gameid = 2131693951;

    public final static int userlevel_tasknew_joinchatroom = 2131693952;

    public final static int userlevel_tasknew_newpost = 2131693953;

    public final static int userlevel_tasknew_nickname = 2131693954;

    public final static int userlevel_tasknew_photo = 2131693955;

    public final static int userlevel_taskweek_chat3days = 2131693956;

    public final static int userlevel_taskweek_followfriends = 2131693957;

    public final static int userlevel_taskweek_friendsnumber = 2131693958;

    public final static int userlevel_taskweek_post = 2131693959;

    public final static int userlevel_title_txt_daily = 2131693960;

    public final static int userlevel_title_txt_new = 2131693961;

    public final static int userlevel_title_txt_week = 2131693962;

    public final static int userlevel_toast_needhigher = 2131693963;

    public final static int userlevel_toast_needlv9 = 2131693964;

    public final static int userlevel_txt_autotranslate = 2131693965;

    public final static int userlevel_txt_givereward = 2131693966;

    public final static int userlevel_txt_levelname = 2131693967;

    public final static int userlevel_txt_levelnumber = 2131693968;

    public final static int userlevel_txt_levelup = 2131693969;

    public final static int userlevel_txt_levelup2 = 2131693970;

    public final static int userlevel_txt_needmore = 2131693971;

    public final static int userlevel_txt_points = 2131693972;

    public final static int userlevel_txt_restarttime = 2131693973;

    public final static int userlevel_txt_speedup = 2131693974;

    public final static int userlevel_txt_warning = 2131693975;

    /**
     * The value 2131693977 is skipped before the next field, which holds 2131693978.
     */
    public final static int verification_btn_resend = 2131693976;

    public final static int version_forceupdate_update = 2131693978;

    public final static int video_preview_txt_dialog_msg = 2131693979;

    public final static int video_preview_txt_dialog_title = 2131693980;

    public final static int vip_btin_profile = 2131693981;

    public final static int vip_chat_msg_lower = 2131693982;

    public final static int vip_profile_edit_address = 2131693983;

    public final static int vip_profile_edit_choose = 2131693984;

    public final static int vip_profile_edit_city = 2131693985;

    public final static int vip_profile_edit_familyname = 2131693986;

    public final static int vip_profile_edit_fullname = 2131693987;

    public final static int vip_profile_edit_gamenickname = 2131693988;

    public final static int vip_profile_edit_group = 2131693989;

    public final static int vip_profile_edit_name = 2131693990;

    public final static int vip_profile_edit_postcode = 2131693991;

    public final static int vip_profile_edit_title = 2131693992;

    public final static int vip_profile_eit_email = 2131693993;

    public final static int vip_profile_eit_mobilephone = 2131693994;

    public final static int vip_profile_eit_phonenumber = 2131693995;

    public final static int vip_profile_msg_notfilling = 2131693996;

    public final static int vip_profile_msg_succ = 2131693997;

    public final static int vip_profile_title_choose = 2131693998;

    public final static int vip_profile_title_game = 2131693999;

    /**
     * The run passes 2131694000 here and keeps rising by one. The highest value in the class is
     * 2131694133, which is still far below the largest int, so none of these values overflows.
     */
    public final static int vip_profile_title_personal = 2131694000;

    public final static int vip_profile_txt_address1 = 2131694001;

    public final static int vip_profile_txt_address2 = 2131694002;

    public final static int vip_profile_txt_back = 2131694003;

    public final static int vip_profile_txt_bday = 2131694004;

    public final static int vip_profile_txt_celebrity = 2131694005;

    public final static int vip_profile_txt_celebrity1 = 2131694006;

    public final static int vip_profile_txt_celebrity2 = 2131694007;

    public final static int vip_profile_txt_city = 2131694008;

    public final static int vip_profile_txt_continent = 2131694009;

    public final static int vip_profile_txt_email = 2131694010;

    public final static int vip_profile_txt_familyname = 2131694011;

    public final static int vip_profile_txt_fullname = 2131694012;

    public final static int vip_profile_txt_game = 2131694013;

    public final static int vip_profile_txt_gamenickname = 2131694014;

    public final static int vip_profile_txt_group = 2131694015;

    public final static int vip_profile_txt_iggid = 2131694016;

    public final static int vip_profile_txt_location = 2131694017;

    public final static int vip_profile_txt_mobilephone = 2131694018;

    public final static int vip_profile_txt_name = 2131694019;

    public final static int vip_profile_txt_postcode = 2131694020;

    public final static int vip_profile_txt_state = 2131694021;

    public final static int vip_profile_txt_street = 2131694022;

    public final static int vip_profile_txt_title = 2131694023;

    public final static int vip_profile_txt_wgid = 2131694024;

    public final static int web_group_id = 2131694025;

    public final static int web_group_link = 2131694026;

    public final static int web_group_txt_about = 2131694027;

    public final static int web_group_txt_admin = 2131694028;

    public final static int web_group_txt_copied = 2131694029;

    public final static int web_group_txt_created = 2131694030;

    public final static int web_group_txt_days = 2131694031;

    public final static int web_group_txt_download = 2131694032;

    public final static int web_group_txt_member = 2131694033;

    public final static int web_group_txt_membertips = 2131694034;

    public final static int web_group_txt_mod = 2131694035;

    public final static int web_group_txt_more = 2131694036;

    public final static int web_group_txt_more_no = 2131694037;

    public final static int web_group_txt_more_tips = 2131694038;

    public final static int web_group_txt_more_yes = 2131694039;

    public final static int web_group_txt_number = 2131694040;

    public final static int web_group_txt_qrcode = 2131694041;

    public final static int web_group_url_download = 2131694042;

    public final static int weg_d7_txt_login1 = 2131694043;

    public final static int weg_d7_txt_login2 = 2131694044;

    public final static int weg_d7_txt_login3 = 2131694045;

    public final static int weg_d7_txt_login4 = 2131694046;

    public final static int weg_d7_txt_login4_intro = 2131694047;

    public final static int weg_d7_txt_login5 = 2131694048;

    public final static int weg_d7_txt_login7_intro = 2131694049;

    public final static int weg_login_btn_d7 = 2131694050;

    public final static int weg_login_title_everyday = 2131694051;

    public final static int weg_login_txt_d1 = 2131694052;

    public final static int weg_login_txt_d3 = 2131694053;

    public final static int weg_login_txt_d5 = 2131694054;

    public final static int weg_login_txt_d7 = 2131694055;

    public final static int weg_login_txt_everyday = 2131694056;

    public final static int weg_pop_txt_d3 = 2131694057;

    public final static int weg_pop_txt_d7 = 2131694058;

    public final static int weg_receive_btn_ok = 2131694059;

    public final static int weg_receive_txt_succ = 2131694060;

    public final static int pelvobex_guide1 = 2131694061;

    public final static int pelvobex_guide1_content = 2131694062;

    public final static int pelvobex_guide2 = 2131694063;

    public final static int pelvobex_guide2_content = 2131694064;

    public final static int pelvobex_guide3 = 2131694065;

    public final static int pelvobex_guide3_content = 2131694066;

    public final static int welive_setting_txt_editlivenotice = 2131694067;

    public final static int welive_setting_txt_livenotice = 2131694068;

    public final static int welive_setting_txt_pleaseinputnotice = 2131694069;

    public final static int welivetool_txt_back = 2131694070;

    public final static int wenet_abel_txt_commend = 2131694071;

    public final static int wenet_abel_txt_recently = 2131694072;

    public final static int wenet_all_txt_non = 2131694073;

    public final static int wenet_btn_good = 2131694074;

    public final static int wenet_btn_rewards = 2131694075;

    public final static int wenet_choose_txt_games1 = 2131694076;

    public final static int wenet_choose_txt_games2 = 2131694077;

    public final static int wenet_choose_txt_groups = 2131694078;

    public final static int wenet_comment_txt_forward = 2131694079;

    public final static int wenet_comment_txt_forward1 = 2131694080;

    public final static int wenet_forward_msg_defalut = 2131694081;

    public final static int wenet_forward_txt_defalut = 2131694082;

    public final static int wenet_forward_txt_defalut1 = 2131694083;

    public final static int wenet_label_txt_delete = 2131694084;

    public final static int wenet_mention_msg_fifteen = 2131694085;

    public final static int wenet_mention_txt_contacts = 2131694086;

    public final static int wenet_mention_txt_relay = 2131694087;

    public final static int wenet_more_txt_comment = 2131694088;

    public final static int wenet_new_txt_notify = 2131694089;

    public final static int wenet_optional_txt_title = 2131694090;

    public final static int wenet_post_txt_entered = 2131694091;

    public final static int wenet_reward_txt_comment = 2131694092;

    public final static int wenet_rewards_btn_earn = 2131694093;

    public final static int wenet_rewards_txt_four = 2131694094;

    public final static int wenet_rewards_txt_function = 2131694095;

    public final static int wenet_rewards_txt_own = 2131694096;

    public final static int wenet_rewards_txt_owner = 2131694097;

    public final static int wenet_rewards_txt_points = 2131694098;

    public final static int wenet_rewards_txt_title = 2131694099;

    public final static int wenet_uncheck_txt_games = 2131694100;

    public final static int wg_collection_button_cancelcollect = 2131694101;

    public final static int wg_cs_account_button_feedback = 2131694102;

    public final static int wg_cs_account_endtips = 2131694103;

    public final static int wg_cs_account_msg_autoreply = 2131694104;

    public final static int wg_cs_account_name = 2131694105;

    public final static int wg_deeplink_txt_end = 2131694106;

    public final static int wg_h5_txt_arewatching = 2131694107;

    public final static int wg_h5_txt_liveshutdown = 2131694108;

    public final static int wg_h5_txt_systemtoolow = 2131694109;

    public final static int wg_h5_txt_watchcontinue = 2131694110;

    public final static int wg_recommend_txt_followerupdate = 2131694111;

    public final static int wg_recommend_txt_gofollower = 2131694112;

    public final static int wg_susball_bc_txt_defaultname = 2131694113;

    public final static int wg_susball_bc_txt_failtips = 2131694114;

    public final static int wg_susball_concall_txt_cnmictips = 2131694115;

    public final static int wg_susball_concall_txt_gamegroup = 2131694116;

    public final static int wg_susball_concall_txt_grouptips = 2131694117;

    public final static int wg_susball_concall_txt_lastused = 2131694118;

    public final static int wg_susball_concall_txt_quitconcalltips = 2131694119;

    public final static int wg_susball_concall_txt_selected = 2131694120;

    public final static int wg_susball_screencast_txt_savedtips = 2131694121;

    public final static int wg_susball_screenshots_txt_completed = 2131694122;

    public final static int wg_susball_set_txt_gosettips = 2131694123;

    public final static int wg_susball_siren_txt_grouptips = 2131694124;

    public final static int wgnotice_msg_namereset = 2131694125;

    public final static int wgnotice_msg_photoreset = 2131694126;

    public final static int whatsnew_url = 2131694127;

    public final static int whatsnew_url_gid_android = 2131694128;

    public final static int whatsnew_url_gid_ios = 2131694129;

    public final static int widget_warchannel_txt_channelnotice = 2131694130;

    public final static int widget_warchannel_txt_connecttips = 2131694131;

    public final static int youtube_friends = 2131694132;

    /**
     * This is the last and highest value in the run. A field added after it in name order would
     * need a number above 2131694133 that no other field uses.
     */
    public final static int youtube_gfwcauseerro = 2131694133;

    static {
        // This is the only assignment to the blank final declared at the top. Java requires
        // exactly one definite assignment before class initialization finishes. Removing this
        // line, or assigning the field a second time, will not compile.
        net_work_msg_to_online_service = 2131693056;
    }
}
