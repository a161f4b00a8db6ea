package app.res.strings;

// Maps string resource names to their resource ids.
public final class StringIds {

	/**
	 * Each initialised field is a compile-time constant, so javac copies its number into every
	 * class that reads it. A changed value takes effect only in classes compiled again after the
	 * change. Each number appears once in this table; two names sharing a number would resolve to
	 * the same string.
	 */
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
	 * A name that is a prefix of others sorts before them. So settings_permission_txt is
	 * 2131693649 and settings_permission_txt1 is 2131693650.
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
	 * Names sort character by character, not by the number in them. scene1 is 2131693680, scene10
	 * to scene12 take 681 to 683, and scene2 is only 2131693684.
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
	/**
	 * scene99 follows scene9 directly at 2131693692. It is not 98 steps past scene1, so the suffix
	 * gives no offset.
	 */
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
	public static final int short_seconds = 2131693715;
	/**
	 * short_seconds is 2131693715 and this is 2131693718, so no field here holds 716 or 717. Keep
	 * the skipped numbers out of any range check that assumes a dense run.
	 */
	public static final int signin_hint_txt_max = 2131693718;
	/**
	 * This skips 2131693719, which sits between signin_hint_txt_max (718) and
	 * skin_notice_txt_download (720).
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
	 * The run steps from 2131693736 to 2131693738 here, so 737 has no name in this table.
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
	public static final int sticker_txt_acquire_inventfriend = 2131693748;
	public static final int sticker_txt_acquire_inventfriend_s = 2131693749;
	public static final int sticker_txt_acquire_scroe = 2131693750;
	public static final int sticker_txt_acquire_scroe_s = 2131693751;
	public static final int sticker_txt_acquire_title = 2131693752;
	public static final int sticker_txt_downloaded = 2131693753;
	public static final int sticker_txt_takenoff = 2131693754;
	public static final int stickers_download_fail_text = 2131693755;
	public static final int stickers_download_success_text = 2131693756;
	public static final int stickshop_delete_confirm = 2131693757;
	/**
	 * The run jumps from stickshop_delete_confirm at 2131693757 to 759, leaving 758 without a
	 * field here.
	 */
	public static final int store_btn_buynow = 2131693759;
	public static final int store_btn_gift = 2131693760;
	public static final int store_btn_havegot = 2131693761;
	public static final int store_btn_soldout = 2131693762;
	public static final int store_btn_waiting = 2131693763;
	public static final int store_err_lackscore;
	public static final int store_err_notstarted = 2131693765;
	public static final int store_err_onlyone = 2131693766;
	public static final int store_err_over = 2131693767;
	public static final int store_txt_after = 2131693768;
	public static final int store_txt_allgame = 2131693769;
	public static final int store_txt_allgiftcard = 2131693770;
	public static final int store_txt_available = 2131693771;
	public static final int store_txt_buytime = 2131693772;
	public static final int store_txt_code = 2131693773;
	public static final int store_txt_coming = 2131693774;
	public static final int store_txt_confirm = 2131693775;
	public static final int store_txt_confirm_2 = 2131693776;
	public static final int store_txt_confirm_tips = 2131693777;
	public static final int store_txt_countdown = 2131693778;
	public static final int store_txt_coupons_more = 2131693779;
	public static final int store_txt_coupons_range = 2131693780;
	public static final int store_txt_dayleft = 2131693781;
	public static final int store_txt_express1 = 2131693782;
	public static final int store_txt_express2 = 2131693783;
	public static final int store_txt_express3 = 2131693784;
	public static final int store_txt_express4 = 2131693785;
	public static final int store_txt_express5 = 2131693786;
	public static final int store_txt_express6 = 2131693787;
	public static final int store_txt_followgame = 2131693788;
	public static final int store_txt_forfree = 2131693789;
	public static final int store_txt_free = 2131693790;
	public static final int store_txt_getit = 2131693791;
	public static final int store_txt_giftcard_applyurl = 2131693792;
	public static final int store_txt_giftcard_content = 2131693793;
	public static final int store_txt_giftcard_gameinfo = 2131693794;
	public static final int store_txt_giftnotice = 2131693795;
	public static final int store_txt_goldrush = 2131693796;
	public static final int store_txt_goldrush_change = 2131693797;
	public static final int store_txt_goldrush_tips = 2131693798;
	public static final int store_txt_hasended = 2131693799;
	public static final int store_txt_hasended_tips = 2131693800;
	public static final int store_txt_hourleft = 2131693801;
	public static final int store_txt_ipmac_tips;
	public static final int store_txt_ipmac_tips2 = 2131693803;
	public static final int store_txt_limit = 2131693804;
	public static final int store_txt_limit_tips = 2131693805;
	public static final int store_txt_limit_tips2 = 2131693806;
	public static final int store_txt_minleft = 2131693807;
	public static final int store_txt_mygiftcard = 2131693808;
	public static final int store_txt_nodata = 2131693809;
	public static final int store_txt_nodata_mine = 2131693810;
	public static final int store_txt_notice = 2131693811;
	public static final int store_txt_others = 2131693812;
	public static final int store_txt_point1 = 2131693813;
	public static final int store_txt_pointsnotenough = 2131693814;
	public static final int store_txt_record = 2131693815;
	public static final int store_txt_redeemtime = 2131693816;
	public static final int store_txt_remain = 2131693817;
	public static final int store_txt_remove = 2131693818;
	public static final int store_txt_sharedes = 2131693819;
	public static final int store_txt_sharetips = 2131693820;
	public static final int store_txt_sharetitle = 2131693821;
	public static final int store_txt_special = 2131693822;
	public static final int store_txt_stoptime = 2131693823;
	public static final int store_txt_tellme = 2131693824;
	public static final int store_txt_tellme_cancel = 2131693825;
	public static final int store_txt_timelimit = 2131693826;
	public static final int store_txt_timere = 2131693827;
	public static final int store_txt_title = 2131693828;
	public static final int store_txt_usegiftcard = 2131693829;
	public static final int store_txt_value = 2131693830;
	public static final int store_txt_web_download = 2131693831;
	public static final int store_txt_xxgiftcard = 2131693832;
	public static final int strangerhello_btn_clearmark = 2131693833;
	public static final int subgroup_create_txt_addtips = 2131693834;
	public static final int subgroup_create_txt_notwgtips = 2131693835;
	public static final int subgroup_create_txt_subg = 2131693836;
	public static final int subgroup_title_sprofile = 2131693837;
	public static final int sys_push_chatroom_txt_invite = 2131693838;
	public static final int sys_push_chatroom_txt_invite1 = 2131693839;
	public static final int sys_push_chatroom_txt_invite2 = 2131693840;
	public static final int sys_push_chatroom_txt_join = 2131693841;
	public static final int sys_push_chatroom_txt_quit = 2131693842;
	public static final int sys_push_chatroom_txt_rename = 2131693843;
	public static final int sys_push_chatroom_txt_rename1 = 2131693844;
	public static final int sys_push_chatroom_txt_youjoin = 2131693845;
	public static final int sys_push_group_txt_kick = 2131693846;
	public static final int sys_push_group_txt_kick2 = 2131693847;
	public static final int sys_push_group_txt_kicked = 2131693848;
	public static final int system_msg_groupunreadnotice = 2131693849;
	public static final int system_share_send_number4_txt = 2131693850;
	public static final int system_turnon_guide_popup = 2131693851;
	public static final int tab_community = 2131693852;
	public static final int tab_contact = 2131693853;
	public static final int tab_game = 2131693854;
	public static final int tab_homepage = 2131693855;
	public static final int tab_recent_chat = 2131693856;
	public static final int tab_txt_bundle = 2131693857;
	public static final int tab_txt_bundle_serv = 2131693858;
	public static final int tab_txt_discover = 2131693859;
	public static final int tagname_txt_army = 2131693860;
	public static final int tagname_txt_arpg = 2131693861;
	public static final int tagname_txt_basketball = 2131693862;
	public static final int tagname_txt_beat = 2131693863;
	public static final int tagname_txt_china = 2131693864;
	public static final int tagname_txt_crpg = 2131693865;
	public static final int tagname_txt_dance = 2131693866;
	public static final int tagname_txt_east = 2131693867;
	public static final int tagname_txt_erciyuan = 2131693868;
	public static final int tagname_txt_football = 2131693869;
	public static final int tagname_txt_fps = 2131693870;
	public static final int tagname_txt_future = 2131693871;
	public static final int tagname_txt_gd = 2131693872;
	public static final int tagname_txt_japan = 2131693873;
	public static final int tagname_txt_js = 2131693874;
	public static final int tagname_txt_jsdz = 2131693875;
	public static final int tagname_txt_jxd = 2131693876;
	public static final int tagname_txt_jy = 2131693877;
	public static final int tagname_txt_leisure = 2131693878;
	public static final int tagname_txt_moba = 2131693879;
	public static final int tagname_txt_myth = 2131693880;
	public static final int tagname_txt_online = 2131693881;
	public static final int tagname_txt_oumei = 2131693882;
	public static final int tagname_txt_qhmh = 2131693883;
	public static final int tagname_txt_rihan = 2131693884;
	public static final int tagname_txt_rpg = 2131693885;
	public static final int tagname_txt_rts = 2131693886;
	public static final int tagname_txt_sciences = 2131693887;
	public static final int tagname_txt_shms = 2131693888;
	public static final int tagname_txt_shoot = 2131693889;
	public static final int tagname_txt_slg = 2131693890;
	public static final int tagname_txt_sports = 2131693891;
	public static final int tagname_txt_srpg = 2131693892;
	public static final int tagname_txt_tps = 2131693893;
	public static final int tagname_txt_tradition = 2131693894;
	public static final int tagname_txt_west = 2131693895;
	public static final int tagname_txt_wxgb = 2131693896;
	public static final int tagname_txt_xjkh = 2131693897;
	public static final int tagname_txt_yc = 2131693898;
	public static final int tagname_txt_yz = 2131693899;
	public static final int tagname_txt_zl = 2131693900;
	public static final int tagname_txt_zq = 2131693901;
	public static final int tflite = 2131693902;
	public static final int tiedgame_txt_autocheck = 2131693903;
	public static final int tiedgame_txt_faq_other = 2131693904;
	public static final int tiedgame_txt_help = 2131693905;
	public static final int tiedgame_txt_ignore = 2131693906;
	public static final int topic_err_repeti = 2131693907;
	public static final int topic_txt_cover = 2131693908;
	public static final int topic_txt_create = 2131693909;
	public static final int topic_txt_detail = 2131693910;
	public static final int topic_txt_disc = 2131693911;
	public static final int topic_txt_join = 2131693912;
	public static final int topic_txt_new = 2131693913;
	public static final int topic_txt_newtab = 2131693914;
	public static final int topic_txt_points = 2131693915;
	public static final int topic_txt_points2 = 2131693916;
	public static final int topic_txt_sharetochat = 2131693917;
	public static final int topic_txt_tag = 2131693918;
	public static final int topic_txt_title = 2131693919;
	public static final int tourist_live_gointo = 2131693920;
	public static final int tourist_loading_jumptxt = 2131693921;
	public static final int tourist_login_button = 2131693922;
	public static final int tourist_login_txt = 2131693923;
	public static final int tourist_notlogin = 2131693924;
	public static final int tourist_notnetwork = 2131693925;
	public static final int tourist_post_txt = 2131693926;
	/**
	 * toursit_live_visitertxt sorts after every tourist_ name because it is spelt "toursit" ('s'
	 * follows 'i'). It therefore takes 2131693927, after tourist_post_txt at 926. Keep the
	 * spelling when referring to it, or the lookup fails to compile.
	 */
	public static final int toursit_live_visitertxt = 2131693927;
	public static final int transfer_chatroom = 2131693928;
	public static final int translate_featuretips_txt = 2131693929;
	public static final int translate_try_btn = 2131693930;
	/**
	 * translate_try_btn is 2131693930 and txt_female is 2131693932, so 931 has no name in this
	 * table.
	 */
	public static final int txt_female = 2131693932;
	public static final int txt_male = 2131693933;
	public static final int txt_name = 2131693934;
	public static final int txt_no = 2131693935;
	public static final int txt_yes = 2131693936;
	/**
	 * The value after txt_yes (2131693936) is 938, which skips 937.
	 */
	public static final int userlevel_btn_levelup = 2131693938;
	public static final int userlevel_task_first = 2131693939;
	public static final int userlevel_task_moretimes = 2131693940;
	public static final int userlevel_taskdaily_chat = 2131693941;
	public static final int userlevel_taskdaily_comment = 2131693942;
	public static final int userlevel_taskdaily_forward = 2131693943;
	public static final int userlevel_taskdaily_like = 2131693944;
	public static final int userlevel_taskdaily_olinetime = 2131693945;
	public static final int userlevel_taskdaily_post = 2131693946;
	public static final int userlevel_taskdaily_signin = 2131693947;
	public static final int userlevel_tasknew_email = 2131693948;
	public static final int userlevel_tasknew_floowagame = 2131693949;
	public static final int userlevel_tasknew_forwardapost = 2131693950;
	public static final int userlevel_tasknew_gameid = 2131693951;
	public static final int userlevel_tasknew_joinchatroom = 2131693952;
	public static final int userlevel_tasknew_newpost = 2131693953;
	public static final int userlevel_tasknew_nickname = 2131693954;
	public static final int userlevel_tasknew_photo = 2131693955;
	public static final int userlevel_taskweek_chat3days = 2131693956;
	public static final int userlevel_taskweek_followfriends = 2131693957;
	public static final int userlevel_taskweek_friendsnumber = 2131693958;
	public static final int userlevel_taskweek_post = 2131693959;
	public static final int userlevel_title_txt_daily = 2131693960;
	public static final int userlevel_title_txt_new = 2131693961;
	public static final int userlevel_title_txt_week = 2131693962;
	public static final int userlevel_toast_needhigher = 2131693963;
	public static final int userlevel_toast_needlv9 = 2131693964;
	public static final int userlevel_txt_autotranslate = 2131693965;
	public static final int userlevel_txt_givereward = 2131693966;
	public static final int userlevel_txt_levelname = 2131693967;
	public static final int userlevel_txt_levelnumber = 2131693968;
	public static final int userlevel_txt_levelup = 2131693969;
	public static final int userlevel_txt_levelup2 = 2131693970;
	public static final int userlevel_txt_needmore = 2131693971;
	public static final int userlevel_txt_points = 2131693972;
	public static final int userlevel_txt_restarttime = 2131693973;
	public static final int userlevel_txt_speedup = 2131693974;
	public static final int userlevel_txt_warning = 2131693975;
	public static final int verification_btn_resend = 2131693976;
	/**
	 * verification_btn_resend is 2131693976 and this is 978, so 977 is skipped.
	 */
	public static final int version_forceupdate_update = 2131693978;
	public static final int video_preview_txt_dialog_msg = 2131693979;
	public static final int video_preview_txt_dialog_title = 2131693980;
	public static final int vip_btin_profile = 2131693981;
	public static final int vip_chat_msg_lower;
	public static final int vip_profile_edit_address = 2131693983;
	public static final int vip_profile_edit_choose = 2131693984;
	public static final int vip_profile_edit_city = 2131693985;
	public static final int vip_profile_edit_familyname = 2131693986;
	public static final int vip_profile_edit_fullname = 2131693987;
	public static final int vip_profile_edit_gamenickname = 2131693988;
	public static final int vip_profile_edit_group = 2131693989;
	public static final int vip_profile_edit_name = 2131693990;
	public static final int vip_profile_edit_postcode = 2131693991;
	public static final int vip_profile_edit_title = 2131693992;
	/**
	 * vip_profile_eit_email and the other eit names sort after every edit name, since 'i' follows
	 * 'd'. So they hold 2131693993 to 995, after vip_profile_edit_title at 992. Use the names as
	 * spelt.
	 */
	public static final int vip_profile_eit_email = 2131693993;
	public static final int vip_profile_eit_mobilephone = 2131693994;
	public static final int vip_profile_eit_phonenumber = 2131693995;
	public static final int vip_profile_msg_notfilling = 2131693996;
	public static final int vip_profile_msg_succ = 2131693997;
	public static final int vip_profile_title_choose = 2131693998;
	public static final int vip_profile_title_game = 2131693999;
	public static final int vip_profile_title_personal = 2131694000;
	public static final int vip_profile_txt_address1 = 2131694001;
	public static final int vip_profile_txt_address2 = 2131694002;
	public static final int vip_profile_txt_back = 2131694003;
	public static final int vip_profile_txt_bday = 2131694004;
	public static final int vip_profile_txt_celebrity = 2131694005;
	public static final int vip_profile_txt_celebrity1 = 2131694006;
	public static final int vip_profile_txt_celebrity2 = 2131694007;
	public static final int vip_profile_txt_city = 2131694008;
	/**
	 * This is the highest number in the table. It lies 15,789,638 below Integer.MAX_VALUE
	 * (2147483647), so every value here stays a positive int.
	 */
	public static final int vip_profile_txt_continent = 2131694009;
}
