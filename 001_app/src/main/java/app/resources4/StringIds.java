package app.resources4;

/**
 * Identifiers of string resources, covering the camera, contacts, location, microphone and
 * photo-library usage descriptions, the action bar and search view labels, and many
 * chat, celebrity, account and add-friend screen texts.
 */
public final class StringIds {
	/**
	 * Every field here is a static final int with a constant initializer, so javac copies the
	 * number into each class that reads it. After changing a value, recompile every class that
	 * uses it, or those classes keep the old number.
	 */
	public static final int NSCameraUsageDescription = 2131689598;

	public static final int NSContactsUsageDescription = 2131689599;

	public static final int NSLocationWhenInUseUsageDescription = 2131689600;

	public static final int NSMicrophoneUsageDescription = 2131689601;

	public static final int NSPhotoLibraryUsageDescription = 2131689602;

	/**
	 * The values jump from 2131689602 to 2131689660 here, so the ids are not contiguous. Never
	 * derive one id by adding an offset to another; always name the field.
	 */
	public static final int SDcard_disable = 2131689660;

	/**
	 * From here on, neighbouring fields mostly differ by one (2131689666, 2131689667, ...). That
	 * holds only inside a run and breaks at each gap further down.
	 */
	public static final int abc_action_bar_home_description = 2131689666;

	public static final int abc_action_bar_up_description = 2131689667;

	public static final int abc_action_menu_overflow_description = 2131689668;

	public static final int abc_action_mode_done = 2131689669;

	public static final int abc_activity_chooser_view_see_all = 2131689670;

	public static final int abc_activitychooserview_choose_application = 2131689671;

	public static final int abc_capital_off = 2131689672;

	public static final int abc_capital_on = 2131689673;

	public static final int abc_font_family_body_1_material = 2131689674;

	public static final int abc_font_family_body_2_material = 2131689675;

	public static final int abc_font_family_button_material = 2131689676;

	public static final int abc_font_family_caption_material = 2131689677;

	public static final int abc_font_family_display_1_material = 2131689678;

	public static final int abc_font_family_display_2_material = 2131689679;

	public static final int abc_font_family_display_3_material = 2131689680;

	public static final int abc_font_family_display_4_material = 2131689681;

	public static final int abc_font_family_headline_material = 2131689682;

	public static final int abc_font_family_menu_material = 2131689683;

	public static final int abc_font_family_subhead_material = 2131689684;

	public static final int abc_font_family_title_material = 2131689685;

	public static final int abc_menu_alt_shortcut_label = 2131689686;

	public static final int abc_menu_ctrl_shortcut_label = 2131689687;

	public static final int abc_menu_delete_shortcut_label = 2131689688;

	public static final int abc_menu_enter_shortcut_label = 2131689689;

	public static final int abc_menu_function_shortcut_label = 2131689690;

	public static final int abc_menu_meta_shortcut_label = 2131689691;

	public static final int abc_menu_shift_shortcut_label = 2131689692;

	public static final int abc_menu_space_shortcut_label = 2131689693;

	public static final int abc_menu_sym_shortcut_label = 2131689694;

	public static final int abc_prepend_shortcut_label = 2131689695;

	public static final int abc_search_hint = 2131689696;

	public static final int abc_searchview_description_clear = 2131689697;

	public static final int abc_searchview_description_query = 2131689698;

	public static final int abc_searchview_description_search = 2131689699;

	public static final int abc_searchview_description_submit = 2131689700;

	public static final int abc_searchview_description_voice = 2131689701;

	public static final int abc_shareactionprovider_share_with = 2131689702;

	public static final int abc_shareactionprovider_share_with_application = 2131689703;

	public static final int abc_toolbar_collapse_description = 2131689704;

	public static final int accessphotoes_txt_popup = 2131689705;

	public static final int account_txt_coinconstitute = 2131689706;

	public static final int accountbalance_button_gifthistory = 2131689707;

	public static final int accountverify_txt_accountsafe = 2131689708;

	public static final int accountverify_txt_accountverify = 2131689709;

	public static final int accountverify_txt_alreadyverify = 2131689710;

	public static final int accountverify_txt_goverify = 2131689711;

	public static final int accountverify_txt_liveverifytip = 2131689712;

	public static final int accountverify_txt_liveverifytip2 = 2131689713;

	public static final int accountverify_txt_noverify = 2131689714;

	public static final int accountverify_txt_pointleveltip = 2131689715;

	public static final int accountverify_txt_reloadtip = 2131689716;

	public static final int accountverify_txt_verifyaccount = 2131689717;

	public static final int activity_christmas_title_event = 2131689718;

	public static final int activity_christmas_txt_alreadyend = 2131689719;

	public static final int activity_christmas_txt_continuejoin = 2131689720;

	public static final int activity_christmas_txt_inprogress = 2131689721;

	public static final int activity_christmas_txt_intro1 = 2131689722;

	public static final int activity_christmas_txt_intro2 = 2131689723;

	public static final int activity_christmas_txt_jioning = 2131689724;

	public static final int activity_christmas_txt_luckdraw = 2131689725;

	public static final int activity_christmas_txt_notstart = 2131689726;

	public static final int activity_christmas_txt_nowechat = 2131689727;

	public static final int activity_christmas_txt_rewardsinform1 = 2131689728;

	public static final int activity_christmas_txt_rewardsinform2 = 2131689729;

	public static final int activity_christmas_txt_rewardsinform3 = 2131689730;

	public static final int activity_christmas_txt_rewardsinform4 = 2131689731;

	public static final int activity_christmas_txt_rewardsinform5 = 2131689732;

	public static final int activity_christmas_txt_sentalready = 2131689733;

	public static final int activity_christmas_txt_wechat = 2131689734;

	public static final int activity_comment_you_moment_txt = 2131689735;

	public static final int activity_comment_you_part2_txt = 2131689736;

	public static final int activity_comment_you_part_txt = 2131689737;

	public static final int activity_comment_you_reply_txt = 2131689738;

	public static final int add_btn_addfriendone = 2131689739;

	public static final int add_btn_invite_nearby_tips1 = 2131689740;

	public static final int add_btn_invite_nearby_tips2 = 2131689741;

	public static final int add_btn_invite_nearby_title = 2131689742;

	public static final int add_btn_post = 2131689743;

	public static final int add_btn_post_ask = 2131689744;

	public static final int add_btn_post_live = 2131689745;

	public static final int add_btn_post_long = 2131689746;

	public static final int add_btn_searchbtn = 2131689747;

	public static final int add_btn_user_invite = 2131689748;

	public static final int add_chatroom_notice = 2131689749;

	public static final int add_create_talk = 2131689750;

	public static final int add_friend_title = 2131689751;

	public static final int add_msg_f2fgorup_first = 2131689752;

	public static final int add_msg_f2fgorup_join = 2131689753;

	/**
	 * This is another gap: add_msg_f2fgorup_join is 2131689753 and add_txt_AutoAdd is 2131689765,
	 * twelve apart. Code that walks a range of these ids would hit numbers with no field behind
	 * them.
	 */
	public static final int add_txt_AutoAdd = 2131689765;

	public static final int add_txt_details = 2131689766;

	public static final int add_txt_id_switchclose = 2131689767;

	public static final int add_txt_modifyid_tips = 2131689768;

	public static final int add_txt_modifyid_tips2 = 2131689769;

	public static final int add_txt_modifyid_tips3 = 2131689770;

	public static final int add_txt_modifyid_tips4 = 2131689771;

	public static final int add_txt_nopermission_3 = 2131689772;

	public static final int add_txt_search_null = 2131689773;

	public static final int add_txt_validation_mess = 2131689774;

	public static final int add_txt_validation_pass = 2131689775;

	public static final int add_txt_verifyhint = 2131689776;

	public static final int add_txt_verifyhint_imxx = 2131689777;

	public static final int add_txt_verifyhint_send = 2131689778;

	public static final int addfriend_btn_QRcode_photo = 2131689779;

	public static final int addfriend_btn_scanqrcode = 2131689780;

	public static final int addfriend_txt_QRcode_intro = 2131689781;

	public static final int addfriend_txt_QRcode_title = 2131689782;

	public static final int addfriend_txt_QRcode_wrong = 2131689783;

	public static final int album = 2131689784;

	public static final int album_err_icloudmiss = 2131689785;

	public static final int announcement_deletesuccess_txt = 2131689786;

	public static final int announcement_network_txt = 2131689787;

	public static final int announcement_succeed_txt = 2131689788;

	public static final int app_name = 2131689789;

	public static final int app_share_txt_browser = 2131689790;

	public static final int app_share_txt_nowatips = 2131689791;

	public static final int app_share_txt_system = 2131689792;

	public static final int app_share_txt_whatsapp = 2131689793;

	public static final int app_update_btn_later = 2131689794;

	public static final int app_update_btn_never = 2131689795;

	public static final int app_update_btn_now = 2131689796;

	/**
	 * The values skip from 2131689796 (app_update_btn_now) to 2131689804.
	 */
	public static final int blacklist_err_group = 2131689804;

	public static final int blacklist_err_user = 2131689805;

	public static final int blacklist_err_user2 = 2131689806;

	public static final int btn_cancel;

	public static final int btn_complete = 2131689809;

	public static final int btn_delete = 2131689810;

	public static final int btn_ok;

	public static final int btn_post = 2131689812;

	public static final int btn_save = 2131689813;

	public static final int btn_search = 2131689814;

	public static final int btn_send = 2131689815;

	public static final int btn_yes = 2131689816;

	public static final int bundle_btn_llup = 2131689817;

	public static final int bundle_txt_getpoint = 2131689818;

	public static final int bundle_txt_getpoint_2 = 2131689819;

	public static final int bundle_txt_llupx = 2131689820;

	public static final int bundle_txt_llupx2 = 2131689821;

	public static final int bundle_txt_note1 = 2131689822;

	public static final int bundle_txt_note2 = 2131689823;

	/**
	 * cancel has its own value, 2131689824, separate from each screen-specific cancel text such as
	 * chat_voice_txt_cancel (2131690023) or chat_videomany_txt_cancel (2131690001). Passing one
	 * where another is expected compiles fine and just shows a different string.
	 */
	public static final int cancel = 2131689824;

	public static final int card_choose_title_txt = 2131689825;

	public static final int cchero_txt_attack = 2131689826;

	public static final int cchero_txt_crithurtlevel = 2131689827;

	public static final int cchero_txt_critlevel = 2131689828;

	public static final int cchero_txt_critresistlevel = 2131689829;

	public static final int cchero_txt_dodgelevel = 2131689830;

	public static final int cchero_txt_hitlevel = 2131689831;

	public static final int cchero_txt_live = 2131689832;

	public static final int celeb_apply_newbtn_what = 2131689833;

	public static final int celeb_btn_appcertceleb = 2131689834;

	public static final int celeb_project_title_revision = 2131689835;

	public static final int celeb_txt_newceleb = 2131689836;

	public static final int celebrity_apply_txt_condition = 2131689837;

	public static final int celebrity_apply_txt_condition1 = 2131689838;

	public static final int celebrity_apply_txt_condition2 = 2131689839;

	public static final int celebrity_apply_txt_condition3 = 2131689840;

	public static final int celebrity_apply_txt_newcondition1 = 2131689841;

	public static final int celebrity_apply_txt_newcondition2 = 2131689842;

	public static final int celebrity_apply_txt_newcondition3 = 2131689843;

	public static final int celebrity_apply_txt_newcondition4 = 2131689844;

	public static final int celebrity_apply_txt_newconditionintro = 2131689845;

	public static final int celebrity_event_btn_entry = 2131689846;

	public static final int celebrity_event_btn_recommend = 2131689847;

	public static final int celebrity_event_btn_succ1 = 2131689848;

	public static final int celebrity_event_btn_succ2 = 2131689849;

	public static final int celebrity_event_msg_IGGID = 2131689850;

	public static final int celebrity_event_msg_WGID = 2131689851;

	public static final int celebrity_event_msg_reason = 2131689852;

	public static final int celebrity_event_msg_repetition = 2131689853;

	public static final int celebrity_event_txt_IGGID = 2131689854;

	public static final int celebrity_event_txt_WGID = 2131689855;

	public static final int celebrity_event_txt_entry = 2131689856;

	public static final int celebrity_event_txt_post = 2131689857;

	public static final int celebrity_event_txt_reason = 2131689858;

	public static final int celebrity_event_txt_reason1 = 2131689859;

	public static final int celebrity_event_txt_succ1 = 2131689860;

	public static final int celebrity_event_txt_succ2 = 2131689861;

	public static final int celebrity_event_txt_title = 2131689862;

	public static final int celebrity_field_txt_apply = 2131689863;

	public static final int celebrity_field_txt_draw = 2131689864;

	public static final int celebrity_new_txt_title = 2131689865;

	public static final int celebrity_recommend_msg_reason = 2131689866;

	public static final int celebrity_recommend_txt_gamers = 2131689867;

	public static final int celebrity_recommend_txt_guide = 2131689868;

	public static final int celebrity_recommend_txt_reason = 2131689869;

	public static final int celebrity_recommend_txt_succ1 = 2131689870;

	public static final int celebrity_recommend_txt_succ2 = 2131689871;

	public static final int celebrity_txt_about = 2131689872;

	public static final int celebrity_wages_txt_title1 = 2131689873;

	public static final int celebrity_wages_txt_title2 = 2131689874;

	public static final int cha_set_btn_photo_collect = 2131689875;

	public static final int cha_set_btn_top_chat = 2131689876;

	public static final int cha_set_msg_remark_warn = 2131689877;

	/**
	 * One value is skipped here: cha_set_msg_remark_warn is 2131689877 and this field is
	 * 2131689879.
	 */
	public static final int chat_autotran_txt_gradere = 2131689879;

	public static final int chat_autotran_txt_newlevel = 2131689880;

	public static final int chat_autotran_txt_reviewnewrule = 2131689881;

	public static final int chat_autotran_txt_reviewrule = 2131689882;

	public static final int chat_autotran_txt_unsatisfiedtips = 2131689883;

	public static final int chat_background_btn_all = 2131689884;

	public static final int chat_background_btn_current = 2131689885;

	public static final int chat_background_txt_fail = 2131689886;

	public static final int chat_btn_location = 2131689887;

	public static final int chat_btn_mulselec = 2131689888;

	public static final int chat_btn_transfer_send = 2131689889;

	public static final int chat_btn_videocall = 2131689890;

	public static final int chat_btn_voicecall = 2131689891;

	public static final int chat_button_minigames = 2131689892;

	public static final int chat_button_videos = 2131689893;

	public static final int chat_clear_button = 2131689894;

	public static final int chat_destroy_extreme_txt_fail = 2131689895;

	public static final int chat_err_img_format = 2131689896;

	public static final int chat_expression_txt_recent = 2131689897;

	public static final int chat_forward_image_failure = 2131689898;

	public static final int chat_forward_msg_failure = 2131689899;

	public static final int chat_forward_video_failure = 2131689900;

	public static final int chat_forword_title_to = 2131689901;

	public static final int chat_gamegroup_txt_cardtips = 2131689902;

	public static final int chat_gamegroup_txt_forwardtoall = 2131689903;

	public static final int chat_gamegroup_txt_forwardtoman = 2131689904;

	public static final int chat_gamegroup_txt_fromgame = 2131689905;

	public static final int chat_gamegroup_txt_gnoticetips = 2131689906;

	public static final int chat_gamegroup_txt_gpstips = 2131689907;

	public static final int chat_gamegroup_txt_imagetips = 2131689908;

	public static final int chat_gamegroup_txt_invitemsg = 2131689909;

	public static final int chat_gamegroup_txt_packagetips = 2131689910;

	public static final int chat_gamegroup_txt_sharetoall = 2131689911;

	public static final int chat_gamegroup_txt_sharetoman = 2131689912;

	public static final int chat_gamegroup_txt_stiker = 2131689913;

	public static final int chat_gamegroup_txt_videotips = 2131689914;

	public static final int chat_gamegroup_txt_voicemsgtips = 2131689915;

	public static final int chat_gamegroup_txt_waralarmtips = 2131689916;

	public static final int chat_gamegroup_txt_warfiretips = 2131689917;

	public static final int chat_group_title_choosemember = 2131689918;

	public static final int chat_group_txt_notfriendtips = 2131689919;

	public static final int chat_group_txt_notifyeveryone = 2131689920;

	public static final int chat_groupchat_invited_txt_joined = 2131689921;

	public static final int chat_groupchat_lead_txt_firstgroupchat = 2131689922;

	public static final int chat_groupchat_txt_joined1 = 2131689923;

	public static final int chat_groupchat_txt_joined2 = 2131689924;

	public static final int chat_groupchat_txt_joined3 = 2131689925;

	public static final int chat_input_btn_pressspeak = 2131689926;

	public static final int chat_input_btn_releaseover = 2131689927;

	public static final int chat_link_post_browser_txt = 2131689928;

	public static final int chat_link_post_copy_txt = 2131689929;

	public static final int chat_link_post_friends_txt = 2131689930;

	public static final int chat_link_post_moments_txt = 2131689931;

	public static final int chat_link_post_refresh_txt = 2131689932;

	public static final int chat_link_post_succeed_txt = 2131689933;

	public static final int chat_list_txt_videocall = 2131689934;

	public static final int chat_list_txt_voicecall = 2131689935;

	public static final int chat_message_placeholder = 2131689936;

	public static final int chat_messages_txt_unread = 2131689937;

	public static final int chat_more_btn_localvideo = 2131689938;

	public static final int chat_more_btn_video = 2131689939;

	public static final int chat_msg_export_false = 2131689940;

	public static final int chat_msg_export_video_false = 2131689941;

	public static final int chat_msg_receive_notify = 2131689942;

	public static final int chat_msg_stranger_fail_photo = 2131689943;

	public static final int chat_msg_stranger_fail_video = 2131689944;

	public static final int chat_msg_stranger_fail_voice = 2131689945;

	public static final int chat_msg_too_short = 2131689946;

	public static final int chat_msg_video_access_deny = 2131689947;

	public static final int chat_msg_video_failed = 2131689948;

	public static final int chat_openurl_prompt = 2131689949;

	public static final int chat_photo_btn_comimage = 2131689950;

	public static final int chat_photo_btn_defaultimage = 2131689951;

	public static final int chat_photo_btn_detail = 2131689952;

	public static final int chat_photo_btn_fullimage = 2131689953;

	public static final int chat_photo_txt_comimage = 2131689954;

	public static final int chat_photo_txt_defaultimage = 2131689955;

	public static final int chat_quick_txt_welcome = 2131689956;

	public static final int chat_retract_extreme_txt_fail = 2131689957;

	public static final int chat_set_msg_cancle = 2131689958;

	public static final int chat_set_msg_clear = 2131689959;

	public static final int chat_set_msg_clear_history = 2131689960;

	public static final int chat_set_msg_clear_success = 2131689961;

	public static final int chat_set_msg_clearing = 2131689962;

	public static final int chat_set_txt_clear_history = 2131689963;

	public static final int chat_set_txt_mod_remark = 2131689964;

	public static final int chat_set_txt_title = 2131689965;

	public static final int chat_setbackground_msg_ok = 2131689966;

	public static final int chat_signin_txt_new = 2131689967;

	public static final int chat_title_background = 2131689968;

	public static final int chat_txt_accessright_album = 2131689969;

	public static final int chat_txt_accessright_camera = 2131689970;

	public static final int chat_txt_accessright_mic = 2131689971;

	public static final int chat_txt_accessright_sdcard = 2131689972;

	public static final int chat_txt_addfriendtip1 = 2131689973;

	public static final int chat_txt_addfriendtip2 = 2131689974;

	public static final int chat_txt_background = 2131689975;

	public static final int chat_txt_block = 2131689976;

	public static final int chat_txt_forbidden = 2131689977;

	public static final int chat_txt_offline_time = 2131689978;

	public static final int chat_txt_online = 2131689979;

	public static final int chat_txt_record_short = 2131689980;

	public static final int chat_txt_record_short_title = 2131689981;

	public static final int chat_txt_record_slide = 2131689982;

	public static final int chat_txt_toast = 2131689983;

	public static final int chat_txt_typing = 2131689984;

	public static final int chat_txt_unactivated_sticker = 2131689985;

	public static final int chat_video_camera_access_deny = 2131689986;

	public static final int chat_video_network_txt_download = 2131689987;

	public static final int chat_video_network_txt_send = 2131689988;

	public static final int chat_video_save_txt_fail = 2131689989;

	public static final int chat_video_txt_againminitips = 2131689990;

	public static final int chat_video_txt_minimize = 2131689991;

	public static final int chat_video_txt_open_fail = 2131689992;

	public static final int chat_video_txt_outstrip = 2131689993;

	public static final int chat_video_txt_saved = 2131689994;

	public static final int chat_video_txt_sd_fail = 2131689995;

	public static final int chat_video_txt_switch_fail = 2131689996;

	public static final int chat_videocall_msg_limitstips = 2131689997;

	public static final int chat_videomany_btn_hidecamera = 2131689998;

	public static final int chat_videomany_btn_hidecamera2 = 2131689999;

	/**
	 * The run passes 2131690000 without a break, so field order still follows numeric order across
	 * this point.
	 */
	public static final int chat_videomany_txt_accepthideca = 2131690000;

	public static final int chat_videomany_txt_cancel = 2131690001;

	public static final int chat_videomany_txt_hidecatips = 2131690002;

	public static final int chat_videomany_txt_hidecatips2 = 2131690003;

	public static final int chat_videomany_txt_minimize = 2131690004;

	public static final int chat_videomany_txt_noanswer = 2131690005;

	public static final int chat_videomany_txt_refuseed = 2131690006;

	public static final int chat_videomany_txt_videointerrupt = 2131690007;

	public static final int chat_videomany_txt_videoover = 2131690008;

	public static final int chat_videomany_txt_wantvideo = 2131690009;

	public static final int chat_videosim_btn_turncamera = 2131690010;

	public static final int chat_videosim_btn_turnvoice = 2131690011;

	public static final int chat_videosim_btn_turnvoice2 = 2131690012;

	public static final int chat_videosim_txt_turnvoicetips = 2131690013;

	public static final int chat_videosim_txt_turnvoicetips2 = 2131690014;

	public static final int chat_voice_msg_busy = 2131690015;

	public static final int chat_voice_msg_canceled = 2131690016;

	public static final int chat_voice_msg_chattimes = 2131690017;

	public static final int chat_voice_msg_interrupt = 2131690018;

	public static final int chat_voice_msg_noanswer = 2131690019;

	public static final int chat_voice_msg_notaccept = 2131690020;

	public static final int chat_voice_msg_refuseed = 2131690021;

	public static final int chat_voice_txt_againminitips = 2131690022;

	public static final int chat_voice_txt_cancel = 2131690023;

	public static final int chat_voice_txt_minimize = 2131690024;

	public static final int chat_voice_txt_minimizetips = 2131690025;

	public static final int chat_voice_txt_send = 2131690026;

	public static final int chat_voicemany_msg_lowtips = 2131690027;

	public static final int chat_voicemany_msg_mlowtips = 2131690028;

	public static final int chat_voicemany_msg_nonetips = 2131690029;

	public static final int chat_voicemany_txt_addmembertips = 2131690030;

	public static final int chat_voicemany_txt_cancel = 2131690031;

	public static final int chat_voicemany_txt_limittips = 2131690032;

	public static final int chat_voicemany_txt_minimize = 2131690033;

	public static final int chat_voicemany_txt_noanswer = 2131690034;

	public static final int chat_voicemany_txt_otherpeople = 2131690035;

	public static final int chat_voicemany_txt_overtips = 2131690036;

	public static final int chat_voicemany_txt_refuseed = 2131690037;

	public static final int chat_voicemany_txt_voiceinterrupt = 2131690038;

	public static final int chat_voicemany_txt_voiceover = 2131690039;

	public static final int chat_voicemany_txt_wantvoice = 2131690040;

	public static final int chat_voicesim_btn_accept = 2131690041;

	public static final int chat_voicesim_btn_earpiece = 2131690042;

  /**
   * The values are all distinct and rise as the names go down the file in ASCII order. The first
   * is 2131690043 and the last is 2131690464, so the whole set spans 422 numbers, all positive and
   * far below Integer.MAX_VALUE. Do not assume each id is the previous one plus one: the run skips
   * values at several points further down.
   */
  public static final int chat_voicesim_btn_handsfree = 2131690043;
  public static final int chat_voicesim_btn_hangup = 2131690044;
  public static final int chat_voicesim_btn_refuse = 2131690045;
  public static final int chat_voicesim_btn_silence = 2131690046;
  public static final int chat_voicesim_btn_unsilence = 2131690047;
  public static final int chat_voicesim_msg_lowtips = 2131690048;
  public static final int chat_voicesim_msg_myoslowtips = 2131690049;
  public static final int chat_voicesim_msg_nonetips = 2131690050;
  public static final int chat_voicesim_msg_otheroslowtips = 2131690051;
  public static final int chat_voicesim_txt_awaytips = 2131690052;
  public static final int chat_voicesim_txt_busytips = 2131690053;
  public static final int chat_voicesim_txt_canceltips = 2131690054;
  public static final int chat_voicesim_txt_connecttips = 2131690055;
  public static final int chat_voicesim_txt_goawaytips = 2131690056;
  public static final int chat_voicesim_txt_neterrortips = 2131690057;
  public static final int chat_voicesim_txt_overtime = 2131690058;
  public static final int chat_voicesim_txt_overtips = 2131690059;
  public static final int chat_voicesim_txt_reconnecttips = 2131690060;
  public static final int chat_voicesim_txt_refusetips2 = 2131690061;
  public static final int chat_voicesim_txt_silencetips = 2131690062;
  public static final int chat_voicesim_txt_turnvoicetips = 2131690063;
  public static final int chat_voicesim_txt_turnvoicetips2 = 2131690064;
  public static final int chat_voicesim_txt_unsilencetips = 2131690065;
  public static final int chat_voicesim_txt_voicevoice = 2131690066;
  public static final int chat_voicesim_txt_waitaccept = 2131690067;
  public static final int chat_voicesim_txt_wantvoice = 2131690068;
  /**
   * The capital B sorts before every lowercase letter in ASCII, so this entry comes before
   * chatroom_actuser_list and takes the lower value (2131690069 against 2131690070). A reader
   * sorting by case-insensitive order would expect the opposite.
   */
  public static final int chatroom_Black = 2131690069;
  public static final int chatroom_actuser_list = 2131690070;
  /**
   * chatroom_addtolisst_txt (2131690071) and chatroom_addtolist_txt (2131690073) are separate
   * constants with different values, and chatroom_addtolist_button (2131690072) sits between them.
   * Renaming either one to the other's spelling would give two fields the same name, and callers
   * of each would need to be checked before merging them.
   */
  public static final int chatroom_addtolisst_txt = 2131690071;
  public static final int chatroom_addtolist_button = 2131690072;
  public static final int chatroom_addtolist_txt = 2131690073;
  public static final int chatroom_announcement_txt = 2131690074;
  public static final int chatroom_btn_leavechatroom = 2131690075;
  public static final int chatroom_btn_profile = 2131690076;
  public static final int chatroom_btn_report = 2131690077;
  public static final int chatroom_btn_reportmsg = 2131690078;
  public static final int chatroom_btn_vote = 2131690079;
  public static final int chatroom_button_allowspeak = 2131690080;
  public static final int chatroom_button_bannedspeak = 2131690081;
  public static final int chatroom_button_delete = 2131690082;
  public static final int chatroom_button_deletetips = 2131690083;
  public static final int chatroom_button_escroom = 2131690084;
  public static final int chatroom_button_esctips = 2131690085;
  public static final int chatroom_button_invited = 2131690086;
  public static final int chatroom_button_post = 2131690087;
  public static final int chatroom_button_touristin = 2131690088;
  public static final int chatroom_change_ok = 2131690089;
  public static final int chatroom_charoomicon = 2131690090;
  public static final int chatroom_chatnumber = 2131690091;
  public static final int chatroom_chatroomcard = 2131690092;
  public static final int chatroom_chatroomname = 2131690093;
  public static final int chatroom_comein = 2131690094;
  public static final int chatroom_createbelong = 2131690095;
  public static final int chatroom_createname = 2131690096;
  public static final int chatroom_createroom = 2131690097;
  public static final int chatroom_createtoast = 2131690098;
  public static final int chatroom_deletmsgforever = 2131690099;
  public static final int chatroom_disablesendmsg_off = 2131690100;
  public static final int chatroom_disablesendmsg_on = 2131690101;
  public static final int chatroom_disablesendmsg_ontxt = 2131690102;
  public static final int chatroom_disablesendmsgself_off = 2131690103;
  public static final int chatroom_disablesendmsgself_on = 2131690104;
  public static final int chatroom_enterpassword = 2131690105;
  public static final int chatroom_enterpassword_error = 2131690106;
  public static final int chatroom_existroom_txt = 2131690107;
  public static final int chatroom_exportlist = 2131690108;
  public static final int chatroom_forbidurl = 2131690109;
  public static final int chatroom_gamearea = 2131690110;
  public static final int chatroom_homepush_goodpost = 2131690111;
  public static final int chatroom_homepush_hotpost = 2131690112;
  public static final int chatroom_homepush_tarento = 2131690113;
  public static final int chatroom_homepush_tarentosuper = 2131690114;
  public static final int chatroom_inchat_delete = 2131690115;
  public static final int chatroom_inchat_deletemsg = 2131690116;
  public static final int chatroom_inchat_deletemsgtxt = 2131690117;
  public static final int chatroom_invitedfriend = 2131690118;
  public static final int chatroom_invitedjoinin = 2131690119;
  public static final int chatroom_invitedmsg = 2131690120;
  public static final int chatroom_joinchat = 2131690121;
  public static final int chatroom_jointxt = 2131690122;
  public static final int chatroom_leaveroom = 2131690123;
  public static final int chatroom_leavewarning = 2131690124;
  public static final int chatroom_list_addmsgtoast = 2131690125;
  public static final int chatroom_list_kickout = 2131690126;
  public static final int chatroom_list_kickoutmsg = 2131690127;
  public static final int chatroom_list_mycreate = 2131690128;
  public static final int chatroom_list_removetoast = 2131690129;
  public static final int chatroom_listname = 2131690130;
  public static final int chatroom_listname_offical = 2131690131;
  public static final int chatroom_member = 2131690132;
  public static final int chatroom_msglist_removetxt = 2131690133;
  public static final int chatroom_msgremindnote = 2131690134;
  public static final int chatroom_msgremindtitle = 2131690135;
  public static final int chatroom_musttime_txt = 2131690136;
  public static final int chatroom_mutealloff_txt = 2131690137;
  public static final int chatroom_muteallon_txt = 2131690138;
  public static final int chatroom_mychatroomlist = 2131690139;
  public static final int chatroom_name_owner = 2131690140;
  public static final int chatroom_offline = 2131690141;
  public static final int chatroom_onlineusers = 2131690142;
  public static final int chatroom_openroom = 2131690143;
  public static final int chatroom_openroom_txt = 2131690144;
  public static final int chatroom_ousideroom_delete = 2131690145;
  public static final int chatroom_password = 2131690146;
  public static final int chatroom_password_txt = 2131690147;
  public static final int chatroom_push_becomeadmin = 2131690148;
  public static final int chatroom_pushempty = 2131690149;
  public static final int chatroom_rckeywords = 2131690150;
  public static final int chatroom_refreshtime = 2131690151;
  public static final int chatroom_rejectinto = 2131690152;
  public static final int chatroom_remove = 2131690153;
  public static final int chatroom_rulesoflist = 2131690154;
  public static final int chatroom_setting_btn_quit = 2131690155;
  public static final int chatroom_setting_msg_pwd_error = 2131690156;
  public static final int chatroom_setting_txt_input_password = 2131690157;
  public static final int chatroom_shareforbid = 2131690158;
  public static final int chatroom_shareroomtxt = 2131690159;
  public static final int chatroom_sharetoroom = 2131690160;
  public static final int chatroom_sidebar_empty = 2131690161;
  public static final int chatroom_snsshareregular = 2131690162;
  public static final int chatroom_snsshareregular_password = 2131690163;
  public static final int chatroom_snssharetxt = 2131690164;
  public static final int chatroom_snssharetxt_password = 2131690165;
  public static final int chatroom_subchannel = 2131690166;
  public static final int chatroom_sys_block = 2131690167;
  public static final int chatroom_sys_muted = 2131690168;
  public static final int chatroom_sys_selfblock = 2131690169;
  public static final int chatroom_sys_selfmuted = 2131690170;
  public static final int chatroom_syspush_blackporn = 2131690171;
  public static final int chatroom_syspush_block = 2131690172;
  public static final int chatroom_syspush_forbidporn = 2131690173;
  public static final int chatroom_syspush_forbidporn2 = 2131690174;
  public static final int chatroom_syspush_muted = 2131690175;
  public static final int chatroom_syspush_unmuted = 2131690176;
  public static final int chatroom_systxt_blackporn = 2131690177;
  public static final int chatroom_systxt_forbidporn = 2131690178;
  public static final int chatroom_title_ctcard = 2131690179;
  public static final int chatroom_title_number = 2131690180;
  public static final int chatroom_titleall = 2131690181;
  public static final int chatroom_toast_spforbiden = 2131690182;
  public static final int chatroom_tourist_name = 2131690183;
  public static final int chatroom_tourist_tips = 2131690184;
  public static final int chatroom_tourist_welcome = 2131690185;
  public static final int chatroom_txt_backtips = 2131690186;
  public static final int chatroom_txt_chatnum = 2131690187;
  public static final int chatroom_txt_choosegame = 2131690188;
  public static final int chatroom_txt_delete_sys = 2131690189;
  public static final int chatroom_txt_join = 2131690190;
  public static final int chatroom_txt_joinfirsttime = 2131690191;
  public static final int chatroom_txt_jointips = 2131690192;
  public static final int chatroom_txt_leavetips = 2131690193;
  public static final int chatroom_txt_lmimtime = 2131690194;
  public static final int chatroom_txt_loginandjoin = 2131690195;
  public static final int chatroom_txt_muted = 2131690196;
  public static final int chatroom_txt_mutedininput = 2131690197;
  public static final int chatroom_txt_mutedtips = 2131690198;
  public static final int chatroom_txt_normalmemberexist = 2131690199;
  public static final int chatroom_txt_removemanaertips = 2131690200;
  public static final int chatroom_txt_removemembers = 2131690201;
  public static final int chatroom_txt_setblock = 2131690202;
  public static final int chatroom_txt_setmanaertips = 2131690203;
  public static final int chatroom_txt_spforbidts = 2131690204;
  public static final int chatroom_txt_sptoast = 2131690205;
  public static final int chatroom_txt_syscxts = 2131690206;
  public static final int chatroom_txt_title = 2131690207;
  public static final int chatroom_txt_unblock = 2131690208;
  public static final int chatroom_txt_unentertips = 2131690209;
  public static final int chatroom_txt_userblocked = 2131690210;
  public static final int chatroom_txt_usernum = 2131690211;
  public static final int chatroom_txt_vote1 = 2131690212;
  public static final int chatroom_txt_vote2 = 2131690213;
  public static final int chatroom_txt_vote3 = 2131690214;
  public static final int chatroom_txt_vote4 = 2131690215;
  public static final int chatroom_txt_votemsg1 = 2131690216;
  public static final int chatroom_txt_votemsg2 = 2131690217;
  public static final int chatroom_txt_votemsg3 = 2131690218;
  public static final int chatroom_txt_votemsg4 = 2131690219;
  /**
   * The name starts with chatroom_txtx_, and the underscore (0x5F) sorts before x (0x78). That is
   * why it follows chatroom_txt_votemsg4 (2131690219) with the next value, 2131690220.
   */
  public static final int chatroom_txtx_empty = 2131690220;
  public static final int chatroom_uneedpassword = 2131690221;
  public static final int chatroom_unmuted_txt = 2131690222;
  public static final int chatroom_visterlogo_toast = 2131690223;
  public static final int chatroom_vistorblock_txt = 2131690224;
  public static final int chatroom_warningpush = 2131690225;
  public static final int chatroom_weakenadmin = 2131690226;
  public static final int chatroom_web_memnumber = 2131690227;
  public static final int chatroom_webtoapp = 2131690228;
  public static final int chatroom_wgshare_txt = 2131690229;
  /**
   * chatroome_ sorts after every chatroom_ entry because the underscore comes before e. So this
   * id, 2131690230, is one past chatroom_wgshare_txt and is not grouped with the other
   * chatroom_addtolist entries. Code that picks ids by name prefix will not find it under
   * chatroom_.
   */
  public static final int chatroome_addtolist = 2131690230;
  /**
   * chats_ and chatsetting_ both sort after chatroome_ because s comes after r. The run continues
   * without a break here: 2131690231, then 2131690232.
   */
  public static final int chats_voice_txt_first = 2131690231;
  public static final int chatsetting_txt_cgautotrantips = 2131690232;
  public static final int chatsetting_txt_mutetips = 2131690233;
  public static final int chatsetting_txt_mutetips_group = 2131690234;
  public static final int chatsetting_txt_mutetips_user = 2131690235;
  public static final int chatsetting_txt_mutewaralarmtips = 2131690236;
  public static final int chatsetting_txt_pautotrantips = 2131690237;
  public static final int chose_image_txt_fail = 2131690238;
  public static final int circle_posts_txt_pay = 2131690239;
  public static final int circle_posts_txt_rewards = 2131690240;
  public static final int circle_right_txt_choice = 2131690241;
  public static final int circle_right_txt_oldversion = 2131690242;
  public static final int circle_right_txt_rewards = 2131690243;
  public static final int circle_right_txt_setup = 2131690244;
  /**
   * The values jump here from 2131690244 to 2131690264, so the 19 numbers from 2131690245 to
   * 2131690263 do not appear in this class. Code that walks the ids as a contiguous range from the
   * first to the last would land on numbers with no field here.
   */
  public static final int coment_leave_tips_txt = 2131690264;
  public static final int coments_friend_choose_link_txt = 2131690265;
  public static final int coments_friend_invit_txt = 2131690266;
  public static final int comment_delet_txt = 2131690267;
  /**
   * The name says empty, but the field is an ordinary nonzero id, 2131690268. Nothing about its
   * value marks an empty state.
   */
  public static final int comment_empty = 2131690268;
  public static final int common_btn_chat = 2131690269;
  public static final int common_btn_ok = 2131690270;
  public static final int common_btn_release = 2131690271;
  public static final int common_btn_report = 2131690272;
  public static final int common_btn_send = 2131690273;
  public static final int common_collapsing = 2131690274;
  public static final int common_complete = 2131690275;
  public static final int common_contacts = 2131690276;
  public static final int common_download = 2131690277;
  public static final int common_edit = 2131690278;
  public static final int common_edit_btn_giveup = 2131690279;
  public static final int common_edit_btn_goonedit = 2131690280;
  public static final int common_edit_msg_giveupedit = 2131690281;
  public static final int common_friends_p = 2131690282;
  /**
   * The common_google_play_services_ entries, from 2131690283 to 2131690297, sit in the same
   * ascending run as the app's own common_ entries and share the same id space. Moving them out of
   * name order would break the rise of values with names.
   */
  public static final int common_google_play_services_enable_button = 2131690283;
  public static final int common_google_play_services_enable_text = 2131690284;
  public static final int common_google_play_services_enable_title = 2131690285;
  public static final int common_google_play_services_install_button = 2131690286;
  public static final int common_google_play_services_install_text = 2131690287;
  public static final int common_google_play_services_install_title = 2131690288;
  public static final int common_google_play_services_notification_channel_name = 2131690289;
  public static final int common_google_play_services_notification_ticker = 2131690290;
  public static final int common_google_play_services_unknown_issue = 2131690291;
  public static final int common_google_play_services_unsupported_text = 2131690292;
  public static final int common_google_play_services_update_button = 2131690293;
  public static final int common_google_play_services_update_text = 2131690294;
  public static final int common_google_play_services_update_title = 2131690295;
  public static final int common_google_play_services_updating_text = 2131690296;
  public static final int common_google_play_services_wear_update_text = 2131690297;
  /**
   * common_guildgourup (2131690298) and common_guildgroup (2131690299) are two distinct constants
   * whose names differ only in letter order. Code referring to one does not reach the other's
   * value.
   */
  public static final int common_guildgourup = 2131690298;
  public static final int common_guildgroup = 2131690299;
  public static final int common_liberia = 2131690300;
  public static final int common_minute = 2131690301;
  public static final int common_minute_full = 2131690302;
  public static final int common_net_connect_error = 2131690303;
  public static final int common_notset = 2131690304;
  public static final int common_open_on_phone = 2131690305;
  public static final int common_playing_interrupt = 2131690306;
  public static final int common_rename = 2131690307;
  public static final int common_share = 2131690308;
  public static final int common_signin_button_text = 2131690309;
  public static final int common_signin_button_text_long = 2131690310;
  public static final int common_skip = 2131690311;
  public static final int common_toast_copy = 2131690312;
  public static final int common_toast_donotsendporn = 2131690313;
  public static final int common_txt_close = 2131690314;
  public static final int common_txt_days = 2131690315;
  public static final int common_txt_days_ago = 2131690316;
  public static final int common_txt_fb = 2131690317;
  public static final int common_txt_hours = 2131690318;
  public static final int common_txt_hours_ago = 2131690319;
  public static final int common_txt_just_recently = 2131690320;
  public static final int common_txt_minutes = 2131690321;
  public static final int common_txt_minutes_ago = 2131690322;
  public static final int common_txt_neterror = 2131690323;
  public static final int common_txt_notsave = 2131690324;
  /**
   * Despite the name, this is an int id, 2131690325, not a null reference. It compares unequal to
   * 0 like every other field here.
   */
  public static final int common_txt_null = 2131690325;
  public static final int common_txt_save = 2131690326;
  public static final int common_txt_send = 2131690327;
  public static final int common_txt_serviceerror = 2131690328;
  public static final int common_txt_today = 2131690329;
  public static final int common_txt_waiting = 2131690330;
  public static final int common_unitedstates = 2131690331;
  public static final int common_update = 2131690332;
  public static final int common_user = 2131690333;
  public static final int common_versionproblem_txt_update = 2131690334;
  public static final int community_btn_findfuny = 2131690335;
  public static final int community_img_empty = 2131690336;
  public static final int community_recotab_popular = 2131690337;
  public static final int community_recotab_top = 2131690338;
  public static final int community_title_bjtj = 2131690339;
  public static final int community_title_gameclassify = 2131690340;
  public static final int community_txt_all = 2131690341;
  public static final int community_txt_findgamenumber = 2131690342;
  public static final int community_txt_history = 2131690343;
  public static final int community_txt_mycommunity = 2131690344;
  public static final int community_txt_newessence = 2131690345;
  public static final int community_txt_newtopposts = 2131690346;
  public static final int community_txt_recomceleb = 2131690347;
  public static final int community_txt_recompost = 2131690348;
  public static final int community_txt_toptab_gamecommunity = 2131690349;
  public static final int community_txt_toptab_recommend = 2131690350;
  public static final int community_txt_toptab_waiting = 2131690351;
  /**
   * One value, 2131690352, is skipped here: community_txt_toptab_waiting is 2131690351 and this
   * entry is 2131690353. The contacs_ and contact_ spellings each stay in their own ASCII
   * position, so the two groups do not interleave.
   */
  public static final int contacs_btn_createguild = 2131690353;
  public static final int contacs_btn_createguild_tips = 2131690354;
  public static final int contacs_btn_findguild = 2131690355;
  public static final int contacs_btn_showmore = 2131690356;
  public static final int contacs_btn_showmore2 = 2131690357;
  public static final int contacs_txt_nulldata = 2131690358;
  public static final int contacs_txt_searchtips = 2131690359;
  public static final int contact_friends_txt_chat = 2131690360;
  public static final int contact_friends_txt_code = 2131690361;
  public static final int contact_friends_txt_relation2 = 2131690362;
  public static final int contact_friends_txt_relation3 = 2131690363;
  public static final int contact_friends_txt_relation4 = 2131690364;
  public static final int contact_friends_txt_relation6 = 2131690365;
  public static final int contact_friends_txt_relation7 = 2131690366;
  public static final int contact_newfriends_txt_accepted = 2131690367;
  public static final int contact_newfriends_txt_empty = 2131690368;
  public static final int contact_newfriends_txt_send = 2131690369;
  public static final int contact_relation_txt_facebook = 2131690370;
  public static final int contact_search_txt_keyword = 2131690371;
  public static final int contact_sort_title = 2131690372;
  public static final int contact_txt_gamegroup = 2131690373;
  public static final int contact_txt_group_title_discussion = 2131690374;
  public static final int contact_txt_guild = 2131690375;
  public static final int contact_txt_unjoinguildtips = 2131690376;
  public static final int contacts_list_txt_officialaccounts = 2131690377;
  public static final int contacts_txt_activegroup = 2131690378;
  public static final int contacts_txt_downloadurl = 2131690379;
  public static final int contacts_txt_downloadurl_copy = 2131690380;
  public static final int contacts_txt_downloadurl_copytips = 2131690381;
  public static final int contacts_txt_downloadurl_intent = 2131690382;
  public static final int contacts_txt_invitemsg = 2131690383;
  public static final int contacts_txt_invitemsg_ios = 2131690384;
  public static final int contacts_txt_null_group = 2131690385;
  public static final int contacts_txt_recomgroup = 2131690386;
  public static final int contacts_txt_search = 2131690387;
  /**
   * cpu is the only name in the file with no underscore. It still falls in ASCII order after
   * contacts_txt_search, taking 2131690388, one past 2131690387.
   */
  public static final int cpu = 2131690388;
  public static final int cube_ptr_hours_ago;
  public static final int cube_ptr_minutes_ago;
  public static final int cube_ptr_refresh_complete = 2131690391;
  public static final int cube_ptr_seconds_ago;
  public static final int cube_views_load_more_click_to_load_more;
  public static final int cube_views_load_more_error;
  /**
   * custom_emoji_msg_ban and the custom_listview_ entries with literals keep rising by one from
   * 2131690395 to 2131690403, apart from the field between 2131690397 and 2131690399, which has no
   * literal here.
   */
  public static final int custom_emoji_msg_ban = 2131690395;
  public static final int custom_listview_txt_draguptoloadmore = 2131690396;
  public static final int custom_listview_txt_draguptorefresh = 2131690397;
  public static final int custom_listview_txt_lastrefresh;
  public static final int custom_listview_txt_loadmore = 2131690399;
  public static final int custom_listview_txt_nomore = 2131690400;
  public static final int custom_listview_txt_pullfresh = 2131690401;
  public static final int custom_listview_txt_pulltofresh = 2131690402;
  public static final int custom_listview_txt_upfresh = 2131690403;
  /**
   * The values jump from 2131690403 to 2131690426, so the 22 numbers from 2131690404 to 2131690425
   * do not appear in this class.
   */
  public static final int date_yesterday = 2131690426;
  /**
   * Another single gap: date_yesterday is 2131690426 and this entry is 2131690428, so 2131690427
   * is not used here.
   */
  public static final int discover_btn_takefun = 2131690428;
  public static final int discover_celebrity_btn_apply = 2131690429;
  public static final int discover_celebrity_msg_apply = 2131690430;
  /**
   * Uppercase V sorts before lowercase a. That places the V1, V2 and V3 entries (2131690431 to
   * 2131690433) ahead of discover_celebrity_txt_apply (2131690434), and the digits keep V1 through
   * V3 in order among themselves.
   */
  public static final int discover_celebrity_txt_V1 = 2131690431;
  public static final int discover_celebrity_txt_V2 = 2131690432;
  public static final int discover_celebrity_txt_V3 = 2131690433;
  public static final int discover_celebrity_txt_apply = 2131690434;
  public static final int discover_celebrity_txt_fans1 = 2131690435;
  public static final int discover_celebrity_txt_fans2 = 2131690436;
  public static final int discover_celebrity_txt_fans3 = 2131690437;
  public static final int discover_celebrity_txt_function = 2131690438;
  public static final int discover_celebrity_txt_function1 = 2131690439;
  public static final int discover_celebrity_txt_list1 = 2131690440;
  public static final int discover_celebrity_txt_list2 = 2131690441;
  public static final int discover_celebrity_txt_list3 = 2131690442;
  public static final int discover_celebrity_txt_non = 2131690443;
  public static final int discover_celebrity_txt_talent = 2131690444;
  public static final int discover_celebrity_txt_title = 2131690445;
  public static final int discover_gameassistant_txt_floatrighttips = 2131690446;
  public static final int discover_gameassistant_txt_noticebar = 2131690447;
  public static final int discover_gameassistant_txt_susball = 2131690448;
  public static final int discover_gameassistant_txt_susballtips = 2131690449;
  public static final int discover_gameassistant_txt_userlogtios = 2131690450;
  public static final int discover_txt_cards = 2131690451;
  public static final int discover_txt_celebrity = 2131690452;
  public static final int discover_txt_gameassistant = 2131690453;
  public static final int discover_txt_gamevideo = 2131690454;
  public static final int discover_txt_guide = 2131690455;
  public static final int discover_txt_guide_video = 2131690456;
  public static final int discover_txt_newbundle = 2131690457;
  public static final int discover_txt_belrito = 2131690458;
  /**
   * discovery_ sorts after every discover_ entry because y comes after the underscore, so this id,
   * 2131690459, follows discover_txt_belrito at 2131690458.
   */
  public static final int discovery_txt_circle = 2131690459;
  public static final int discussion_group_setting_msg_quit_ok = 2131690460;
  public static final int discussion_group_setting_txt_clear_verify = 2131690461;
  public static final int discussion_group_setting_txt_member_list = 2131690462;
  public static final int discussion_group_setting_txt_members = 2131690463;
  /**
   * This is the highest value in the file, 2131690464. An id added later whose name sorts after
   * this one would continue the rise only if it is given a value above this one.
   */
  public static final int discussion_group_setting_txt_modify_name_sending = 2131690464;

  /**
   * Each name here is a compile-time constant, so Java copies its value into every class that
   * reads it. Changing a number here has no effect on those classes until they are recompiled too.
   * Entries are sorted by name, and the values rise in the same order. For example,
   * discussion_group_setting_txt_quit_sending is 2131690465 and the next name,
   * discussion_group_setting_txt_title, is 2131690466. New entries should keep both orders in
   * step.
   */
  public static final int discussion_group_setting_txt_quit_sending = 2131690465;
  public static final int discussion_group_setting_txt_title = 2131690466;
  public static final int disturb_waralarm_txt_open = 2131690467;
  public static final int disturb_waralarm_txt_remind = 2131690468;
  public static final int disturb_waralarm_txt_remind2 = 2131690469;
  public static final int diy_preview_btn_friends = 2131690470;
  public static final int dlg_title_notice;
  public static final int down_big_picture_failure = 2131690472;
  public static final int download_pop_txt_nonwifi = 2131690473;
  /**
   * The values are not contiguous. This entry is 2131690475, but the one above it is 2131690473,
   * so 2131690474 is not used. Code must not step from one ID to the next by adding 1.
   */
  public static final int dynamic_all_images = 2131690475;
  public static final int dynamic_comment_failure = 2131690476;
  public static final int dynamic_content_hint = 2131690477;
  public static final int dynamic_delete_content = 2131690478;
  public static final int dynamic_get_photo_failure = 2131690479;
  public static final int dynamic_input_no_empty = 2131690480;
  public static final int dynamic_like_failure = 2131690481;
  public static final int dynamic_message_txt_photos = 2131690482;
  /**
   * dynamic_photo_max_select and dynamic_photo_select_max differ only in word order but hold
   * different values (2131690483 and 2131690484). Picking the wrong one compiles and shows the
   * other string.
   */
  public static final int dynamic_photo_max_select = 2131690483;
  public static final int dynamic_photo_select_max = 2131690484;
  public static final int dynamic_photo_single_max = 2131690485;
  public static final int dynamic_photos_norecord = 2131690486;
  public static final int dynamic_photos_number = 2131690487;
  public static final int dynamic_photos_number_more = 2131690488;
  public static final int dynamic_send_failure = 2131690489;
  public static final int dynamic_sendcomment_empty = 2131690490;
  public static final int dynamic_submit_sending = 2131690491;
  public static final int dynamic_tab_message = 2131690492;
  public static final int dynamic_tab_txt_agree = 2131690493;
  public static final int dynamic_tab_txt_comment = 2131690494;
  public static final int dynamic_update_dynamic = 2131690495;
  public static final int emoji_txt_custom = 2131690496;
  public static final int emoji_txt_delet = 2131690497;
  public static final int empty_emptytxt;
  public static final int err_gif_too_large = 2131690501;
  public static final int err_msg_login_invalid_account = 2131690502;
  public static final int err_msg_task_full = 2131690503;
  public static final int err_txt_access_denied = 2131690504;
  public static final int err_txt_add_self = 2131690505;
  public static final int err_txt_arg = 2131690506;
  public static final int err_txt_auth_fail = 2131690507;
  public static final int err_txt_blacklist = 2131690508;
  public static final int err_txt_camera_forbidden = 2131690509;
  public static final int err_txt_cdn_upload = 2131690510;
  /**
   * err_txt_chatroom_closed (2131690511) and err_txt_chatroomclosed (2131690513) are two separate
   * IDs. The same goes for err_txt_chatroomleft and err_txt_chatroomleftx. Keep each reference
   * pointing at the exact name it uses.
   */
  public static final int err_txt_chatroom_closed = 2131690511;
  public static final int err_txt_chatroom_notexist = 2131690512;
  public static final int err_txt_chatroomclosed = 2131690513;
  public static final int err_txt_chatroomcount_createlimit = 2131690514;
  public static final int err_txt_chatroomcount_mylimit = 2131690515;
  public static final int err_txt_chatroomcount_otherlimit = 2131690516;
  public static final int err_txt_chatroomleft = 2131690517;
  public static final int err_txt_chatroomleftx = 2131690518;
  public static final int err_txt_chatroomname_format = 2131690519;
  public static final int err_txt_connect_server_fail = 2131690520;
  public static final int err_txt_contactcount_mylimit = 2131690521;
  public static final int err_txt_contactcount_otherlimit = 2131690522;
  public static final int err_txt_dissolved = 2131690523;
  public static final int err_txt_email_notexist = 2131690524;
  public static final int err_txt_emailexist = 2131690525;
  public static final int err_txt_emoji_send = 2131690526;
  public static final int err_txt_fb_bind_already = 2131690527;
  public static final int err_txt_fb_token_invalid = 2131690528;
  public static final int err_txt_gag = 2131690529;
  public static final int err_txt_gif01 = 2131690530;
  public static final int err_txt_gif02 = 2131690531;
  public static final int err_txt_gif_success = 2131690532;
  public static final int err_txt_google_token_invalid = 2131690533;
  public static final int err_txt_is_chatroom_contact = 2131690534;
  public static final int err_txt_is_not_owner = 2131690535;
  public static final int err_txt_lbsfind_maxtake = 2131690536;
  public static final int err_txt_member_blacklist = 2131690537;
  /**
   * The blacklist message has four separate constants: a base form and _more, _one and _two forms,
   * from 2131690537 to 2131690540. Each count form is its own ID, and no value here links them.
   * The is_member and needverifyuser groups below follow the same pattern.
   */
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
  public static final int err_txt_memory = 2131690554;
  public static final int err_txt_msg_send_self = 2131690555;
  public static final int err_txt_msgtoolong = 2131690556;
  /**
   * err_txt_need_verify (2131690557) and err_txt_need_verify_user (2131690558) are different IDs.
   * Neither one stands in for the other.
   */
  public static final int err_txt_need_verify = 2131690557;
  public static final int err_txt_need_verify_user = 2131690558;
  public static final int err_txt_nickname_format = 2131690559;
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
  public static final int err_txt_sendmsgtoofast = 2131690570;
  public static final int err_txt_sns_client_id_exist = 2131690571;
  public static final int err_txt_sns_comment_have_like = 2131690572;
  public static final int err_txt_sns_comment_id_error = 2131690573;
  public static final int err_txt_sns_comment_not_allow = 2131690574;
  public static final int err_txt_sns_comment_too_large = 2131690575;
  public static final int err_txt_sns_is_all = 2131690576;
  public static final int err_txt_sns_like_too_large = 2131690577;
  public static final int err_txt_sns_privacy = 2131690578;
  public static final int err_txt_sys = 2131690579;
  /**
   * err_txt_sys_account (2131690580) and err_txt_system_account (2131690581) are distinct entries
   * despite their near-identical names.
   */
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
  public static final int err_txt_withoutcamera = 2131690593;
  public static final int erro_offline = 2131690594;
  public static final int error_post_stop_ban_txt = 2131690595;
  public static final int error_unified_server_txt = 2131690596;
  /**
   * The value jumps from 2131690596 to 2131690598 here, so 2131690597 has no name in this table.
   */
  public static final int exo_controls_fastforward_description = 2131690598;
  public static final int exo_controls_next_description = 2131690599;
  public static final int exo_controls_pause_description = 2131690600;
  public static final int exo_controls_play_description = 2131690601;
  public static final int exo_controls_previous_description = 2131690602;
  public static final int exo_controls_rewind_description = 2131690603;
  public static final int exo_controls_stop_description = 2131690604;
  public static final int failed_to_send_message = 2131690605;
  /**
   * Like every entry in this class, this holds a string identifier, not the text itself. It only
   * yields the stored text after it is looked up as a string resource.
   */
  public static final int faq_url = 2131690606;
  public static final int faqcommunity_btn_answer = 2131690607;
  public static final int faqcommunity_btn_answerquestion = 2131690608;
  public static final int faqcommunity_btn_askquestion = 2131690609;
  public static final int faqcommunity_btn_followgame = 2131690610;
  public static final int faqcommunity_btn_followgametips = 2131690611;
  public static final int faqcommunity_btn_orderpoint = 2131690612;
  public static final int faqcommunity_btn_ordertime = 2131690613;
  public static final int faqcommunity_btn_pass1 = 2131690614;
  public static final int faqcommunity_err_cantdelete = 2131690615;
  public static final int faqcommunity_err_deleted = 2131690616;
  public static final int faqcommunity_err_deleted2 = 2131690617;
  public static final int faqcommunity_err_letterless = 2131690618;
  public static final int faqcommunity_err_points = 2131690619;
  public static final int faqcommunity_err_setbest = 2131690620;
  public static final int faqcommunity_txt_agreenum = 2131690621;
  public static final int faqcommunity_txt_anonymous = 2131690622;
  public static final int faqcommunity_txt_answer = 2131690623;
  public static final int faqcommunity_txt_answer2 = 2131690624;
  public static final int faqcommunity_txt_answernum = 2131690625;
  public static final int faqcommunity_txt_anuser = 2131690626;
  public static final int faqcommunity_txt_ask = 2131690627;
  public static final int faqcommunity_txt_ask2 = 2131690628;
  public static final int faqcommunity_txt_belongto = 2131690629;
  public static final int faqcommunity_txt_belongto_none = 2131690630;
  public static final int faqcommunity_txt_belongto_tips = 2131690631;
  public static final int faqcommunity_txt_clear = 2131690632;
  public static final int faqcommunity_txt_dontask = 2131690633;
  public static final int faqcommunity_txt_elite = 2131690634;
  public static final int faqcommunity_txt_faq = 2131690635;
  public static final int faqcommunity_txt_filter = 2131690636;
  public static final int faqcommunity_txt_filter_game = 2131690637;
  public static final int faqcommunity_txt_filter_game2 = 2131690638;
  public static final int faqcommunity_txt_filter_language = 2131690639;
  public static final int faqcommunity_txt_filter_language2 = 2131690640;
  public static final int faqcommunity_txt_general = 2131690641;
  public static final int faqcommunity_txt_hot = 2131690642;
  public static final int faqcommunity_txt_leastoneg = 2131690643;
  public static final int faqcommunity_txt_leastonel = 2131690644;
  public static final int faqcommunity_txt_minetitle = 2131690645;
  public static final int faqcommunity_txt_nodata = 2131690646;
  public static final int faqcommunity_txt_nodata_answer = 2131690647;
  public static final int faqcommunity_txt_nodata_ask = 2131690648;
  public static final int faqcommunity_txt_nodata_myanswer = 2131690649;
  public static final int faqcommunity_txt_nodata_notice = 2131690650;
  public static final int faqcommunity_txt_nofollow = 2131690651;
  public static final int faqcommunity_txt_notice = 2131690652;
  public static final int faqcommunity_txt_notice_ans = 2131690653;
  public static final int faqcommunity_txt_pass = 2131690654;
  public static final int faqcommunity_txt_pointpenalty = 2131690655;
  public static final int faqcommunity_txt_pointsget = 2131690656;
  public static final int faqcommunity_txt_recent = 2131690657;
  public static final int faqcommunity_txt_reward = 2131690658;
  public static final int faqcommunity_txt_rewardnone = 2131690659;
  public static final int faqcommunity_txt_rewardtips = 2131690660;
  public static final int faqcommunity_txt_searchnodata = 2131690661;
  public static final int faqcommunity_txt_searchtips = 2131690662;
  public static final int faqcommunity_txt_searchtips2 = 2131690663;
  public static final int faqcommunity_txt_selectall = 2131690664;
  public static final int faqcommunity_txt_setbest = 2131690665;
  public static final int faqcommunity_txt_setbest_tips = 2131690666;
  public static final int faqcommunity_txt_thebest = 2131690667;
  public static final int faqcommunity_txt_timeline = 2131690668;
  public static final int faqcommunity_txt_title = 2131690669;
  public static final int faqcommunity_txt_uploading = 2131690670;
  public static final int faqcommunity_txt_write = 2131690671;
  public static final int faqcommunity_txt_write_title = 2131690672;
  public static final int faqcommunity_txt_writepass = 2131690673;
  public static final int faqcommunity_txt_yourlanguage = 2131690674;
  public static final int faqcommunity_txt_yourlanguage_tips = 2131690675;
  public static final int faqcommunity_txt_yourquestion = 2131690676;
  public static final int faqcommunity_txt_zannum = 2131690677;
  /**
   * Two values, 2131690678 and 2131690679, are skipped between the last faqcommunity entry
   * (2131690677) and this one (2131690680).
   */
  public static final int feed_tag_myfollow = 2131690680;
  public static final int feed_txt_chatroom = 2131690681;
  public static final int feed_txt_game = 2131690682;
  public static final int feed_txt_meldelor = 2131690683;
  public static final int feed_txt_group = 2131690684;
  public static final int feed_txt_tarento = 2131690685;
  public static final int feedback_button_checkbox_purchase = 2131690686;
  public static final int feedback_hyperlink_faq = 2131690687;
  public static final int feedback_msg_fail = 2131690688;
  public static final int feedback_msg_submiting = 2131690689;
  public static final int feedback_msg_success = 2131690690;
  public static final int feedback_txt_bug = 2131690691;
  public static final int feedback_txt_bugdetails = 2131690692;
  public static final int feedback_txt_bugtips = 2131690693;
  public static final int feedback_txt_bundle = 2131690694;
  public static final int feedback_txt_enter = 2131690695;
  public static final int feedback_txt_help = 2131690696;
  public static final int feedback_txt_hint = 2131690697;
  public static final int feedback_txt_paytips_an = 2131690698;
  public static final int feedback_txt_paytips_io = 2131690699;
  public static final int feedback_txt_suggest = 2131690700;
  public static final int feedback_txt_tips = 2131690701;
  public static final int feedback_txt_title_feedback = 2131690702;
  public static final int feedback_txt_typeselecttips = 2131690703;
  /**
   * The value skips 2131690704 after feedback_txt_typeselecttips (2131690703). The sequence
   * resumes at 2131690705.
   */
  public static final int fix_err_btn = 2131690705;
  public static final int fix_err_db1 = 2131690706;
  public static final int fix_err_db2 = 2131690707;
  public static final int fix_err_db3 = 2131690708;
  public static final int fix_err_db4 = 2131690709;
  public static final int follow_loading_toast = 2131690710;
  public static final int forgot_password_email_title = 2131690711;
  public static final int forgot_password_input_prompt_hint = 2131690712;
  public static final int forgot_password_input_prompt_txt = 2131690713;
  public static final int forgot_password_sentdetails_txt = 2131690714;
  public static final int forgot_password_senttitle_txt = 2131690715;
  public static final int forward_list_title_recent = 2131690716;
  public static final int friend_msg_send_wait = 2131690717;
  public static final int friend_profile_blacklist_added = 2131690718;
  public static final int friend_profile_blacklist_fail_to_add = 2131690719;
  public static final int friend_profile_menu_txt_black_list = 2131690720;
  public static final int friend_profile_menu_txt_delete = 2131690721;
  public static final int friend_profile_menu_txt_report = 2131690722;
  public static final int friend_profile_msg_sure = 2131690723;
  public static final int friend_profile_txt_chat = 2131690724;
  public static final int funphoto_txt_distancetips = 2131690725;
  public static final int gallery_txt_checked = 2131690726;
  public static final int game_btn_wish = 2131690727;
  public static final int game_group_btn_editgame = 2131690728;
  public static final int game_group_btn_entergamepage = 2131690729;
  public static final int game_group_txt_entertips = 2131690730;
  public static final int game_txt_expect = 2131690731;
  public static final int game_txt_expectfuntips = 2131690732;
  public static final int game_txt_expectnum = 2131690733;
  public static final int game_txt_hopereason = 2131690734;
  public static final int game_txt_hoping = 2131690735;
  public static final int game_txt_inputnametips = 2131690736;
  public static final int game_txt_mygame = 2131690737;
  public static final int game_txt_noninfotips = 2131690738;
  public static final int game_txt_reasontips = 2131690739;
  public static final int game_txt_searchgame = 2131690740;
  public static final int game_txt_specialtopic = 2131690741;
  public static final int game_txt_supported = 2131690742;
  public static final int gamegroup_gcard_btn_invite = 2131690743;
  public static final int gamegroup_gcard_txt_invitetips = 2131690744;
  public static final int gamegroup_gcard_txt_packet = 2131690745;
  public static final int gamegroup_gcard_txt_position = 2131690746;
  public static final int gamegroup_member_title_positionset = 2131690747;
  public static final int gamegroup_mycard_txt_mypacket = 2131690748;
  public static final int gamegroup_mycard_txt_myposition = 2131690749;
  public static final int gamegroup_positionset_btn_clear = 2131690750;
  public static final int gamegroup_positionset_txt_chpacket = 2131690751;
  public static final int gamegroup_positionset_txt_clearsuccess = 2131690752;
  public static final int gamegroup_positionset_txt_modtips = 2131690753;
  public static final int gamegroup_positionset_txt_setsuccess = 2131690754;
  public static final int gamegroup_post_txt_from = 2131690755;
  public static final int gamegroup_profile_join_txt_jointips1 = 2131690756;
  public static final int gamegroup_profile_join_txt_jointips2 = 2131690757;
  public static final int gamegroup_profile_join_txt_jointips3 = 2131690758;
  public static final int gameim_txt_govername = 2131690759;
  public static final int gameim_txt_goverreply = 2131690760;
  public static final int gamelive_app_btn_audiencemanager = 2131690761;
  public static final int gamelive_app_btn_beauty = 2131690762;
  public static final int gamelive_app_btn_cameralive = 2131690763;
  public static final int gamelive_app_btn_cancelbanned = 2131690764;
  public static final int gamelive_app_btn_cancelmanager = 2131690765;
  public static final int gamelive_app_btn_end = 2131690766;
  public static final int gamelive_app_btn_forcedexit = 2131690767;
  public static final int gamelive_app_btn_gocamera = 2131690768;
  public static final int gamelive_app_btn_goscreen = 2131690769;
  public static final int gamelive_app_btn_keeponlive = 2131690770;
  public static final int gamelive_app_btn_kickout = 2131690771;
  public static final int gamelive_app_btn_notice = 2131690772;
  public static final int gamelive_app_btn_nowlive = 2131690773;
  public static final int gamelive_app_btn_optype = 2131690774;
  public static final int gamelive_app_btn_screenlive = 2131690775;
  public static final int gamelive_app_btn_setbanned = 2131690776;
  public static final int gamelive_app_btn_setmanager = 2131690777;
  public static final int gamelive_app_btn_start = 2131690778;
  public static final int gamelive_app_btn_turned = 2131690779;
  /**
   * The gamelive_app_ios_ names sort inside the gamelive_app_ block because "ios" falls between
   * "btn" and "shelter". Their values continue the same rising run, from 2131690780 to 2131690800.
   */
  public static final int gamelive_app_ios_btn_allgame = 2131690780;
  public static final int gamelive_app_ios_btn_downloadurl = 2131690781;
  public static final int gamelive_app_ios_btn_saveset = 2131690782;
  public static final int gamelive_app_ios_title_allgame = 2131690783;
  public static final int gamelive_app_ios_title_liveset = 2131690784;
  public static final int gamelive_app_ios_ttitle_casthelp = 2131690785;
  public static final int gamelive_app_ios_txt_addfunwg = 2131690786;
  public static final int gamelive_app_ios_txt_bygame = 2131690787;
  public static final int gamelive_app_ios_txt_bygametips = 2131690788;
  public static final int gamelive_app_ios_txt_bypc = 2131690789;
  public static final int gamelive_app_ios_txt_bypctips = 2131690790;
  public static final int gamelive_app_ios_txt_nocovertips = 2131690791;
  public static final int gamelive_app_ios_txt_opencontrl = 2131690792;
  public static final int gamelive_app_ios_txt_openset = 2131690793;
  public static final int gamelive_app_ios_txt_phonescrc = 2131690794;
  public static final int gamelive_app_ios_txt_phonescrcdis = 2131690795;
  public static final int gamelive_app_ios_txt_screcordfun = 2131690796;
  public static final int gamelive_app_ios_txt_startophosc = 2131690797;
  public static final int gamelive_app_ios_txt_startopvesc = 2131690798;
  public static final int gamelive_app_ios_txt_starttipswg = 2131690799;
  public static final int gamelive_app_ios_txt_unsetorloginwg = 2131690800;
  public static final int gamelive_app_shelter_title_addshelter = 2131690801;
  public static final int gamelive_app_shelter_title_closetips = 2131690802;
  public static final int gamelive_app_shelter_title_editshelter = 2131690803;
  public static final int gamelive_app_title_liveprotocol = 2131690804;
  public static final int gamelive_app_title_modelroom = 2131690805;
  public static final int gamelive_app_title_prloadfailtips = 2131690806;
  public static final int gamelive_app_title_protocolfile = 2131690807;
  public static final int gamelive_app_txt_abort_tips = 2131690808;
  public static final int gamelive_app_txt_agreepr = 2131690809;
  public static final int gamelive_app_txt_all = 2131690810;
  public static final int gamelive_app_txt_androidsupport = 2131690811;
  public static final int gamelive_app_txt_appendtips = 2131690812;
  public static final int gamelive_app_txt_appendtips2 = 2131690813;
  public static final int gamelive_app_txt_autoovertips = 2131690814;
  public static final int gamelive_app_txt_banned = 2131690815;
  public static final int gamelive_app_txt_bannedlive = 2131690816;
  public static final int gamelive_app_txt_beautyofftips = 2131690817;
  public static final int gamelive_app_txt_beautyontips = 2131690818;
  public static final int gamelive_app_txt_bigeye = 2131690819;
  public static final int gamelive_app_txt_bought = 2131690820;
  public static final int gamelive_app_txt_buypropstips = 2131690821;
  public static final int gamelive_app_txt_cameralive = 2131690822;
  public static final int gamelive_app_txt_commentsnotice = 2131690823;
  public static final int gamelive_app_txt_dermabrasion = 2131690824;
  public static final int gamelive_app_txt_enderrortips = 2131690825;
  public static final int gamelive_app_txt_facetlift = 2131690826;
  public static final int gamelive_app_txt_gamelivetips = 2131690827;
  public static final int gamelive_app_txt_giftnotice = 2131690828;
  public static final int gamelive_app_txt_inputtitle = 2131690829;
  public static final int gamelive_app_txt_liveendtips = 2131690830;

    /**
     * These are compile-time constants, so the Java compiler copies each value into every class
     * that reads it. A changed number here does not reach callers that were compiled earlier until
     * they are rebuilt, and until then they keep using the old number. Within each run the values
     * rise by exactly one per line in name order. For example, gamelive_app_txt_livemsg is
     * 2131690831 and gamelive_app_txt_livesign is 2131690832. All values are below
     * Integer.MAX_VALUE (2147483647), so every one is a positive int.
     */
    public static final int gamelive_app_txt_livemsg = 2131690831;
    public static final int gamelive_app_txt_livesign = 2131690832;
    public static final int gamelive_app_txt_loginerrortips = 2131690833;
    public static final int gamelive_app_txt_manager = 2131690834;
    public static final int gamelive_app_txt_modelroomtips = 2131690835;
    public static final int gamelive_app_txt_msgnone = 2131690836;
    public static final int gamelive_app_txt_msgnoticetips = 2131690837;
    public static final int gamelive_app_txt_msgpush = 2131690838;
    public static final int gamelive_app_txt_msgsuspension = 2131690839;
    public static final int gamelive_app_txt_newtfuntips = 2131690840;
    public static final int gamelive_app_txt_noticeway = 2131690841;
    public static final int gamelive_app_txt_onlineusers = 2131690842;
    public static final int gamelive_app_txt_openpushtips = 2131690843;
    public static final int gamelive_app_txt_otherdevicetips = 2131690844;
    public static final int gamelive_app_txt_pausetips = 2131690845;
    public static final int gamelive_app_txt_pcendtips = 2131690846;
    public static final int gamelive_app_txt_screenlivetips = 2131690847;
    public static final int gamelive_app_txt_sharecontent = 2131690848;
    public static final int gamelive_app_txt_sharewg = 2131690849;
    public static final int gamelive_app_txt_sheltertips = 2131690850;
    public static final int gamelive_app_txt_titleillegal = 2131690851;
    public static final int gamelive_app_txt_trycameratips = 2131690852;
    public static final int gamelive_app_txt_turntocamera = 2131690853;
    public static final int gamelive_app_txt_turntoscreen = 2131690854;
    public static final int gamelive_app_txt_unrecotips = 2131690855;
    public static final int gamelive_app_txt_unusualtips = 2131690856;
    public static final int gamelive_app_txt_whitening = 2131690857;
    public static final int gamelive_auth_btn_goauth = 2131690858;
    public static final int gamelive_auth_btn_submitreview = 2131690859;
    public static final int gamelive_auth_msg_approvednotice = 2131690860;
    public static final int gamelive_auth_msg_failnotice = 2131690861;
    public static final int gamelive_auth_title_chauthgame = 2131690862;
    public static final int gamelive_auth_title_fillininfo = 2131690863;
    public static final int gamelive_auth_title_gamebcauth = 2131690864;
    public static final int gamelive_auth_title_gamebcprotocol = 2131690865;
    public static final int gamelive_auth_title_submitsucc = 2131690866;
    public static final int gamelive_auth_txt_authapproved = 2131690867;
    public static final int gamelive_auth_txt_authingtips = 2131690868;
    public static final int gamelive_auth_txt_chlangtips = 2131690869;
    public static final int gamelive_auth_txt_emailverifytips = 2131690870;
    public static final int gamelive_auth_txt_gameinfo = 2131690871;
    public static final int gamelive_auth_txt_goauthtips = 2131690872;
    public static final int gamelive_auth_txt_groundtips = 2131690873;
    public static final int gamelive_auth_txt_howtoat = 2131690874;
    public static final int gamelive_auth_txt_howtoqt = 2131690875;
    public static final int gamelive_auth_txt_justgame = 2131690876;
    public static final int gamelive_auth_txt_obligationat = 2131690877;
    public static final int gamelive_auth_txt_obligationqt = 2131690878;
    public static final int gamelive_auth_txt_submittips = 2131690879;
    public static final int gamelive_auth_txt_ugrounds = 2131690880;
    public static final int gamelive_auth_txt_ulanguage = 2131690881;
    public static final int gamelive_auth_txt_whatitat = 2131690882;
    public static final int gamelive_auth_txt_whatitqt = 2131690883;
    public static final int gamelive_auth_txt_whatprivilegeat = 2131690884;
    public static final int gamelive_auth_txt_whatprivilegeqt = 2131690885;
    public static final int gamelive_minimize_txt_floatrighttips = 2131690886;
    public static final int gamelive_setting_txt_ios11tips = 2131690887;
    public static final int gamelive_setting_txt_pctips = 2131690888;
    public static final int gamelive_title_live = 2131690889;
    public static final int gamelive_txt_calltips = 2131690890;
    public static final int gamelive_txt_replay = 2131690891;
    public static final int gamepage_txt_bundle = 2131690892;
    public static final int gamepage_txt_chatroom = 2131690893;
    public static final int gamepage_txt_chintips = 2131690894;
    public static final int gamepage_txt_keepcheckin = 2131690895;
    public static final int gamepage_txt_main = 2131690896;
    /**
     * Names sort as plain strings, not by their numeric suffix. So manage_10 (2131690898) comes
     * before manage_2 (2131690904), and manage_p lands last at 2131690912. Code that picks one of
     * these by number must map it by name, because manage_1 plus an offset gives the wrong
     * constant.
     */
    public static final int gamepage_txt_manage_1 = 2131690897;
    public static final int gamepage_txt_manage_10 = 2131690898;
    public static final int gamepage_txt_manage_13 = 2131690899;
    public static final int gamepage_txt_manage_14 = 2131690900;
    public static final int gamepage_txt_manage_15 = 2131690901;
    public static final int gamepage_txt_manage_16 = 2131690902;
    public static final int gamepage_txt_manage_17 = 2131690903;
    public static final int gamepage_txt_manage_2 = 2131690904;
    public static final int gamepage_txt_manage_3 = 2131690905;
    public static final int gamepage_txt_manage_4 = 2131690906;
    public static final int gamepage_txt_manage_5 = 2131690907;
    public static final int gamepage_txt_manage_6 = 2131690908;
    public static final int gamepage_txt_manage_7 = 2131690909;
    public static final int gamepage_txt_manage_8 = 2131690910;
    public static final int gamepage_txt_manage_9 = 2131690911;
    public static final int gamepage_txt_manage_p = 2131690912;
    /**
     * The same string order applies here. mod10 to mod14 take 2131690914 to 2131690918 and sit
     * ahead of mod2 at 2131690919, so mod plus n does not give modn.
     */
    public static final int gamepage_txt_mod = 2131690913;
    public static final int gamepage_txt_mod10 = 2131690914;
    public static final int gamepage_txt_mod11 = 2131690915;
    public static final int gamepage_txt_mod12 = 2131690916;
    public static final int gamepage_txt_mod13 = 2131690917;
    public static final int gamepage_txt_mod14 = 2131690918;
    public static final int gamepage_txt_mod2 = 2131690919;
    public static final int gamepage_txt_mod3 = 2131690920;
    public static final int gamepage_txt_mod4 = 2131690921;
    public static final int gamepage_txt_mod5 = 2131690922;
    public static final int gamepage_txt_mod6 = 2131690923;
    public static final int gamepage_txt_mod7 = 2131690924;
    public static final int gamepage_txt_mod8 = 2131690925;
    public static final int gamepage_txt_mod9 = 2131690926;
    public static final int gamepage_txt_pointnotice = 2131690927;
    public static final int gamepage_txt_predate = 2131690928;
    public static final int gamepage_txt_random = 2131690929;
    public static final int gamepage_txt_usergoroup = 2131690930;
    public static final int gameprofile_btn_ask = 2131690931;
    public static final int gameprofile_btn_golive = 2131690932;
    public static final int gameprofile_btn_post = 2131690933;
    public static final int gameprofile_discuss_txt_gameinfotips = 2131690934;
    public static final int gameprofile_discuss_txt_updateginfotips = 2131690935;
    public static final int gameprofile_group_txt_joined = 2131690936;
    public static final int gameprofile_txt_announcement = 2131690937;
    public static final int gameprofile_txt_applycelebs = 2131690938;
    public static final int gameprofile_txt_celebs = 2131690939;
    public static final int gameprofile_txt_discuss = 2131690940;
    public static final int gameprofile_txt_introduction = 2131690941;
    public static final int gameprofile_txt_noannounce = 2131690942;
    public static final int gameprofile_txt_nocelebs = 2131690943;
    public static final int gameprofile_txt_nodiscuss = 2131690944;
    public static final int gameprofile_txt_nodiscussfm = 2131690945;
    public static final int gameprofile_txt_nogiftbag = 2131690946;
    public static final int gameprofile_txt_nogroup = 2131690947;
    public static final int gameprofile_txt_nolive = 2131690948;
    public static final int gameprofile_txt_noquestion = 2131690949;
    public static final int gameprofile_txt_sortbydefault = 2131690950;
    public static final int gameprofile_txt_sortbyheat = 2131690951;
    public static final int gameprofile_txt_sortbytime = 2131690952;
    public static final int gametool_btn_overrec = 2131690953;
    public static final int gametool_btn_screenshots = 2131690954;
    public static final int gametool_btn_startrec = 2131690955;
    public static final int gametool_cc_txt_heroupcalculator = 2131690956;
    public static final int gametool_multiaccounts_btn_creatico = 2131690957;
    public static final int gametool_multiaccounts_btn_delete = 2131690958;
    public static final int gametool_multiaccounts_btn_ok = 2131690959;
    public static final int gametool_multiaccounts_name = 2131690960;
    public static final int gametool_multiaccounts_name2 = 2131690961;
    public static final int gametool_multiaccounts_name_warm = 2131690962;
    public static final int gametool_multiaccounts_txt_account1 = 2131690963;
    public static final int gametool_multiaccounts_txt_account2 = 2131690964;
    public static final int gametool_multiaccounts_txt_add = 2131690965;
    public static final int gametool_multiaccounts_txt_class1 = 2131690966;
    public static final int gametool_multiaccounts_txt_class2 = 2131690967;
    public static final int gametool_multiaccounts_txt_diyname = 2131690968;
    public static final int gametool_multiaccounts_txt_intro1 = 2131690969;
    public static final int gametool_multiaccounts_txt_intro2 = 2131690970;
    public static final int gametool_multiaccounts_txt_intro3 = 2131690971;
    public static final int gametool_multiaccounts_txt_intro4 = 2131690972;
    public static final int gametool_multiaccounts_txt_intro6 = 2131690973;
    public static final int gametool_multiaccounts_txt_noapp = 2131690974;
    public static final int gametool_multiaccounts_txt_testtip = 2131690975;
    public static final int gametool_multiaccounts_usehelp = 2131690976;
    public static final int gametool_txt_accessright_floating = 2131690977;
    public static final int gametool_txt_added_toast = 2131690978;
    public static final int gametool_txt_nonedata = 2131690979;
    public static final int gametool_txt_nonedata2 = 2131690980;
    public static final int gametool_txt_title = 2131690981;
    public static final int gametool_txt_toolbar = 2131690982;
    public static final int gametool_txt_toolbar_tips = 2131690983;
    public static final int gamevideo_btn_chlocal = 2131690984;
    public static final int gamevideo_btn_chscreencast = 2131690985;
    public static final int gamevideo_btn_pasteurl = 2131690986;
    public static final int gamevideo_btn_sharetovideolib = 2131690987;
    public static final int gamevideo_search_txt_game = 2131690988;
    public static final int gamevideo_search_txt_name = 2131690989;
    public static final int gamevideo_search_txt_user = 2131690990;
    public static final int gamevideo_title_localvedio = 2131690991;
    public static final int gamevideo_title_publishvideo = 2131690992;
    public static final int gamevideo_txt_attentionnum = 2131690993;
    public static final int gamevideo_txt_attentionvideo = 2131690994;
    public static final int gamevideo_txt_chcover = 2131690995;
    public static final int gamevideo_txt_comment = 2131690996;
    public static final int gamevideo_txt_myvideo = 2131690997;
    public static final int gamevideo_txt_nametips = 2131690998;
    public static final int gamevideo_txt_nodescribe = 2131690999;
    public static final int gamevideo_txt_publishcomment = 2131691000;
    public static final int gamevideo_txt_publishing = 2131691001;
    public static final int gamevideo_txt_relatevideo = 2131691002;
    public static final int gamevideo_txt_searchtips = 2131691003;
    public static final int gamevideo_txt_synshare = 2131691004;
    public static final int gamevideo_txt_ungetvideotips = 2131691005;
    public static final int gamevideo_txt_urlinputtips = 2131691006;
    public static final int gamevideo_txt_urlinputtitle = 2131691007;
    public static final int gamevideo_txt_vdescribetips = 2131691008;
    public static final int gamevideo_txt_videodescribe = 2131691009;
    public static final int gamevideo_txt_videoname = 2131691010;

    /**
     * The value steps from 2131691010 to 2131691012, so this constant does not follow on from the
     * gamevideo run. Adding one to gamevideo_txt_videoname does not yield this ID.
     */
    public static final int general_abnormal_uninstall_txt = 2131691012;

    /**
     * This is another step of two, from 2131691012 to 2131691014. The gif_ names sort after
     * general_ because 'i' follows 'e'.
     */
    public static final int gif_post_tips1_btn = 2131691014;
    public static final int gif_post_tips2_btn = 2131691015;
    public static final int gif_post_tips_txt = 2131691016;

    /**
     * The value jumps by twelve, from 2131691012 to 2131691024. The name is used as spelled. It
     * sits here rather than beside the group_ constants because "gou" sorts ahead of "gpu" and
     * "gro".
     */
    public static final int gourp_newshare_txt = 2131691024;

    /**
     * This is one above gourp_newshare_txt, and group_activity_activitycacelteinfo2 below takes
     * the next value, 2131691026.
     */
    public static final int gpu = 2131691025;

    /* group.activity */
    public static final int group_activity_activitycacelteinfo2 = 2131691026;
    public static final int group_activity_activityregisterinfo2 = 2131691027;
    public static final int group_activity_activitytemplate_content1 = 2131691028;
    public static final int group_activity_activitytemplate_content2 = 2131691029;
    public static final int group_activity_activitytemplate_content3 = 2131691030;
    public static final int group_activity_activitytemplate_content4 = 2131691031;
    public static final int group_activity_activitytemplate_content5 = 2131691032;
    public static final int group_activity_activitytemplate_title1 = 2131691033;
    public static final int group_activity_activitytemplate_title2 = 2131691034;
    public static final int group_activity_activitytemplate_title3 = 2131691035;
    public static final int group_activity_activitytemplate_title4 = 2131691036;
    public static final int group_activity_activitytemplate_title5 = 2131691037;
    public static final int group_activity_activityupdateinfo = 2131691038;
    public static final int group_activity_activityupdateinfo2 = 2131691039;
    public static final int group_activity_addtemplate_title = 2131691040;
    public static final int group_activity_ask_cancelregister = 2131691041;
    public static final int group_activity_ask_ifusetemplate = 2131691042;
    public static final int group_activity_btn_all = 2131691043;
    public static final int group_activity_btn_cancel = 2131691044;
    public static final int group_activity_btn_cancelregister = 2131691045;
    public static final int group_activity_btn_checkit = 2131691046;
    /**
     * fourteenday, sevenday and thirtyday are not adjacent in value (2131691047, 2131691057,
     * 2131691058) because other btn names sort between them. Each one has to be referenced as its
     * own ID rather than reached by stepping from another.
     */
    public static final int group_activity_btn_fourteenday = 2131691047;
    /**
     * join_tempgrou and join_tempgroup on the next line are two separate constants with distinct
     * values, 2131691048 and 2131691049. Using one in place of the other resolves to a different
     * string.
     */
    public static final int group_activity_btn_join_tempgrou = 2131691048;
    public static final int group_activity_btn_join_tempgroup = 2131691049;
    public static final int group_activity_btn_manager = 2131691050;
    public static final int group_activity_btn_member = 2131691051;
    public static final int group_activity_btn_myactivities = 2131691052;
    public static final int group_activity_btn_myself = 2131691053;
    public static final int group_activity_btn_publishposts = 2131691054;
    public static final int group_activity_btn_quickpublishposts = 2131691055;
    public static final int group_activity_btn_register = 2131691056;
    public static final int group_activity_btn_sevenday = 2131691057;
    public static final int group_activity_btn_thirtyday = 2131691058;
    public static final int group_activity_btn_viewdatasheet = 2131691059;
    public static final int group_activity_btn_viewposts = 2131691060;
    public static final int group_activity_check = 2131691061;
    public static final int group_activity_deletetemplate = 2131691062;
    public static final int group_activity_deletetemplate_whether = 2131691063;
    public static final int group_activity_edit_cannotmodify = 2131691064;
    public static final int group_activity_edit_modify = 2131691065;
    public static final int group_activity_edittemplate = 2131691066;
    public static final int group_activity_edittemplate_title = 2131691067;
    public static final int group_activity_eventdetails_title = 2131691068;
    public static final int group_activity_mindmsg = 2131691069;
    public static final int group_activity_mindname = 2131691070;
    public static final int group_activity_mindstar = 2131691071;
    public static final int group_activity_mindstar1 = 2131691072;
    public static final int group_activity_mindstar2 = 2131691073;
    public static final int group_activity_mindtime = 2131691074;
    public static final int group_activity_msg_activitycacel = 2131691075;
    public static final int group_activity_msg_cancel = 2131691076;
    /**
     * cancelregister_fai2 and cancelregister_fail are distinct constants, 2131691077 and
     * 2131691078. The one ending in 2 sorts first because '2' precedes 'l'.
     */
    public static final int group_activity_msg_cancelregister_fai2 = 2131691077;
    public static final int group_activity_msg_cancelregister_fail = 2131691078;
    public static final int group_activity_msg_cancelregister_success = 2131691079;
    public static final int group_activity_msg_cancelsuccess = 2131691080;
    public static final int group_activity_msg_cannotcancel = 2131691081;
    public static final int group_activity_msg_cannottempgroup = 2131691082;
    public static final int group_activity_msg_cannotview = 2131691083;
    public static final int group_activity_msg_deletetemplate_success = 2131691084;
    public static final int group_activity_msg_joinontime = 2131691085;
    public static final int group_activity_msg_register = 2131691086;
    public static final int group_activity_msg_register_success = 2131691087;
    /**
     * registerfail1 to registerfail3 are three consecutive values, 2131691088 to 2131691090.
     */
    public static final int group_activity_msg_registerfail1 = 2131691088;
    public static final int group_activity_msg_registerfail2 = 2131691089;
    public static final int group_activity_msg_registerfail3 = 2131691090;
    public static final int group_activity_msg_remindtimeerror = 2131691091;
    public static final int group_activity_msg_share = 2131691092;
    public static final int group_activity_msg_share2 = 2131691093;
    public static final int group_activity_msg_templatecontent = 2131691094;
    public static final int group_activity_msg_templateinputtitle = 2131691095;
    public static final int group_activity_msg_templatepurport = 2131691096;
    public static final int group_activity_msg_templatesave_success = 2131691097;
    public static final int group_activity_newactivityinfo = 2131691098;
    public static final int group_activity_newactivityinform = 2131691099;
    public static final int group_activity_newactivitytitle2 = 2131691100;
    public static final int group_activity_noremind = 2131691101;
    public static final int group_activity_postscontent = 2131691102;
    public static final int group_activity_register_num = 2131691103;
    /**
     * The four reminder IDs follow string order, not the order of the durations: 24hour, 30min,
     * 5min, 6hour take 2131691104 to 2131691107. A list of reminder choices sorted by time cannot
     * be built by iterating over these values.
     */
    public static final int group_activity_remind_24hour = 2131691104;
    public static final int group_activity_remind_30min = 2131691105;
    public static final int group_activity_remind_5min = 2131691106;
    public static final int group_activity_remind_6hour = 2131691107;
    public static final int group_activity_templatesave = 2131691108;
    public static final int group_activity_tip_onlyadmin = 2131691109;
    public static final int group_activity_tips_ifusetemplate = 2131691110;
    public static final int group_activity_tips_ranklist = 2131691111;
    public static final int group_activity_title_datasheet = 2131691112;
    public static final int group_activity_title_error = 2131691113;
    public static final int group_activity_title_quickrelease = 2131691114;
    public static final int group_activity_title_registerinfo = 2131691115;
    public static final int group_activity_title_registerinfoedit = 2131691116;
    public static final int group_activity_title_sendto = 2131691117;
    public static final int group_activity_txt_createtalktip = 2131691118;
    public static final int group_activity_txt_datasheet1 = 2131691119;
    public static final int group_activity_txt_deletealready = 2131691120;
    public static final int group_activity_txt_deletefail = 2131691121;
    public static final int group_activity_txt_editposts = 2131691122;
    public static final int group_activity_txt_gametip1 = 2131691123;
    public static final int group_activity_txt_gametip2 = 2131691124;
    public static final int group_activity_txt_gametip3 = 2131691125;
    public static final int group_activity_txt_initiator = 2131691126;
    public static final int group_activity_txt_inputinfo1 = 2131691127;
    public static final int group_activity_txt_inputinfo2 = 2131691128;
    public static final int group_activity_txt_inputinfo3 = 2131691129;
    public static final int group_activity_txt_inputinfo4 = 2131691130;
    public static final int group_activity_txt_inputregisterinfo = 2131691131;
    public static final int group_activity_txt_intro = 2131691132;
    public static final int group_activity_txt_news = 2131691133;
    public static final int group_activity_txt_noactivity1 = 2131691134;
    public static final int group_activity_txt_noactivity2 = 2131691135;
    public static final int group_activity_txt_nodata = 2131691136;
    public static final int group_activity_txt_nomyactivity1 = 2131691137;
    public static final int group_activity_txt_nomyactivity2 = 2131691138;
    public static final int group_activity_txt_noposts = 2131691139;
    public static final int group_activity_txt_nouserlimit = 2131691140;
    public static final int group_activity_txt_ranklist = 2131691141;
    public static final int group_activity_txt_register_allusercan = 2131691142;
    public static final int group_activity_txt_register_notalluser = 2131691143;
    public static final int group_activity_txt_register_num = 2131691144;
    public static final int group_activity_txt_registered = 2131691145;
    public static final int group_activity_txt_sendto = 2131691146;
    /**
     * settime1 to settime7 hold seven consecutive values, 2131691147 to 2131691153. Any index
     * arithmetic over them depends on that run staying unbroken.
     */
    public static final int group_activity_txt_settime1 = 2131691147;
    public static final int group_activity_txt_settime2 = 2131691148;
    public static final int group_activity_txt_settime3 = 2131691149;
    public static final int group_activity_txt_settime4 = 2131691150;
    public static final int group_activity_txt_settime5 = 2131691151;
    public static final int group_activity_txt_settime6 = 2131691152;
    public static final int group_activity_txt_settime7 = 2131691153;
    public static final int group_activity_txt_suredelete = 2131691154;
    public static final int group_activity_txt_time = 2131691155;
    public static final int group_activity_txt_titletxt = 2131691156;
    public static final int group_activity_txt_userfull = 2131691157;
    public static final int group_activity_txt_userlimit = 2131691158;

    /* group.btn */
    public static final int group_btn_cancelmute = 2131691159;
    public static final int group_btn_gift = 2131691160;
    /**
     * The number in this name is part of the name only. The constant holds the ID 2131691161 and
     * carries no duration value the code could read.
     */
    public static final int group_btn_mute6h = 2131691161;

    /* group.card */
    public static final int group_card_title_perprofile = 2131691162;
    public static final int group_card_txt = 2131691163;

    /* group.chat */
    public static final int group_chat_btn_open = 2131691164;
    public static final int group_chat_txt_autotranfail = 2131691165;
    public static final int group_chat_txt_autotransuccess = 2131691166;
    public static final int group_chat_txt_autotrantips = 2131691167;
    /**
     * waralarm and waralarmlimit are separate IDs, 2131691168 and 2131691169. The shorter name
     * sorts first because it is a prefix of the longer one.
     */
    public static final int group_chat_txt_waralarm = 2131691168;
    public static final int group_chat_txt_waralarmlimit = 2131691169;
    public static final int group_chat_txt_warfire = 2131691170;

    /* group.chat.waralarm */
    public static final int group_chat_waralarm_btn_choosemember = 2131691171;
    public static final int group_chat_waralarm_btn_confirm = 2131691172;
    public static final int group_chat_waralarm_btn_entergroup = 2131691173;
    public static final int group_chat_waralarm_btn_ignore = 2131691174;
    public static final int group_chat_waralarm_btn_opengame = 2131691175;
    public static final int group_chat_waralarm_btn_sethighlevel = 2131691176;
    public static final int group_chat_waralarm_btn_setnotice = 2131691177;
    public static final int group_chat_waralarm_txt_alarmer = 2131691178;
    public static final int group_chat_waralarm_txt_alarmtime = 2131691179;
    public static final int group_chat_waralarm_txt_confirmtips = 2131691180;
    public static final int group_chat_waralarm_txt_fromgroup = 2131691181;
    public static final int group_chat_waralarm_txt_funtips = 2131691182;
    /**
     * funtips2 and funtips4 take the adjacent values 2131691183 and 2131691184, so the digit in
     * the name does not track the distance between IDs.
     */
    public static final int group_chat_waralarm_txt_funtips2 = 2131691183;
    public static final int group_chat_waralarm_txt_funtips4 = 2131691184;
    public static final int group_chat_waralarm_txt_msgcontent = 2131691185;
    public static final int group_chat_waralarm_txt_notfound = 2131691186;
    public static final int group_chat_waralarm_txt_push = 2131691187;
    public static final int group_chat_waralarm_txt_successtips = 2131691188;

	/**
	 * Values rise in steps of one in the same order as the names, from 2131691189 here to
	 * 2131691527 on group_profile_txt_setalias. That makes 339 constants, and no two share a
	 * value. Each field is a static final int set from a literal, so it is a compile-time
	 * constant. The compiler copies the number into every class that reads it, and a changed value
	 * here reaches those classes only after they are recompiled. Code that uses these as switch
	 * case labels depends on the values staying distinct, because two equal case labels do not
	 * compile.
	 */
	public static final int group_chat_waralarm_txt_timenow = 2131691189;

	public static final int group_chat_warfire_btn_alarmnow = 2131691190;

	public static final int group_chat_warfire_btn_confirm = 2131691191;

	public static final int group_chat_warfire_txt_alarmed = 2131691192;

	public static final int group_chat_warfire_txt_confirmtips = 2131691193;

	public static final int group_chat_warfire_txt_fireer = 2131691194;

	public static final int group_chat_warfire_txt_firetime = 2131691195;

	public static final int group_chat_warfire_txt_funtips = 2131691196;

	public static final int group_chat_warfire_txt_funtips2 = 2131691197;

	public static final int group_chat_warfire_txt_msgcontent = 2131691198;

	public static final int group_chat_warfire_txt_push = 2131691199;

	public static final int group_chat_warfire_txt_repeattips = 2131691200;

	/**
	 * group_chatsetting_ starts at 2131691201, right after the twelve group_chat_ values
	 * 2131691189 to 2131691200. It follows them because the underscore (character 95) sorts before
	 * the letter s (character 115). The run ends at 2131691226, giving 26 values.
	 */
	public static final int group_chatsetting_btn_clickon = 2131691201;

	public static final int group_chatsetting_txt_alarmnotice = 2131691202;

	public static final int group_chatsetting_txt_alarmpm = 2131691203;

	public static final int group_chatsetting_txt_alarmpmtips = 2131691204;

	public static final int group_chatsetting_txt_autotran = 2131691205;

	public static final int group_chatsetting_txt_autotrantips = 2131691206;

	public static final int group_chatsetting_txt_chatnoticesettips = 2131691207;

	public static final int group_chatsetting_txt_chatnoticesettips2 = 2131691208;

	public static final int group_chatsetting_txt_chatswitch = 2131691209;

	public static final int group_chatsetting_txt_dontnotice = 2131691210;

	public static final int group_chatsetting_txt_moreset = 2131691211;

	public static final int group_chatsetting_txt_msgmutetips = 2131691212;

	public static final int group_chatsetting_txt_msgnotice = 2131691213;

	public static final int group_chatsetting_txt_msgnoticemantips = 2131691214;

	public static final int group_chatsetting_txt_msgnoticetips = 2131691215;

	public static final int group_chatsetting_txt_msgnoticetips2 = 2131691216;

	public static final int group_chatsetting_txt_msgofftips = 2131691217;

	public static final int group_chatsetting_txt_onlyunread = 2131691218;

	public static final int group_chatsetting_txt_othersnotice = 2131691219;

	public static final int group_chatsetting_txt_rejectanynotice = 2131691220;

	public static final int group_chatsetting_txt_sspeakernotice = 2131691221;

	public static final int group_chatsetting_txt_sspeakers = 2131691222;

	public static final int group_chatsetting_txt_sspeakerstips = 2131691223;

	public static final int group_chatsetting_txt_turnontips = 2131691224;

	public static final int group_chatsetting_txt_unreadandsiren = 2131691225;

	public static final int group_chatsetting_txt_waralarm = 2131691226;

	/**
	 * group_create_ holds 2131691227 to 2131691234, eight values. It precedes group_creategroup_
	 * for the same underscore-before-letter reason.
	 */
	public static final int group_create_msg_progress = 2131691227;

	public static final int group_create_txt_belonggametips = 2131691228;

	public static final int group_create_txt_giveuptips = 2131691229;

	public static final int group_create_txt_member = 2131691230;

	public static final int group_create_txt_nonenametips = 2131691231;

	public static final int group_create_txt_setnametips = 2131691232;

	public static final int group_create_txt_setphototips = 2131691233;

	public static final int group_create_txt_succsharetips = 2131691234;

	/**
	 * group_creategroup_ spans 2131691235 to 2131691247, thirteen values. Its chgame_ entries come
	 * before its title_ entries because c sorts before t.
	 */
	public static final int group_creategroup_btn_next = 2131691235;

	public static final int group_creategroup_chgame_title_createname = 2131691236;

	public static final int group_creategroup_chgame_txt_addgamertips = 2131691237;

	public static final int group_creategroup_chgame_txt_choosed = 2131691238;

	public static final int group_creategroup_chgame_txt_hot = 2131691239;

	public static final int group_creategroup_chgame_txt_others = 2131691240;

	public static final int group_creategroup_chgame_txt_searchnull = 2131691241;

	public static final int group_creategroup_chgame_txt_searchtips = 2131691242;

	public static final int group_creategroup_title_addgame = 2131691243;

	public static final int group_creategroup_title_chgame = 2131691244;

	public static final int group_creategroup_title_editinfo = 2131691245;

	public static final int group_creategroup_txt_loadingfail = 2131691246;

	public static final int group_creategroup_txt_result = 2131691247;

	/**
	 * These three single names sit between group_creategroup_ and group_function_ purely by
	 * character order (d, d, e, then f). They take 2131691248 to 2131691250.
	 */
	public static final int group_dialog_txt_type_chatroom = 2131691248;

	public static final int group_dissolvepush = 2131691249;

	public static final int group_err_ingroupname_none = 2131691250;

	/**
	 * group_function_ occupies 2131691251 to 2131691282, 32 values.
	 */
	public static final int group_function_txt_activity_choicetime = 2131691251;

	public static final int group_function_txt_activitycontent = 2131691252;

	public static final int group_function_txt_activitycontentmsg1 = 2131691253;

	public static final int group_function_txt_activitymark1 = 2131691254;

	public static final int group_function_txt_activitymark2 = 2131691255;

	public static final int group_function_txt_activitymark3 = 2131691256;

	public static final int group_function_txt_activitymark4 = 2131691257;

	public static final int group_function_txt_activitymark5 = 2131691258;

	public static final int group_function_txt_activitymsg = 2131691259;

	/**
	 * Names are ordered by character, not by number. So activitymsg10 and activitymsg11 sit before
	 * activitymsg2 and take the smaller values 2131691260 and 2131691261. A trailing number in a
	 * name says nothing about where it falls in the sequence.
	 */
	public static final int group_function_txt_activitymsg10 = 2131691260;

	public static final int group_function_txt_activitymsg11 = 2131691261;

	public static final int group_function_txt_activitymsg2 = 2131691262;

	public static final int group_function_txt_activitymsg3 = 2131691263;

	/**
	 * activitymsg5 takes 2131691264, one above activitymsg3. Under the one-step rule, any name
	 * placed between them in sort order would push every later value up by one. That includes all
	 * 108 group_profile_ entries.
	 */
	public static final int group_function_txt_activitymsg5 = 2131691264;

	public static final int group_function_txt_activitymsg6 = 2131691265;

	public static final int group_function_txt_activitymsg7 = 2131691266;

	public static final int group_function_txt_activitymsg8 = 2131691267;

	public static final int group_function_txt_activitymsg9 = 2131691268;

	public static final int group_function_txt_activitynum = 2131691269;

	public static final int group_function_txt_activityrelease = 2131691270;

	public static final int group_function_txt_activityremind = 2131691271;

	public static final int group_function_txt_activityshare = 2131691272;

	public static final int group_function_txt_activitytheme = 2131691273;

	public static final int group_function_txt_activitythememsg = 2131691274;

	public static final int group_function_txt_activitytime = 2131691275;

	public static final int group_function_txt_activitytime1 = 2131691276;

	public static final int group_function_txt_activitytitle1 = 2131691277;

	public static final int group_function_txt_activitytxt4 = 2131691278;

	public static final int group_function_txt_activitytxt5 = 2131691279;

	public static final int group_function_txt_activitytxt6 = 2131691280;

	public static final int group_function_txt_activitytxt7 = 2131691281;

	public static final int group_function_txt_groupactivity = 2131691282;

	/**
	 * group_gnotice_ covers 2131691283 to 2131691293, eleven values. Its fastpost_ examples ex1 to
	 * ex5 use single digits, so their names and values run in step.
	 */
	public static final int group_gnotice_fastpost_txt_ex1 = 2131691283;

	public static final int group_gnotice_fastpost_txt_ex2 = 2131691284;

	public static final int group_gnotice_fastpost_txt_ex3 = 2131691285;

	public static final int group_gnotice_fastpost_txt_ex4 = 2131691286;

	public static final int group_gnotice_fastpost_txt_ex5 = 2131691287;

	public static final int group_gnotice_title_addtemplate = 2131691288;

	public static final int group_gnotice_txt_addtips = 2131691289;

	public static final int group_gnotice_txt_edittemplate = 2131691290;

	public static final int group_gnotice_txt_fastpost = 2131691291;

	public static final int group_gnotice_txt_giveupemplate = 2131691292;

	public static final int group_gnotice_txt_limitedtips = 2131691293;

	/**
	 * group_grouplevel_ covers 2131691294 to 2131691304, eleven values.
	 */
	public static final int group_grouplevel_msg_notmember = 2131691294;

	public static final int group_grouplevel_title_levelgiftpagintroduce = 2131691295;

	public static final int group_grouplevel_txt_averageamount = 2131691296;

	public static final int group_grouplevel_txt_contributionlist = 2131691297;

	public static final int group_grouplevel_txt_getnumber = 2131691298;

	public static final int group_grouplevel_txt_level = 2131691299;

	public static final int group_grouplevel_txt_levelgiftpag = 2131691300;

	public static final int group_grouplevel_txt_levelgiftpagintroduce1 = 2131691301;

	public static final int group_grouplevel_txt_levelgiftpagintroduce2 = 2131691302;

	public static final int group_grouplevel_txt_levelgiftpagintroduce3 = 2131691303;

	public static final int group_grouplevel_txt_nodata = 2131691304;

	/**
	 * group_groupmember_checkall sorts after the grouplevel_ names because m follows l.
	 * group_level1_warning comes next because l follows g in the word after "group_".
	 */
	public static final int group_groupmember_checkall = 2131691305;

	public static final int group_level1_warning = 2131691306;

	public static final int group_level2_warning = 2131691307;

	public static final int group_manage_txt_post = 2131691308;

	public static final int group_manage_txt_post1 = 2131691309;

	public static final int group_manage_txt_post2 = 2131691310;

	public static final int group_manage_txt_post3 = 2131691311;

	/**
	 * group_meeting_ spans 2131691312 to 2131691334, 23 values. It comes before group_member_
	 * because "mee" sorts ahead of "mem".
	 */
	public static final int group_meeting_ask_shut1 = 2131691312;

	public static final int group_meeting_ask_shut2 = 2131691313;

	public static final int group_meeting_btn_close = 2131691314;

	public static final int group_meeting_btn_setspokesman = 2131691315;

	public static final int group_meeting_btn_star2 = 2131691316;

	public static final int group_meeting_btn_start = 2131691317;

	public static final int group_meeting_msg_cannotspeak = 2131691318;

	public static final int group_meeting_msg_closed = 2131691319;

	public static final int group_meeting_msg_closed_yourself = 2131691320;

	public static final int group_meeting_msg_notallowed = 2131691321;

	public static final int group_meeting_msg_notallowed2 = 2131691322;

	public static final int group_meeting_msg_setfail = 2131691323;

	public static final int group_meeting_msg_shutup = 2131691324;

	public static final int group_meeting_msg_speak = 2131691325;

	public static final int group_meeting_msg_started = 2131691326;

	public static final int group_meeting_msg_startfail = 2131691327;

	public static final int group_meeting_txt_intro1 = 2131691328;

	public static final int group_meeting_txt_intro2 = 2131691329;

	public static final int group_meeting_txt_intro3 = 2131691330;

	public static final int group_meeting_txt_intro3_yourself = 2131691331;

	public static final int group_meeting_txt_sendmessagefail = 2131691332;

	public static final int group_meeting_txt_setspokesman = 2131691333;

	public static final int group_meeting_txt_shutup = 2131691334;

	public static final int group_member_txt_addhighleveltips = 2131691335;

	public static final int group_member_txt_addhighsb = 2131691336;

	public static final int group_member_txt_addonehightips = 2131691337;

	public static final int group_member_txt_cancelhighleveltips = 2131691338;

	public static final int group_member_txt_cancelhighsb = 2131691339;

	public static final int group_member_txt_cancelonehightips = 2131691340;

	public static final int group_member_txt_guide = 2131691341;

	public static final int group_member_txt_highlevel = 2131691342;

	public static final int group_member_txt_highlevelmanager = 2131691343;

	/**
	 * group_members_ follows the nine group_member_ values 2131691335 to 2131691343, because the
	 * underscore after "member" orders before s.
	 */
	public static final int group_members_txt_member = 2131691344;

	public static final int group_members_txt_remove = 2131691345;

	public static final int group_message_btn_transform = 2131691346;

	public static final int group_message_join_friends_txt = 2131691347;

	public static final int group_moments_txt_momentsheet = 2131691348;

	public static final int group_moments_txt_postmoment = 2131691349;

	/**
	 * group_msg_ runs from 2131691350 to 2131691370, 21 values. It comes after group_moments_
	 * because o sorts before s.
	 */
	public static final int group_msg_appointadmin = 2131691350;

	public static final int group_msg_appointadminyou = 2131691351;

	public static final int group_msg_btn_creategroup = 2131691352;

	public static final int group_msg_btn_searchgroup = 2131691353;

	public static final int group_msg_create = 2131691354;

	public static final int group_msg_dissolution = 2131691355;

	public static final int group_msg_editgroupname = 2131691356;

	public static final int group_msg_gift = 2131691357;

	public static final int group_msg_playerjion = 2131691358;

	public static final int group_msg_playerleave = 2131691359;

	public static final int group_msg_playerremove = 2131691360;

	public static final int group_msg_removeadmin = 2131691361;

	public static final int group_msg_removeadminyou = 2131691362;

	public static final int group_msg_someonejion = 2131691363;

	public static final int group_msg_someoneleave = 2131691364;

	public static final int group_msg_someoneremove = 2131691365;

	public static final int group_msg_tranfergroup = 2131691366;

	public static final int group_msg_tranfergroupyou = 2131691367;

	public static final int group_msg_txt_inputgroupid = 2131691368;

	public static final int group_msg_txt_joingroupguide = 2131691369;

	public static final int group_msg_txt_notfoundtips = 2131691370;

	public static final int group_mycard_txt_cardfuntips = 2131691371;

	/**
	 * group_newcomer_ spans 2131691372 to 2131691384, thirteen values. recommend1 to recommend4
	 * use single digits, so their order matches their values.
	 */
	public static final int group_newcomer_txt_alreadycomein = 2131691372;

	public static final int group_newcomer_txt_applyfor = 2131691373;

	public static final int group_newcomer_txt_bindgame = 2131691374;

	public static final int group_newcomer_txt_directlyinto = 2131691375;

	public static final int group_newcomer_txt_entergroup = 2131691376;

	public static final int group_newcomer_txt_hotgame = 2131691377;

	public static final int group_newcomer_txt_joinguild = 2131691378;

	public static final int group_newcomer_txt_myguild = 2131691379;

	public static final int group_newcomer_txt_needapply = 2131691380;

	public static final int group_newcomer_txt_recommend1 = 2131691381;

	public static final int group_newcomer_txt_recommend2 = 2131691382;

	public static final int group_newcomer_txt_recommend3 = 2131691383;

	public static final int group_newcomer_txt_recommend4 = 2131691384;

	public static final int group_nosignin_txt_btn = 2131691385;

	/**
	 * The onlinetime_ names day, hour, minute and now take 2131691386 to 2131691389 in
	 * alphabetical order, not in order of duration.
	 */
	public static final int group_onlinetime_day = 2131691386;

	public static final int group_onlinetime_hour = 2131691387;

	public static final int group_onlinetime_minute = 2131691388;

	public static final int group_onlinetime_now = 2131691389;

	/**
	 * group_pointsgiftbag_ fills 2131691390 to 2131691418, 29 values. Here timeout2 follows
	 * timeout and precedes timeover because a shorter prefix sorts first and 2 sorts before o.
	 */
	public static final int group_pointsgiftbag_btn_checkother = 2131691390;

	public static final int group_pointsgiftbag_btn_checkpointsdetail = 2131691391;

	public static final int group_pointsgiftbag_btn_checkpointsintro = 2131691392;

	public static final int group_pointsgiftbag_btn_get = 2131691393;

	public static final int group_pointsgiftbag_btn_getpointsbag = 2131691394;

	public static final int group_pointsgiftbag_msg_lowversionintro = 2131691395;

	public static final int group_pointsgiftbag_msg_nobag = 2131691396;

	public static final int group_pointsgiftbag_title_getintro = 2131691397;

	public static final int group_pointsgiftbag_txt_bestluck = 2131691398;

	public static final int group_pointsgiftbag_txt_cacellation = 2131691399;

	public static final int group_pointsgiftbag_txt_daylist = 2131691400;

	public static final int group_pointsgiftbag_txt_getdetail = 2131691401;

	public static final int group_pointsgiftbag_txt_getintro = 2131691402;

	public static final int group_pointsgiftbag_txt_getpagdetail1 = 2131691403;

	public static final int group_pointsgiftbag_txt_getpagdetail2 = 2131691404;

	public static final int group_pointsgiftbag_txt_getpagdetail3 = 2131691405;

	public static final int group_pointsgiftbag_txt_grouplv = 2131691406;

	public static final int group_pointsgiftbag_txt_howtomoretime = 2131691407;

	public static final int group_pointsgiftbag_txt_mainlist = 2131691408;

	public static final int group_pointsgiftbag_txt_newbag = 2131691409;

	public static final int group_pointsgiftbag_txt_newbag2 = 2131691410;

	public static final int group_pointsgiftbag_txt_newlevelbag = 2131691411;

	public static final int group_pointsgiftbag_txt_nobag = 2131691412;

	public static final int group_pointsgiftbag_txt_nostock = 2131691413;

	public static final int group_pointsgiftbag_txt_points = 2131691414;

	public static final int group_pointsgiftbag_txt_success = 2131691415;

	public static final int group_pointsgiftbag_txt_timeout = 2131691416;

	public static final int group_pointsgiftbag_txt_timeout2 = 2131691417;

	public static final int group_pointsgiftbag_txt_timeover = 2131691418;

	public static final int group_post_empty = 2131691419;

	/**
	 * group_profile_ is the largest run, 2131691420 to 2131691527. Its 108 values are close to a
	 * third of the 339, so a shift anywhere above this point renumbers all of them.
	 */
	public static final int group_profile_addmember_title_choosefriend = 2131691420;

	public static final int group_profile_autotransfer_msg1 = 2131691421;

	public static final int group_profile_autotransfer_msg2 = 2131691422;

	public static final int group_profile_autotransfer_msg3 = 2131691423;

	public static final int group_profile_btn_application = 2131691424;

	public static final int group_profile_btn_dismiss = 2131691425;

	public static final int group_profile_btn_editgname = 2131691426;

	public static final int group_profile_btn_editnotice = 2131691427;

	public static final int group_profile_btn_groupsetting = 2131691428;

	public static final int group_profile_btn_quit = 2131691429;

	public static final int group_profile_btn_quitandtransfer = 2131691430;

	public static final int group_profile_btn_setfrontcover = 2131691431;

	public static final int group_profile_btn_setphoto = 2131691432;

	public static final int group_profile_btn_transfer = 2131691433;

	public static final int group_profile_btn_viewlarge = 2131691434;

	public static final int group_profile_card_txt_gnamebeedit = 2131691435;

	public static final int group_profile_card_txt_gnameedittips = 2131691436;

	public static final int group_profile_common_txt_null = 2131691437;

	public static final int group_profile_create_time = 2131691438;

	public static final int group_profile_create_txt_copyurltips = 2131691439;

	public static final int group_profile_delete_edit_hint = 2131691440;

	public static final int group_profile_gcard_btn_cancelmanaer = 2131691441;

	public static final int group_profile_gcard_btn_exclude = 2131691442;

	public static final int group_profile_gcard_btn_sendalarm = 2131691443;

	public static final int group_profile_gcard_btn_setmanaer = 2131691444;

	public static final int group_profile_gcard_txt_cancelmanaertips = 2131691445;

	public static final int group_profile_gcard_txt_cancelmanasuccess = 2131691446;

	public static final int group_profile_gcard_txt_excludesuccess = 2131691447;

	public static final int group_profile_gcard_txt_excludetips = 2131691448;

	public static final int group_profile_gcard_txt_manatfulltips = 2131691449;

	public static final int group_profile_gcard_txt_nosettitle = 2131691450;

	public static final int group_profile_gcard_txt_setmanaertips = 2131691451;

	public static final int group_profile_gcard_txt_setmanasuccess = 2131691452;

	public static final int group_profile_gcard_txt_settitletips = 2131691453;

	public static final int group_profile_gintroe_txt_gintrotips = 2131691454;

	public static final int group_profile_gnotice_btn_noticeconfirm = 2131691455;

	public static final int group_profile_gnotice_btn_noticeunread = 2131691456;

	public static final int group_profile_gnotice_msg_push = 2131691457;

	public static final int group_profile_gnotice_txt_cleartips = 2131691458;

	public static final int group_profile_gnotice_txt_haveread = 2131691459;

	public static final int group_profile_gnotice_txt_nonetips = 2131691460;

	public static final int group_profile_gnotice_txt_noticefail = 2131691461;

	public static final int group_profile_gnotice_txt_noticesuccess = 2131691462;

	public static final int group_profile_gnotice_txt_unread = 2131691463;

	public static final int group_profile_gnotice_txt_updatesuccess = 2131691464;

	public static final int group_profile_gnotice_txt_updatetips = 2131691465;

	public static final int group_profile_id = 2131691466;

	public static final int group_profile_join_request = 2131691467;

	public static final int group_profile_join_union = 2131691468;

	public static final int group_profile_member_btn_addmember = 2131691469;

	public static final int group_profile_member_btn_title = 2131691470;

	public static final int group_profile_member_txt_lord = 2131691471;

	public static final int group_profile_member_txt_manager = 2131691472;

	public static final int group_profile_msg_get_info_null = 2131691473;

	public static final int group_profile_mycard_txt_gname = 2131691474;

	public static final int group_profile_mycard_txt_gnametips = 2131691475;

	public static final int group_profile_mycard_txt_gphoto = 2131691476;

	public static final int group_profile_mycard_txt_gtitle = 2131691477;

	public static final int group_profile_setting_txt_msgtop = 2131691478;

	public static final int group_profile_setting_txt_ogtips = 2131691479;

	public static final int group_profile_setting_txt_opengroup = 2131691480;

	public static final int group_profile_share_btn_more = 2131691481;

	public static final int group_profile_share_txt_copyurl = 2131691482;

	public static final int group_profile_share_txt_friend = 2131691483;

	public static final int group_profile_share_txt_line = 2131691484;

	public static final int group_profile_share_txt_qcode = 2131691485;

	public static final int group_profile_share_txt_recgroup = 2131691486;

	public static final int group_profile_share_txt_saveqcode = 2131691487;

	public static final int group_profile_share_txt_scanfb = 2131691488;

	public static final int group_profile_share_txt_sharegroup = 2131691489;

	public static final int group_profile_share_txt_waitfb = 2131691490;

	public static final int group_profile_tag_mj = 2131691491;

	public static final int group_profile_title_assign = 2131691492;

	public static final int group_profile_title_btn_addtitle = 2131691493;

	public static final int group_profile_title_btn_assign = 2131691494;

	public static final int group_profile_title_btn_clear = 2131691495;

	public static final int group_profile_title_gname = 2131691496;

	public static final int group_profile_title_gnotice = 2131691497;

	public static final int group_profile_title_membercard = 2131691498;

	public static final int group_profile_title_txt_deletetips = 2131691499;

	public static final int group_profile_title_txt_displaytitle = 2131691500;

	public static final int group_profile_title_txt_edittitletips = 2131691501;

	public static final int group_profile_title_txt_limittips = 2131691502;

	public static final int group_profile_title_txt_nonetitletips = 2131691503;

	/**
	 * The transfer_ entries come after title_ (i before r) and before txt_ (r before x). They take
	 * 2131691504 to 2131691506.
	 */
	public static final int group_profile_transfer_msg1 = 2131691504;

	public static final int group_profile_transfer_msg2 = 2131691505;

	public static final int group_profile_transfer_msg3 = 2131691506;

	public static final int group_profile_txt_applicasuccess = 2131691507;

	public static final int group_profile_txt_applicationtips = 2131691508;

	public static final int group_profile_txt_copytoplate = 2131691509;

	public static final int group_profile_txt_dismisstips = 2131691510;

	public static final int group_profile_txt_dissuccesstips = 2131691511;

	public static final int group_profile_txt_exportplist = 2131691512;

	public static final int group_profile_txt_exportplist2 = 2131691513;

	public static final int group_profile_txt_founddays = 2131691514;

	public static final int group_profile_txt_gbelonggame = 2131691515;

	public static final int group_profile_txt_gid = 2131691516;

	public static final int group_profile_txt_gintro = 2131691517;

	public static final int group_profile_txt_glimitedtips = 2131691518;

	public static final int group_profile_txt_gmember = 2131691519;

	public static final int group_profile_txt_invitesuccesstips = 2131691520;

	public static final int group_profile_txt_membershiplist = 2131691521;

	public static final int group_profile_txt_mycard = 2131691522;

	public static final int group_profile_txt_nonemycard = 2131691523;

	public static final int group_profile_txt_quitgrouptips = 2131691524;

	public static final int group_profile_txt_quitsuccesstips = 2131691525;

	public static final int group_profile_txt_sent = 2131691526;

	public static final int group_profile_txt_setalias = 2131691527;

    /**
     * Each value here is a compile-time constant, so Java copies it into any class that reads it
     * when that class is compiled. Changing a number here does not reach code compiled earlier
     * until that code is rebuilt. The values rise by exactly one per line, from 2131691528 to
     * 2131691867, which makes 340 consecutive ids with no gaps or repeats.
     */
    public static final int group_profile_txt_sharetoemail = 2131691528;
    public static final int group_profile_txt_show = 2131691529;
    public static final int group_profile_txt_title = 2131691530;
    public static final int group_profile_txt_tranfertips = 2131691531;
    public static final int group_profile_txt_transfer_confirm = 2131691532;
    public static final int group_profile_txt_transfer_email = 2131691533;
    public static final int group_profile_txt_transfer_prompt = 2131691534;
    public static final int group_profile_txt_transfer_push = 2131691535;
    public static final int group_profile_txt_trconfirmtips = 2131691536;
    public static final int group_profile_txt_trsuccesstips = 2131691537;
    public static final int group_rankinglist_txt_title = 2131691538;
    public static final int group_rankinglist_txt_titlebar = 2131691539;
    public static final int group_set_btn_notic = 2131691540;
    public static final int group_setting_btn_authman = 2131691541;
    public static final int group_signin_btn_description = 2131691542;
    public static final int group_signin_hint_max = 2131691543;
    public static final int group_signin_hint_rankinglist = 2131691544;
    public static final int group_signin_hint_rankinglist1 = 2131691545;
    public static final int group_signin_msg_notallow = 2131691546;
    public static final int group_signin_txt_accrued = 2131691547;
    public static final int group_signin_txt_btn = 2131691548;
    public static final int group_signin_txt_continue = 2131691549;
    public static final int group_signin_txt_description = 2131691550;
    public static final int group_signin_txt_description2 = 2131691551;
    public static final int group_signin_txt_integration = 2131691552;
    public static final int group_signin_txt_mess1 = 2131691553;
    public static final int group_signin_txt_mess2 = 2131691554;
    public static final int group_signin_txt_non = 2131691555;
    public static final int group_signin_txt_succ = 2131691556;
    public static final int group_title_profile = 2131691557;
    /**
     * The "group_txt" entries use the same step as everything else, so their order here follows
     * their names, not any order they have on screen. The first of them, at 2131691558, is 30
     * above the first entry in the class.
     */
    public static final int group_txt_clicktocopy = 2131691558;
    public static final int group_txt_delete = 2131691559;
    public static final int group_txt_delete_sys = 2131691560;
    public static final int group_txt_delete_sys2 = 2131691561;
    public static final int group_txt_deletetips = 2131691562;
    public static final int group_txt_getthegift = 2131691563;
    public static final int group_txt_gift_nulldata = 2131691564;
    public static final int group_txt_gift_ok = 2131691565;
    public static final int group_txt_gift_record = 2131691566;
    public static final int group_txt_giftcantget = 2131691567;
    public static final int group_txt_giftcode_example = 2131691568;
    public static final int group_txt_giftedit = 2131691569;
    public static final int group_txt_giftleft = 2131691570;
    public static final int group_txt_giftlimit = 2131691571;
    public static final int group_txt_giftlimit_checkin = 2131691572;
    public static final int group_txt_giftname = 2131691573;
    public static final int group_txt_giftname_default = 2131691574;
    public static final int group_txt_giftnotes = 2131691575;
    public static final int group_txt_giftnotes_url = 2131691576;
    public static final int group_txt_giftnumber = 2131691577;
    public static final int group_txt_giftnumber_2 = 2131691578;
    public static final int group_txt_giftqualify = 2131691579;
    public static final int group_txt_giftqualify_none = 2131691580;
    public static final int group_txt_giftqualify_tips = 2131691581;
    public static final int group_txt_giftqualify_tipsnone = 2131691582;
    public static final int group_txt_giftrecord = 2131691583;
    public static final int group_txt_giftrevoke = 2131691584;
    public static final int group_txt_giftrevoke_notice = 2131691585;
    public static final int group_txt_giftrevoke_tips = 2131691586;
    public static final int group_txt_giftrunout = 2131691587;
    public static final int group_txt_giftrunout_24h = 2131691588;
    public static final int group_txt_muted = 2131691589;
    public static final int group_txt_mutedcancel = 2131691590;
    public static final int group_txt_mutemsgbox = 2131691591;
    public static final int group_txt_redeemcode = 2131691592;
    public static final int group_txt_redeemcode_24h = 2131691593;
    public static final int group_txt_redeemcode_tips = 2131691594;
    public static final int group_txt_someoneget = 2131691595;
    public static final int group_txt_timeleft = 2131691596;
    /**
     * The group-chat names start here. The run of values continues without a break: this entry is
     * 2131691597, which is 2131691528 + 69, matching its 69 places after the first entry. A break
     * in that offset means an entry was added or removed without renumbering.
     */
    public static final int groupchat_add_txt_fail = 2131691597;
    public static final int groupchat_add_txt_fail1 = 2131691598;
    public static final int groupchat_add_txt_fail2 = 2131691599;
    public static final int groupchat_add_txt_fail5 = 2131691600;
    public static final int groupchat_add_txt_sspeakers = 2131691601;
    public static final int groupchat_btn_join = 2131691602;
    public static final int groupchat_button_dice = 2131691603;
    public static final int groupchat_chatsetting_txt_displaypacket = 2131691604;
    public static final int groupchat_chatsetting_txt_packettips = 2131691605;
    public static final int groupchat_confirm_txt_cancle = 2131691606;
    public static final int groupchat_create_member_btn_done = 2131691607;
    public static final int groupchat_create_member_title_choice = 2131691608;
    public static final int groupchat_created_btn_confirm = 2131691609;
    public static final int groupchat_created_chatname_txt_classmate = 2131691610;
    public static final int groupchat_created_chatname_txt_colleague = 2131691611;
    public static final int groupchat_created_chatname_txt_family = 2131691612;
    public static final int groupchat_created_invite_txt_limit = 2131691613;
    public static final int groupchat_created_txt_fail1 = 2131691614;
    public static final int groupchat_created_txt_fail2 = 2131691615;
    public static final int groupchat_created_txt_fail3 = 2131691616;
    public static final int groupchat_created_txt_fail4 = 2131691617;
    public static final int groupchat_created_txt_fail5 = 2131691618;
    public static final int groupchat_created_txt_limit = 2131691619;
    public static final int groupchat_created_txt_name = 2131691620;
    public static final int groupchat_dice_button_again = 2131691621;
    public static final int groupchat_dice_button_details = 2131691622;
    public static final int groupchat_dice_button_ok = 2131691623;
    public static final int groupchat_dice_button_play = 2131691624;
    public static final int groupchat_dice_button_points = 2131691625;
    public static final int groupchat_dice_button_rule = 2131691626;
    public static final int groupchat_dice_button_rules = 2131691627;
    public static final int groupchat_dice_buttontips = 2131691628;
    public static final int groupchat_dice_countdown = 2131691629;
    public static final int groupchat_dice_failtips2 = 2131691630;
    public static final int groupchat_dice_failtips3 = 2131691631;
    /**
     * The dice entries from here to the end of that group keep one-step spacing. Numbered names
     * such as the rule1 to rule6 entries are separate constants with consecutive values,
     * 2131691639 to 2131691644. Code that steps through them by adding to the first value depends
     * on that spacing staying unbroken.
     */
    public static final int groupchat_dice_jackpot = 2131691632;
    public static final int groupchat_dice_msg = 2131691633;
    public static final int groupchat_dice_msg_win = 2131691634;
    public static final int groupchat_dice_msgtype = 2131691635;
    public static final int groupchat_dice_participans = 2131691636;
    public static final int groupchat_dice_pointsgain = 2131691637;
    public static final int groupchat_dice_pointstoken = 2131691638;
    public static final int groupchat_dice_rule1 = 2131691639;
    public static final int groupchat_dice_rule2 = 2131691640;
    public static final int groupchat_dice_rule3 = 2131691641;
    public static final int groupchat_dice_rule4 = 2131691642;
    public static final int groupchat_dice_rule5 = 2131691643;
    public static final int groupchat_dice_rule6 = 2131691644;
    public static final int groupchat_dice_tips_limits = 2131691645;
    public static final int groupchat_dice_tips_win = 2131691646;
    public static final int groupchat_dice_title_rules = 2131691647;
    public static final int groupchat_dice_txt_endtips = 2131691648;
    public static final int groupchat_dice_txt_errormsg = 2131691649;
    public static final int groupchat_dice_txt_noparticipants = 2131691650;
    public static final int groupchat_dice_txt_nopoints_tips = 2131691651;
    public static final int groupchat_dice_txt_playtips = 2131691652;
    public static final int groupchat_dice_txt_win = 2131691653;
    public static final int groupchat_dice_txt_winner = 2131691654;
    public static final int groupchat_dice_txt_winnertips = 2131691655;
    public static final int groupchat_dice_txt_winnertips_other = 2131691656;
    public static final int groupchat_dice_txt_wintips = 2131691657;
    public static final int groupchat_dice_txt_wintips_you = 2131691658;
    public static final int groupchat_interest_txt_takephoto = 2131691659;
    public static final int groupchat_interest_txt_takevideo = 2131691660;
    public static final int groupchat_invited_txt_method = 2131691661;
    public static final int groupchat_invited_txt_wait = 2131691662;
    public static final int groupchat_manager_msg_closefuntips = 2131691663;
    public static final int groupchat_manager_msg_funopentips = 2131691664;
    public static final int groupchat_manager_msg_oldversiontips = 2131691665;
    public static final int groupchat_manager_msg_welcomejoin = 2131691666;
    public static final int groupchat_manager_title_mgroup = 2131691667;
    public static final int groupchat_manager_txt_datafuntips = 2131691668;
    public static final int groupchat_manager_txt_funtips = 2131691669;
    public static final int groupchat_manager_txt_welcomepartjoin = 2131691670;
    public static final int groupchat_meeting_txt_manchanneltips = 2131691671;
    public static final int groupchat_more_btn_warchannel = 2131691672;
    public static final int groupchat_more_txt_warching = 2131691673;
    public static final int groupchat_setting_btn_save = 2131691674;
    public static final int groupchat_setting_txt_qrcode = 2131691675;
    public static final int groupchat_setting_txt_qrcode2 = 2131691676;
    public static final int groupchat_siren_btn_try = 2131691677;
    public static final int groupchat_siren_txt_tryeffect = 2131691678;
    public static final int groupchat_sspeakers_btn_voice = 2131691679;
    public static final int groupchat_sspeakers_btn_word = 2131691680;
    public static final int groupchat_sspeakers_txt_canceltips = 2131691681;
    public static final int groupchat_sspeakers_txt_content = 2131691682;
    public static final int groupchat_sspeakers_txt_finishtips = 2131691683;
    public static final int groupchat_sspeakers_txt_lowtips = 2131691684;
    public static final int groupchat_sspeakers_txt_norighttips = 2131691685;
    public static final int groupchat_sspeakers_txt_push = 2131691686;
    public static final int groupchat_sspeakers_txt_sendconfirm = 2131691687;
    public static final int groupchat_sspeakers_txt_soundtips = 2131691688;
    public static final int groupchat_sspeakers_txt_untips = 2131691689;
    public static final int groupchat_sspeakers_txt_voicetips = 2131691690;
    public static final int groupchat_sspeakers_txt_wordtips = 2131691691;
    public static final int groupchat_txt_creating = 2131691692;
    public static final int groupchat_txt_gcfuntips = 2131691693;
    public static final int groupchat_txt_gcinputtips = 2131691694;
    public static final int groupchat_txt_herocard = 2131691695;
    public static final int groupchat_txt_interestphoto = 2131691696;
    public static final int groupchat_txt_interestvideo = 2131691697;
    public static final int groupchat_txt_joinfromqrcode = 2131691698;
    public static final int groupchat_txt_joinfromqrcode2 = 2131691699;
    public static final int groupchat_txt_joinwelcome = 2131691700;
    public static final int groupchat_txt_mcinputtips = 2131691701;
    public static final int groupchat_txt_member = 2131691702;
    public static final int groupchat_txt_name = 2131691703;
    public static final int groupchat_txt_nonename = 2131691704;
    public static final int groupchat_txt_qrcode_outdate = 2131691705;
    public static final int groupchat_txt_shareto_verify = 2131691706;
    public static final int groupchat_txt_title_single = 2131691707;
    /**
     * The war-channel entries are the longest single block: 75 ids, 2131691708 to 2131691782
     * inclusive. Adding or removing one inside it would move the values of everything after it,
     * including the group-name, group-profile and guild entries.
     */
    public static final int groupchat_warchannel_btn_addmic = 2131691708;
    public static final int groupchat_warchannel_btn_close = 2131691709;
    public static final int groupchat_warchannel_btn_connect = 2131691710;
    public static final int groupchat_warchannel_btn_disconline = 2131691711;
    public static final int groupchat_warchannel_btn_habmicro = 2131691712;
    public static final int groupchat_warchannel_btn_micron = 2131691713;
    public static final int groupchat_warchannel_btn_noticeob = 2131691714;
    public static final int groupchat_warchannel_btn_overit = 2131691715;
    public static final int groupchat_warchannel_btn_speaking = 2131691716;
    public static final int groupchat_warchannel_btn_turnbackchat = 2131691717;
    public static final int groupchat_warchannel_btn_turnoffch = 2131691718;
    public static final int groupchat_warchannel_msg_createnotice = 2131691719;
    public static final int groupchat_warchannel_msg_createnoticeoff = 2131691720;
    public static final int groupchat_warchannel_msg_noticemsg = 2131691721;
    public static final int groupchat_warchannel_title_setofficer = 2131691722;
    public static final int groupchat_warchannel_txt_addofficer = 2131691723;
    public static final int groupchat_warchannel_txt_addofficertips = 2131691724;
    public static final int groupchat_warchannel_txt_bannedsbtips = 2131691725;
    public static final int groupchat_warchannel_txt_bebannedtips = 2131691726;
    public static final int groupchat_warchannel_txt_beovertips = 2131691727;
    public static final int groupchat_warchannel_txt_beusedtips = 2131691728;
    public static final int groupchat_warchannel_txt_cancelofficer = 2131691729;
    public static final int groupchat_warchannel_txt_ccedsys = 2131691730;
    public static final int groupchat_warchannel_txt_ccedtips = 2131691731;
    public static final int groupchat_warchannel_txt_ccmintips = 2131691732;
    public static final int groupchat_warchannel_txt_closenotice = 2131691733;
    public static final int groupchat_warchannel_txt_closetips = 2131691734;
    public static final int groupchat_warchannel_txt_cncfailsign = 2131691735;
    public static final int groupchat_warchannel_txt_cncmic = 2131691736;
    public static final int groupchat_warchannel_txt_cncmicsuc = 2131691737;
    public static final int groupchat_warchannel_txt_cncsign = 2131691738;
    public static final int groupchat_warchannel_txt_connected = 2131691739;
    public static final int groupchat_warchannel_txt_connectedofficer = 2131691740;
    public static final int groupchat_warchannel_txt_connecter = 2131691741;
    public static final int groupchat_warchannel_txt_connecttips = 2131691742;
    public static final int groupchat_warchannel_txt_createdinfo = 2131691743;
    public static final int groupchat_warchannel_txt_creatwait = 2131691744;
    public static final int groupchat_warchannel_txt_existtips = 2131691745;
    public static final int groupchat_warchannel_txt_exittips = 2131691746;
    public static final int groupchat_warchannel_txt_funtips1 = 2131691747;
    public static final int groupchat_warchannel_txt_funtips2 = 2131691748;
    public static final int groupchat_warchannel_txt_funtips3 = 2131691749;
    public static final int groupchat_warchannel_txt_gametips = 2131691750;
    public static final int groupchat_warchannel_txt_gbeovertips = 2131691751;
    public static final int groupchat_warchannel_txt_habmicrotips = 2131691752;
    public static final int groupchat_warchannel_txt_haveninfo = 2131691753;
    public static final int groupchat_warchannel_txt_isspeaking = 2131691754;
    public static final int groupchat_warchannel_txt_listeners = 2131691755;
    public static final int groupchat_warchannel_txt_manconnecttips = 2131691756;
    public static final int groupchat_warchannel_txt_manmeettips = 2131691757;
    public static final int groupchat_warchannel_txt_manusedtips = 2131691758;
    public static final int groupchat_warchannel_txt_me = 2131691759;
    public static final int groupchat_warchannel_txt_meettips = 2131691760;
    public static final int groupchat_warchannel_txt_microontips = 2131691761;
    public static final int groupchat_warchannel_txt_mintips = 2131691762;
    public static final int groupchat_warchannel_txt_ninetips = 2131691763;
    public static final int groupchat_warchannel_txt_noticesendtips = 2131691764;
    public static final int groupchat_warchannel_txt_numfull = 2131691765;
    public static final int groupchat_warchannel_txt_offexittips = 2131691766;
    public static final int groupchat_warchannel_txt_officertips = 2131691767;
    public static final int groupchat_warchannel_txt_officertitle = 2131691768;
    public static final int groupchat_warchannel_txt_overmyspeaktips = 2131691769;
    public static final int groupchat_warchannel_txt_oversuccess = 2131691770;
    public static final int groupchat_warchannel_txt_quittips = 2131691771;
    public static final int groupchat_warchannel_txt_recncsign = 2131691772;
    public static final int groupchat_warchannel_txt_repeattips = 2131691773;
    public static final int groupchat_warchannel_txt_sbclosenotice = 2131691774;
    public static final int groupchat_warchannel_txt_sbconnected = 2131691775;
    public static final int groupchat_warchannel_txt_sbexittips = 2131691776;
    public static final int groupchat_warchannel_txt_unccsys = 2131691777;
    public static final int groupchat_warchannel_txt_uncctips = 2131691778;
    public static final int groupchat_warchannel_txt_updatetips = 2131691779;
    public static final int groupchat_warchannel_txt_usvoicetips = 2131691780;
    public static final int groupchat_warchannel_txt_waitconnect = 2131691781;
    public static final int groupchat_warchannel_txt_waitsbconnect = 2131691782;
    /**
     * The names starting "groupname", "groupprofile" and "groupprofle" follow from here, each
     * spelled exactly as it stands. Code looks these names up by exact spelling, so a corrected
     * spelling would be a new constant, not the same one.
     */
    public static final int groupname_edit_txt_limit1 = 2131691783;
    public static final int groupname_edit_txt_limit2 = 2131691784;
    public static final int groupprofile_btn_createsubg = 2131691785;
    public static final int groupprofile_medal_txt_effectivetime = 2131691786;
    public static final int groupprofile_medal_txt_integraldetails = 2131691787;
    public static final int groupprofile_medal_txt_obtainway = 2131691788;
    public static final int groupprofile_medal_txt_skills = 2131691789;
    public static final int groupprofile_member_txt_editpacketname = 2131691790;
    public static final int groupprofile_member_txt_edittips = 2131691791;
    public static final int groupprofile_member_txt_modtips = 2131691792;
    public static final int groupprofile_member_txt_nulltips = 2131691793;
    public static final int groupprofile_member_txt_ownertips = 2131691794;
    public static final int groupprofile_share_txt_codetips = 2131691795;
    public static final int groupprofile_share_txt_copysuccess = 2131691796;
    public static final int groupprofile_share_txt_facescan = 2131691797;
    public static final int groupprofile_share_txt_wgcontact = 2131691798;
    public static final int groupprofile_txt_createsubgtips = 2131691799;
    public static final int groupprofile_txt_groupmedal = 2131691800;
    public static final int groupprofle_belonggame_btn_changegame = 2131691801;
    public static final int groupprofle_belonggame_txt_changeconfirm = 2131691802;
    /**
     * Unlike the surrounding entries, these two names have no category segment after the prefix.
     * The strict one-step numbering still holds across them.
     */
    public static final int groups_toastrepeat = 2131691803;
    public static final int groups_toasttoofast = 2131691804;
    public static final int groupshare_btn_continue = 2131691805;
    public static final int groupshare_btn_open = 2131691806;
    public static final int groupshare_txt_nodate = 2131691807;
    public static final int groupshare_txt_open_error = 2131691808;
    public static final int groupshare_txt_open_none = 2131691809;
    public static final int groupshare_txt_pop_introduce = 2131691810;
    public static final int groupshare_txt_pop_stop = 2131691811;
    public static final int groupshare_txt_title = 2131691812;
    /**
     * The guild-check entries run to 2131691864 in the same single-step sequence. That gives 52
     * ids, from 2131691813 to 2131691864 inclusive.
     */
    public static final int guildcheck_btn_reviewtogether = 2131691813;
    public static final int guildcheck_msg_official = 2131691814;
    public static final int guildcheck_txt_chaguild = 2131691815;
    public static final int guildcheck_txt_conccder = 2131691816;
    public static final int guildcheck_txt_concnum = 2131691817;
    public static final int guildcheck_txt_concptdis = 2131691818;
    public static final int guildcheck_txt_concptnum = 2131691819;
    public static final int guildcheck_txt_concrank = 2131691820;
    public static final int guildcheck_txt_conctimedis = 2131691821;
    public static final int guildcheck_txt_conctimenum = 2131691822;
    public static final int guildcheck_txt_createinfo = 2131691823;
    public static final int guildcheck_txt_culturerank = 2131691824;
    public static final int guildcheck_txt_dayavemsg = 2131691825;
    public static final int guildcheck_txt_dayavesiren = 2131691826;
    public static final int guildcheck_txt_daymsgmost = 2131691827;
    public static final int guildcheck_txt_daymsgnum = 2131691828;
    public static final int guildcheck_txt_eventave = 2131691829;
    public static final int guildcheck_txt_eventnum = 2131691830;
    public static final int guildcheck_txt_firstmb = 2131691831;
    public static final int guildcheck_txt_gnum = 2131691832;
    public static final int guildcheck_txt_halloffame = 2131691833;
    public static final int guildcheck_txt_hofblank = 2131691834;
    public static final int guildcheck_txt_hofcmder = 2131691835;
    public static final int guildcheck_txt_hofjoinfirst = 2131691836;
    public static final int guildcheck_txt_hoflucky = 2131691837;
    public static final int guildcheck_txt_hofmsgmost = 2131691838;
    public static final int guildcheck_txt_hofpostmost = 2131691839;
    public static final int guildcheck_txt_hofsirenmost = 2131691840;
    public static final int guildcheck_txt_msgimone = 2131691841;
    public static final int guildcheck_txt_msgnum = 2131691842;
    public static final int guildcheck_txt_msgrank = 2131691843;
    public static final int guildcheck_txt_muguild = 2131691844;
    public static final int guildcheck_txt_muguild2017 = 2131691845;
    public static final int guildcheck_txt_mydayave = 2131691846;
    public static final int guildcheck_txt_myjoinday = 2131691847;
    public static final int guildcheck_txt_myjoininfo = 2131691848;
    public static final int guildcheck_txt_myjoinme = 2131691849;
    public static final int guildcheck_txt_mymsg = 2131691850;
    public static final int guildcheck_txt_myname = 2131691851;
    public static final int guildcheck_txt_mypande = 2131691852;
    public static final int guildcheck_txt_mysirennum = 2131691853;
    public static final int guildcheck_txt_mysirenrank = 2131691854;
    public static final int guildcheck_txt_postmost = 2131691855;
    public static final int guildcheck_txt_postnum = 2131691856;
    public static final int guildcheck_txt_reviewtime = 2131691857;
    public static final int guildcheck_txt_sirendaytime = 2131691858;
    public static final int guildcheck_txt_sireneventime = 2131691859;
    public static final int guildcheck_txt_sirenimone = 2131691860;
    public static final int guildcheck_txt_sirenmost = 2131691861;
    public static final int guildcheck_txt_sirennum = 2131691862;
    public static final int guildcheck_txt_sirenpeak = 2131691863;
    public static final int guildcheck_txt_sirenrank = 2131691864;
    /**
     * This entry and the two after it fall outside the group, group-chat and guild prefixes. This
     * is why the class note says "mostly". They take the last three values of the run, 2131691865
     * to 2131691867.
     */
    public static final int hatroom_button_open = 2131691865;
    public static final int historymessage_follow_txt_nothing = 2131691866;
    /**
     * This is the highest value in the class. Two constants must never share a number: because
     * these are compile-time constants, a duplicate would be rejected if both were used as case
     * labels in one switch. In lookups, a duplicate would make both names resolve to the same
     * string.
     */
    public static final int historymessage_txt_nomessage = 2131691867;

  /**
   * Every field is a compile-time constant, so javac copies the value into each class that reads
   * it. A changed value reaches those callers only when they are recompiled as well. Each value
   * appears once here, and two names sharing a value would resolve to the same string.
   */
  public static final int historymessage_unfollow_txt_nothing = 2131691868;
  /**
   * Fields are listed in name order, and the values rise with that order. They do not always rise
   * by one, so code must not step through a range by adding one to an id.
   */
  public static final int homepage_txt_moments = 2131691869;
  public static final int homepage_txt_recommended = 2131691870;
  public static final int homepage_txt_searchdiscuss = 2131691871;
  public static final int igg_app_name_link = 2131691872;
  /**
   * This is a gap of two. igg_app_name_link is 2131691872 and this is 2131691874, and no name here
   * holds 2131691873.
   */
  public static final int ijkplayer_dummy = 2131691874;
  public static final int image_view_describe = 2131691875;
  public static final int img_content_description = 2131691876;
  public static final int invite_txt_intro = 2131691877;
  public static final int invite_txt_title = 2131691878;
  /**
   * This is a gap of three. invite_txt_title is 2131691878 and kilobyte is 2131691881, so
   * 2131691879 and 2131691880 have no name in this class.
   */
  public static final int kilobyte = 2131691881;
  public static final int kol_af_txt_maybeknow = 2131691882;
  public static final int label_filter_txt_hot = 2131691883;
  public static final int label_filter_txt_time = 2131691884;
  public static final int lc_email_txt_lack = 2131691885;
  public static final int libs_search_nearby_location = 2131691886;
  public static final int libs_search_nearby_no_data = 2131691887;
  public static final int libs_search_nearby_noshow = 2131691888;
  public static final int libs_select_location = 2131691889;
  public static final int link_sd_damage_add_txt = 2131691890;
  public static final int list_txt_longtxt = 2131691891;
  public static final int list_txt_origpost = 2131691892;
  public static final int list_txt_qanda = 2131691893;
  public static final int live_accountbalance_button_balancehistory = 2131691894;
  public static final int live_accountbalance_button_goreload = 2131691895;
  public static final int live_accountbalance_button_paymenthistory = 2131691896;
  public static final int live_accountbalance_txt_getmoregold = 2131691897;
  public static final int live_accountbalance_txt_giveto = 2131691898;
  public static final int live_accountbalance_txt_noexpense = 2131691899;
  public static final int live_accountbalance_txt_noreload = 2131691900;
  public static final int live_activity_txt_activitypresent = 2131691901;
  public static final int live_activity_txt_alreadygetgold = 2131691902;
  public static final int live_activity_txt_firstrechargereward = 2131691903;
  public static final int live_activity_txt_getgold = 2131691904;
  public static final int live_activity_txt_givegold = 2131691905;
  public static final int live_activity_txt_upgradeversion = 2131691906;
  public static final int live_attention_cancelattention = 2131691907;
  public static final int live_attention_success = 2131691908;
  public static final int live_defend_title_vipsquad = 2131691909;
  public static final int live_defend_txt_accountbalance = 2131691910;
  public static final int live_defend_txt_adminpowerinchat = 2131691911;
  public static final int live_defend_txt_alreadyguardian = 2131691912;
  public static final int live_defend_txt_bidfail = 2131691913;
  public static final int live_defend_txt_buyfail = 2131691914;
  public static final int live_defend_txt_confirmdefend = 2131691915;
  public static final int live_defend_txt_defend = 2131691916;
  public static final int live_defend_txt_entryeffect = 2131691917;
  public static final int live_defend_txt_exclusivebadge = 2131691918;
  public static final int live_defend_txt_exclusiveprivilege = 2131691919;
  /**
   * month and months are two separate entries with consecutive values, 2131691920 and 2131691921.
   * The caller chooses which one to show.
   */
  public static final int live_defend_txt_month = 2131691920;
  public static final int live_defend_txt_months = 2131691921;
  public static final int live_defend_txt_specialstickers = 2131691922;
  public static final int live_defend_txt_vipfrontseat = 2131691923;
  public static final int live_earnings_txt_addaccount = 2131691924;
  public static final int live_earnings_txt_broadcastlevel = 2131691925;
  public static final int live_earnings_txt_comefrom = 2131691926;
  public static final int live_earnings_txt_creditearned = 2131691927;
  public static final int live_earnings_txt_creditearned2 = 2131691928;
  public static final int live_earnings_txt_earninghistory = 2131691929;
  public static final int live_earnings_txt_gemsintro = 2131691930;
  public static final int live_earnings_txt_getfans = 2131691931;
  public static final int live_earnings_txt_instructions14 = 2131691932;
  public static final int live_earnings_txt_minimumamount2 = 2131691933;
  public static final int live_earnings_txt_monthlyduration = 2131691934;
  public static final int live_earnings_txt_notenough = 2131691935;
  public static final int live_earnings_txt_notransaction = 2131691936;
  public static final int live_earnings_txt_setpaypalwarn1 = 2131691937;
  public static final int live_earnings_txt_shouldnumbers = 2131691938;
  public static final int live_earnings_txt_totalcreditearned = 2131691939;
  public static final int live_earnings_txt_unablewithdraw = 2131691940;
  public static final int live_earnings_txt_withdrawalhistory = 2131691941;
  /**
   * The number inside each live_errorcode name is not its id. For example, live_errorcode_404 is
   * 2131691942. To turn a returned code into its message, match the name or use an explicit table,
   * not arithmetic on the code. These names also sort as text, so 509 comes before 60029.
   */
  public static final int live_errorcode_404 = 2131691942;
  public static final int live_errorcode_500 = 2131691943;
  public static final int live_errorcode_505 = 2131691944;
  public static final int live_errorcode_506 = 2131691945;
  public static final int live_errorcode_507 = 2131691946;
  public static final int live_errorcode_508 = 2131691947;
  public static final int live_errorcode_509 = 2131691948;
  /**
   * The 600xx and 800xx codes continue the same run without gaps, from 2131691949 up to
   * 2131691970. The codes themselves are not consecutive (60030, then 60033), so the code and the
   * id move at different rates.
   */
  public static final int live_errorcode_60029 = 2131691949;
  public static final int live_errorcode_60030 = 2131691950;
  public static final int live_errorcode_60033 = 2131691951;
  public static final int live_errorcode_60034 = 2131691952;
  public static final int live_errorcode_80003 = 2131691953;
  public static final int live_errorcode_80009 = 2131691954;
  public static final int live_errorcode_80030 = 2131691955;
  public static final int live_errorcode_80057 = 2131691956;
  public static final int live_errorcode_80060 = 2131691957;
  public static final int live_errorcode_80061 = 2131691958;
  public static final int live_errorcode_80062 = 2131691959;
  public static final int live_errorcode_80063 = 2131691960;
  public static final int live_errorcode_80068 = 2131691961;
  public static final int live_errorcode_80070 = 2131691962;
  public static final int live_errorcode_80082 = 2131691963;
  public static final int live_errorcode_80088 = 2131691964;
  public static final int live_errorcode_80107 = 2131691965;
  public static final int live_errorcode_80122 = 2131691966;
  public static final int live_errorcode_80123 = 2131691967;
  public static final int live_errorcode_80124 = 2131691968;
  public static final int live_errorcode_80125 = 2131691969;
  public static final int live_errorcode_80126 = 2131691970;
  public static final int live_gamelist_txt_livenum = 2131691971;
  public static final int live_gift_tip_sentlimit = 2131691972;
  public static final int live_goldbox_btn_giveout2 = 2131691973;
  public static final int live_goldbox_btn_robgold = 2131691974;
  public static final int live_goldbox_msg_warning1 = 2131691975;
  public static final int live_goldbox_msg_warning2 = 2131691976;
  public static final int live_goldbox_title_getdetail2 = 2131691977;
  public static final int live_goldbox_title_giveout = 2131691978;
  public static final int live_goldbox_txt_allreceived = 2131691979;
  public static final int live_goldbox_txt_alreadyget = 2131691980;
  public static final int live_goldbox_txt_audiencenumber = 2131691981;
  public static final int live_goldbox_txt_cacellation = 2131691982;
  public static final int live_goldbox_txt_congratulationgetit = 2131691983;
  public static final int live_goldbox_txt_fillnumber = 2131691984;
  public static final int live_goldbox_txt_getdetail = 2131691985;
  public static final int live_goldbox_txt_gethistory = 2131691986;
  public static final int live_goldbox_txt_gethistory2 = 2131691987;
  public static final int live_goldbox_txt_getit = 2131691988;
  public static final int live_goldbox_txt_giveout3 = 2131691989;
  public static final int live_goldbox_txt_maxtotalmoney = 2131691990;
  public static final int live_goldbox_txt_mintotalmoney = 2131691991;
  public static final int live_goldbox_txt_random = 2131691992;
  public static final int live_goldbox_txt_sentback = 2131691993;
  public static final int live_goldbox_txt_totalmoney = 2131691994;
  public static final int live_goldbox_txt_whoshare = 2131691995;
  public static final int live_goldbox_txt_writeaccount = 2131691996;
  public static final int live_goldbox_txt_youlate = 2131691997;
  public static final int live_goldbox_txt_youlate2 = 2131691998;
  public static final int live_list_title_hotlive = 2131691999;
  public static final int live_mailbox_txt_changetip = 2131692000;
  public static final int live_mainblock_newest_norelatelive = 2131692001;
  public static final int live_mainblock_txt_allgame = 2131692002;
  public static final int live_mainblock_txt_browsenumber = 2131692003;
  public static final int live_mainblock_txt_class = 2131692004;
  public static final int live_mainblock_txt_newest = 2131692005;
  public static final int live_mainblock_txt_nofollow = 2131692006;
  public static final int live_mainblock_txt_nogamelive = 2131692007;
  public static final int live_mainblock_txt_recommend = 2131692008;
  public static final int live_mainblock_txt_suggestfollow = 2131692009;
  public static final int live_mainblock_txt_tothewebsite = 2131692010;
  public static final int live_msg_weremove = 2131692011;
  public static final int live_mylive_button_golive = 2131692012;
  public static final int live_mylive_title_accountbalance = 2131692013;
  public static final int live_mylive_title_contributionlist = 2131692014;
  public static final int live_mylive_title_earnings = 2131692015;
  public static final int live_mylive_title_nosupporters = 2131692016;
  public static final int live_mylive_title_topsupporters = 2131692017;
  public static final int live_mylive_title_wealthlevelintro = 2131692018;
  public static final int live_mylive_txt_availablepayout = 2131692019;
  public static final int live_mylive_txt_availablepayout2 = 2131692020;
  public static final int live_mylive_txt_availablepayout3 = 2131692021;
  public static final int live_mylive_txt_contribution = 2131692022;
  public static final int live_mylive_txt_goldintro = 2131692023;
  public static final int live_mylive_txt_hostlevel = 2131692024;
  public static final int live_mylive_txt_mycoins = 2131692025;
  public static final int live_mylive_txt_mycoins2 = 2131692026;
  public static final int live_mylive_txt_reload = 2131692027;
  public static final int live_mylive_txt_wealthlevel = 2131692028;
  public static final int live_mylive_txt_withdraw = 2131692029;
  public static final int live_notice_txt_new = 2131692030;
  public static final int live_notice_txt_null = 2131692031;
  public static final int live_notice_txt_pop = 2131692032;
  public static final int live_notice_txt_title = 2131692033;
  public static final int live_rank_title_giftssent = 2131692034;
  public static final int live_rank_title_giftssentintro = 2131692035;
  public static final int live_rank_title_giftssenttoday = 2131692036;
  public static final int live_rank_title_goldgot = 2131692037;
  public static final int live_rank_title_goldgottoday = 2131692038;
  public static final int live_rank_title_newfans = 2131692039;
  public static final int live_rank_title_newfansintro = 2131692040;
  public static final int live_rank_title_newfanstoday = 2131692041;
  public static final int live_rank_txt_goldgotintro = 2131692042;
  public static final int live_rank_txt_gotnum = 2131692043;
  public static final int live_rank_txt_monthly = 2131692044;
  public static final int live_rank_txt_newfansnum = 2131692045;
  public static final int live_rank_txt_nodata = 2131692046;
  public static final int live_rank_txt_refresh1 = 2131692047;
  public static final int live_rank_txt_refresh2 = 2131692048;
  public static final int live_rank_txt_refresh3 = 2131692049;
  public static final int live_rank_txt_refreshdaily = 2131692050;
  public static final int live_rank_txt_refreshmonthly = 2131692051;
  public static final int live_rank_txt_refreshweekly = 2131692052;
  public static final int live_rank_txt_sentnum = 2131692053;
  public static final int live_rank_txt_weekly = 2131692054;
  public static final int live_recharge_award = 2131692055;
  public static final int live_recharge_fail = 2131692056;
  public static final int live_recharge_gold = 2131692057;
  public static final int live_recharge_success = 2131692058;
  public static final int live_scene_button_coins = 2131692059;
  public static final int live_scene_button_coinsout = 2131692060;
  public static final int live_scene_button_getconins = 2131692061;
  public static final int live_scene_button_gorecharge = 2131692062;
  public static final int live_scene_button_sent = 2131692063;
  public static final int live_scene_button_txt_buysuccess = 2131692064;
  public static final int live_scene_msg_successfollow = 2131692065;
  public static final int live_scene_msg_successguard = 2131692066;
  public static final int live_scene_report_txt_detail = 2131692067;
  public static final int live_scene_report_txt_junkinfor = 2131692068;
  public static final int live_scene_report_txt_labelerror = 2131692069;
  public static final int live_scene_report_txt_language = 2131692070;
  public static final int live_scene_report_txt_spreadporn = 2131692071;
  public static final int live_scene_report_txt_surereport = 2131692072;
  public static final int live_scene_tip_freegift = 2131692073;
  public static final int live_scene_title_openlocationguide = 2131692074;
  /**
   * These suffixes sort as text, which puts errorcode10 to errorcode13 between errorcode1 and
   * errorcode2. errorcode1 is 2131692075, errorcode10 is 2131692076 and errorcode2 is 2131692080.
   * Adding the suffix number to the errorcode1 id therefore lands on the wrong message, e.g.
   * 2131692075 + 1 gives errorcode10, not errorcode2.
   */
  public static final int live_scene_toast_errorcode1 = 2131692075;
  public static final int live_scene_toast_errorcode10 = 2131692076;
  public static final int live_scene_toast_errorcode11 = 2131692077;
  public static final int live_scene_toast_errorcode12 = 2131692078;
  public static final int live_scene_toast_errorcode13 = 2131692079;
  public static final int live_scene_toast_errorcode2 = 2131692080;
  public static final int live_scene_toast_errorcode3 = 2131692081;
  public static final int live_scene_toast_errorcode4 = 2131692082;
  public static final int live_scene_toast_errorcode5 = 2131692083;
  public static final int live_scene_toast_errorcode6 = 2131692084;
  public static final int live_scene_toast_errorcode7 = 2131692085;
  public static final int live_scene_toast_errorcode8 = 2131692086;
  public static final int live_scene_toast_errorcode9 = 2131692087;
  public static final int live_scene_toast_timeout = 2131692088;
  public static final int live_scene_txt_alreadyleave = 2131692089;
  public static final int live_scene_txt_animationblock = 2131692090;
  public static final int live_scene_txt_animationopen = 2131692091;
  public static final int live_scene_txt_autofollow = 2131692092;
  public static final int live_scene_txt_autoload = 2131692093;
  public static final int live_scene_txt_bid = 2131692094;
  public static final int live_scene_txt_bidhistory = 2131692095;
  public static final int live_scene_txt_broadcast = 2131692096;
  public static final int live_scene_txt_broadlevelup = 2131692097;
  public static final int live_scene_txt_cancelforrow = 2131692098;
  public static final int live_scene_txt_chatnotshow = 2131692099;
  public static final int live_scene_txt_chatshow = 2131692100;
  public static final int live_scene_txt_daycontributionlist = 2131692101;
  public static final int live_scene_txt_follow = 2131692102;
  public static final int live_scene_txt_guardianangel = 2131692103;
  public static final int live_scene_txt_guardianiscome = 2131692104;
  public static final int live_scene_txt_guardianprivilege = 2131692105;
  public static final int live_scene_txt_guardianthat = 2131692106;
  /**
   * With single-digit suffixes, text order and numeric order agree. guardianthat1 to guardianthat5
   * run from 2131692107 to 2131692111, one apart, right after the unsuffixed guardianthat at
   * 2131692106. Adding a sixth entry or a two-digit suffix would break that pattern.
   */
  public static final int live_scene_txt_guardianthat1 = 2131692107;
  public static final int live_scene_txt_guardianthat2 = 2131692108;
  public static final int live_scene_txt_guardianthat3 = 2131692109;
  public static final int live_scene_txt_guardianthat4 = 2131692110;
  public static final int live_scene_txt_guardianthat5 = 2131692111;
  public static final int live_scene_txt_interaction = 2131692112;
  public static final int live_scene_txt_intostudio = 2131692113;
  public static final int live_scene_txt_iscome = 2131692114;
  public static final int live_scene_txt_jointip = 2131692115;
  public static final int live_scene_txt_likechannel = 2131692116;
  public static final int live_scene_txt_liveanchor = 2131692117;
  public static final int live_scene_txt_liveanchor2 = 2131692118;
  public static final int live_scene_txt_liveisover = 2131692119;
  public static final int live_scene_txt_livevideo;
  public static final int live_scene_txt_living = 2131692121;
  public static final int live_scene_txt_mute = 2131692122;
  public static final int live_scene_txt_nearbylive = 2131692123;
  public static final int live_scene_txt_newestlive = 2131692124;
  public static final int live_scene_txt_newguardian = 2131692125;
  public static final int live_scene_txt_newguardian2 = 2131692126;
  public static final int live_scene_txt_nonearbylive = 2131692127;
  public static final int live_scene_txt_notheprevious = 2131692128;
  public static final int live_scene_txt_online = 2131692129;
  public static final int live_scene_txt_openguide = 2131692130;
  public static final int live_scene_txt_opensquad = 2131692131;
  public static final int live_scene_txt_openthelocation = 2131692132;
  public static final int live_scene_txt_outofchannel = 2131692133;
  public static final int live_scene_txt_promotemanager = 2131692134;
  public static final int live_scene_txt_relatedlive = 2131692135;
  public static final int live_scene_txt_restorevoice = 2131692136;
  public static final int live_scene_txt_revokemanager = 2131692137;
  public static final int live_scene_txt_sayhello = 2131692138;
  public static final int live_scene_txt_screenlock = 2131692139;
  public static final int live_scene_txt_screeunnlock = 2131692140;
  public static final int live_scene_txt_sentgift = 2131692141;
  public static final int live_scene_txt_sharelist = 2131692142;
  public static final int live_scene_txt_shareroom = 2131692143;
  public static final int live_scene_txt_shareroom1 = 2131692144;
  public static final int live_scene_txt_sureexit = 2131692145;
  public static final int live_scene_txt_surekickout2 = 2131692146;
  public static final int live_scene_txt_suremute2 = 2131692147;
  public static final int live_scene_txt_theprevious = 2131692148;
  public static final int live_scene_txt_theprevious2 = 2131692149;
  public static final int live_scene_txt_totalcontributionlist = 2131692150;
  public static final int live_scene_txt_videodelete = 2131692151;
  public static final int live_scene_txt_viewer = 2131692152;
  public static final int live_scene_txt_viewerlevelup = 2131692153;
  public static final int live_scene_txt_viewother = 2131692154;
  public static final int live_scene_txt_viewtimelist = 2131692155;
  /**
   * Here suffix order and id order also agree: voiceprompt1 to voiceprompt4 are 2131692156 to
   * 2131692159. voiceprompttip follows at 2131692160 only because it sorts after the digits.
   */
  public static final int live_scene_txt_voiceprompt1 = 2131692156;
  public static final int live_scene_txt_voiceprompt2 = 2131692157;
  public static final int live_scene_txt_voiceprompt3 = 2131692158;
  public static final int live_scene_txt_voiceprompt4 = 2131692159;
  public static final int live_scene_txt_voiceprompttip = 2131692160;
  public static final int live_scene_txt_waityou = 2131692161;
  public static final int live_scene_txt_welcomeguardian = 2131692162;
  public static final int live_scene_txt_yougetgift = 2131692163;
  public static final int live_scene_viewers_notshow = 2131692164;
  public static final int live_search_txt_clearall = 2131692165;
  public static final int live_search_txt_hotsearch = 2131692166;
  public static final int live_search_txt_latestsearch = 2131692167;
  public static final int live_search_txt_livechannel = 2131692168;
  public static final int live_search_txt_relativeanchor = 2131692169;
  public static final int live_search_txt_relativelive = 2131692170;
  public static final int live_search_txt_tip1 = 2131692171;
  /**
   * This group is spelled "sence", not "scene", so it sorts after live_search and apart from the
   * live_scene entries. Anything that selects ids by the live_scene prefix will not include these.
   */
  public static final int live_sence_txt_bannedtip = 2131692172;
  public static final int live_sence_txt_bannedtip3 = 2131692173;
  public static final int live_sence_txt_cannotbanned1 = 2131692174;
  public static final int live_sence_txt_cannotbanned2 = 2131692175;
  public static final int live_sence_txt_cantkickout1 = 2131692176;
  public static final int live_sence_txt_cantkickout2 = 2131692177;
  public static final int live_sence_txt_kickouttip1 = 2131692178;
  public static final int live_sence_txt_kickouttip2 = 2131692179;
  public static final int live_sence_txt_kickouttip3 = 2131692180;
  public static final int live_sence_txt_liveroomid = 2131692181;
  public static final int live_sence_txt_surebanned = 2131692182;
  public static final int live_sence_txt_surekickout = 2131692183;
  public static final int live_share_msg_cannotview = 2131692184;
  public static final int live_share_txt_clickwatch = 2131692185;
  public static final int live_share_txt_gamecircle = 2131692186;
  public static final int live_share_txt_othershare = 2131692187;
  public static final int live_teamvoice_txt_endtalk = 2131692188;
  public static final int live_title_gamelive = 2131692189;
  public static final int live_txt_notice = 2131692190;
  public static final int live_withdraw_txt_complete = 2131692191;
  public static final int live_withdraw_txt_pending = 2131692192;
  public static final int live_withdraw_txt_pendingfail = 2131692193;
  public static final int lm_bdlb_condition = 2131692194;
  public static final int lm_bdlb_qbd = 2131692195;
  public static final int lm_bdlb_sharetxt = 2131692196;
  public static final int lm_bdlb_toast = 2131692197;
  public static final int lm_bdlb_txt = 2131692198;
  public static final int lm_button_free = 2131692199;
  public static final int lm_ghlb_condition = 2131692200;
  public static final int lm_ghlb_conditiontxt = 2131692201;
  public static final int lm_ghlb_disqualification = 2131692202;
  public static final int lm_ghlb_invited = 2131692203;
  public static final int lm_ghlb_invitedfriends = 2131692204;
  public static final int lm_ghlb_shortpush = 2131692205;
  public static final int lm_ghlb_toast = 2131692206;
  public static final int lm_ghlb_txt = 2131692207;
  public static final int lm_gzlb_success = 2131692208;
  public static final int lm_gzlb_successtxt = 2131692209;
  public static final int lm_gzlb_txt = 2131692210;
  public static final int location_txt_gps_location = 2131692211;
  public static final int location_txt_select_location = 2131692212;
  public static final int login_btn_forget_pass = 2131692213;
  public static final int login_btn_ok = 2131692214;
  public static final int login_btn_regist = 2131692215;
  public static final int login_device_txt_match = 2131692216;
  public static final int login_err_systemtime = 2131692217;
  public static final int login_h5_btn_ok = 2131692218;
  public static final int login_h5_txt_bingingame = 2131692219;
  public static final int login_h5_txt_bingtips = 2131692220;
  public static final int login_h5_txt_tips = 2131692221;
  public static final int login_import_facebook_profile_failed = 2131692222;
  public static final int login_link_support = 2131692223;
  public static final int login_man_force_close = 2131692224;
  public static final int login_man_user_pswd_error = 2131692225;
  public static final int login_msg_account_locked_warn = 2131692226;
  public static final int login_multiport_txt_offline = 2131692227;
  public static final int login_multiport_txt_online = 2131692228;
  public static final int login_other_fbgoogletips = 2131692229;
  public static final int login_other_ways = 2131692230;
  public static final int login_sdk_comehere = 2131692231;
  public static final int login_txt_account_locked_i_know = 2131692232;
  public static final int login_txt_apple_fail = 2131692233;
  public static final int login_txt_apple_fail1 = 2131692234;
  public static final int login_txt_apple_fail2 = 2131692235;

  /**
   * Each initialized field here is a compile-time constant, so Java copies its value into every
   * class that reads it when that class is compiled. Changing a number here leaves older compiled
   * readers still holding the old value until they are rebuilt too.
   */
  public static final int login_txt_apple_fail3 = 2131692236;
  public static final int login_txt_apple_fail4 = 2131692237;
  public static final int login_txt_apple_fail5 = 2131692238;
  public static final int login_txt_facebook = 2131692239;
  public static final int login_txt_forcequit = 2131692240;
  public static final int login_txt_google = 2131692241;
  public static final int login_txt_note_1 = 2131692242;
  public static final int login_txt_note_2 = 2131692243;
  public static final int login_txt_note_3 = 2131692244;
  public static final int login_txt_note_gf = 2131692245;
  public static final int login_txt_privacyclause = 2131692246;
  public static final int login_txt_privcytips = 2131692247;
  public static final int login_txt_user_password = 2131692248;
  public static final int login_txt_with_email = 2131692249;
  public static final int login_vc_login_fail = 2131692250;
  public static final int logout = 2131692251;
  public static final int logout_network_error = 2131692252;
  public static final int longpost_txt_oldversion = 2131692253;
  public static final int longpost_txt_oldversion2 = 2131692254;
  public static final int lpost_txt_addurl = 2131692255;
  public static final int lpost_txt_addurl_text = 2131692256;
  public static final int lpost_txt_addurl_url = 2131692257;
  public static final int lpost_txt_addyoutube = 2131692258;
  public static final int lpost_txt_addyoutube_err = 2131692259;
  public static final int lpost_txt_body = 2131692260;
  public static final int lpost_txt_bodyempty = 2131692261;
  public static final int lpost_txt_commentall = 2131692262;
  public static final int lpost_txt_commenthot = 2131692263;
  public static final int lpost_txt_commentlast = 2131692264;
  public static final int lpost_txt_commentmore = 2131692265;
  public static final int lpost_txt_draft_exit = 2131692266;
  public static final int lpost_txt_draft_saving = 2131692267;
  public static final int lpost_txt_head = 2131692268;
  public static final int lpost_txt_pic_description = 2131692269;
  public static final int lpost_txt_pic_fail = 2131692270;
  public static final int lpost_txt_pic_reload = 2131692271;
  public static final int lpost_txt_pic_uploading = 2131692272;
  public static final int lpost_txt_title = 2131692273;
  public static final int lpost_txt_titleempty = 2131692274;
  public static final int lpost_txt_uploaderr = 2131692275;
  public static final int lpost_txt_uploaderr2 = 2131692276;
  public static final int lpost_txt_video_description = 2131692277;
  public static final int manage_txt_addto = 2131692278;
  public static final int manage_txt_remove = 2131692279;
  public static final int manageweb_tab_member_1 = 2131692280;
  public static final int manageweb_tab_member_2 = 2131692281;
  /**
   * This field does not simply take the next number after the one above it. manageweb_tab_member_2
   * is 2131692281 and this one is 2131692283. Look up each name's own value rather than working it
   * out from a neighbour.
   */
  public static final int mberr_too_many_rcpts = 2131692283;
  public static final int me_about_txt_tutorial = 2131692284;
  public static final int me_account_delete_btn_tips = 2131692285;
  public static final int me_account_id_txt_formattips = 2131692286;
  public static final int me_account_social_title_socialac = 2131692287;
  public static final int me_account_tips_deleteac = 2131692288;
  public static final int me_account_txt_delingtips = 2131692289;
  public static final int me_account_txt_delsubmittips = 2131692290;
  public static final int me_account_txt_logtips = 2131692291;
  public static final int me_account_txt_otherplattips = 2131692292;
  public static final int me_account_txt_revotips = 2131692293;
  public static final int me_btn_about = 2131692294;
  public static final int me_btn_continue = 2131692295;
  public static final int me_btn_editaccount = 2131692296;
  public static final int me_btn_enternewaccount = 2131692297;
  public static final int me_btn_enterpassword = 2131692298;
  public static final int me_btn_me = 2131692299;
  public static final int me_btn_skin = 2131692300;
  public static final int me_btn_tiedgame = 2131692301;
  public static final int me_btn_tiedgame_auth = 2131692302;
  public static final int me_btn_tiedgame_remove = 2131692303;
  public static final int me_changepassword_msg_txt1 = 2131692304;
  public static final int me_check_txt_homepage = 2131692305;
  public static final int me_collection_txt_nomsgtips = 2131692306;
  public static final int me_collection_txt_noposttips = 2131692307;
  public static final int me_collection_txt_unsupportcl = 2131692308;
  public static final int me_deleteaccount_txt_deletedips1 = 2131692309;
  public static final int me_deleteaccount_txt_deletedips2 = 2131692310;
  public static final int me_deleteaccount_txt_deletedips3 = 2131692311;
  public static final int me_deleteaccount_txt_deletedips4 = 2131692312;
  public static final int me_err_connected = 2131692313;
  public static final int me_err_nonename = 2131692314;
  public static final int me_err_tiedgame_failed = 2131692315;
  public static final int me_err_tiedgame_logout = 2131692316;
  public static final int me_err_tiedgame_protocolerror = 2131692317;
  public static final int me_err_tiedgame_repeatid = 2131692318;
  public static final int me_err_tiedgame_serverbusy = 2131692319;
  public static final int me_err_tiedgame_success = 2131692320;
  public static final int me_err_tiedgame_timeout = 2131692321;
  public static final int me_err_yibangding = 2131692322;
  public static final int me_err_yibangding_facebook = 2131692323;
  public static final int me_err_yibangding_google = 2131692324;
  public static final int me_fans_newfans = 2131692325;
  public static final int me_game_btn_attentionmore = 2131692326;
  public static final int me_game_btn_cancelattention = 2131692327;
  public static final int me_game_btn_everyone = 2131692328;
  public static final int me_game_btn_onlyself = 2131692329;
  public static final int me_game_title_addattention = 2131692330;
  public static final int me_game_title_chooseversion = 2131692331;
  public static final int me_game_title_guideattention = 2131692332;
  public static final int me_game_titlet_attentiongame = 2131692333;
  public static final int me_game_titlet_nomorengame = 2131692334;
  public static final int me_game_txt_alattention = 2131692335;
  public static final int me_game_txt_canceltis = 2131692336;
  public static final int me_game_txt_downloadrewards = 2131692337;
  public static final int me_game_txt_everyonetis = 2131692338;
  public static final int me_game_txt_fctips = 2131692339;
  public static final int me_game_txt_fctips2 = 2131692340;
  public static final int me_game_txt_flower = 2131692341;
  public static final int me_game_txt_gamefollowed = 2131692342;
  public static final int me_game_txt_group = 2131692343;
  public static final int me_game_txt_guidetips = 2131692344;
  public static final int me_game_txt_guidetips2 = 2131692345;
  public static final int me_game_txt_guidetips3 = 2131692346;
  public static final int me_game_txt_guidetips4 = 2131692347;
  public static final int me_game_txt_guidetips5 = 2131692348;
  public static final int me_game_txt_guidetips6 = 2131692349;
  public static final int me_game_txt_guidetips7 = 2131692350;
  public static final int me_game_txt_intowegamers = 2131692351;
  public static final int me_game_txt_moregame = 2131692352;
  public static final int me_game_txt_noattention = 2131692353;
  public static final int me_game_txt_nofollowgametip = 2131692354;
  public static final int me_game_txt_othernoattention = 2131692355;
  public static final int me_game_txt_packs = 2131692356;
  public static final int me_game_txt_selftis = 2131692357;
  public static final int me_game_txt_user = 2131692358;
  public static final int me_gameprofile_btn_opengame = 2131692359;
  public static final int me_gameprofile_btn_writeeva = 2131692360;
  public static final int me_gameprofile_txt_avaadopnotice = 2131692361;
  public static final int me_gameprofile_txt_avaadoppointnotice = 2131692362;
  public static final int me_gameprofile_txt_bundleacc = 2131692363;
  public static final int me_gameprofile_txt_cancelevatips = 2131692364;
  public static final int me_gameprofile_txt_evafuntips = 2131692365;
  public static final int me_gameprofile_txt_evareward = 2131692366;
  public static final int me_gameprofile_txt_evarewardtips = 2131692367;
  public static final int me_gameprofile_txt_evarewardtt = 2131692368;
  public static final int me_gameprofile_txt_followguide = 2131692369;
  public static final int me_gameprofile_txt_gameevapoo = 2131692370;
  public static final int me_gameprofile_txt_info = 2131692371;
  public static final int me_gameprofile_txt_noevatips = 2131692372;
  public static final int me_gameprofile_txt_playereva = 2131692373;
  public static final int me_gameprofile_txt_topicacc = 2131692374;
  public static final int me_gameprofile_txt_unfollowgame = 2131692375;
  public static final int me_gameprofile_txt_weliveacc = 2131692376;
  public static final int me_gameprofile_txt_wondereva = 2131692377;
  public static final int me_invite_btn_inputwrong = 2131692378;
  public static final int me_invite_btn_invitenow = 2131692379;
  public static final int me_invite_btn_reviewrule = 2131692380;
  public static final int me_invite_btn_verify = 2131692381;
  public static final int me_invite_txt_autoguildtips = 2131692382;
  public static final int me_invite_txt_checkinpoint = 2131692383;
  public static final int me_invite_txt_earlyusertips = 2131692384;
  public static final int me_invite_txt_emailandbindtips = 2131692385;
  public static final int me_invite_txt_emailverifytips = 2131692386;
  public static final int me_invite_txt_iinvitesb = 2131692387;
  public static final int me_invite_txt_inputcodetips = 2131692388;
  public static final int me_invite_txt_invitemsg = 2131692389;
  public static final int me_invite_txt_notexisttips = 2131692390;
  public static final int me_invite_txt_notselftips = 2131692391;
  public static final int me_invite_txt_obovertips = 2131692392;
  public static final int me_invite_txt_sbinviteme = 2131692393;
  public static final int me_invite_txt_sucinvitepoint = 2131692394;
  public static final int me_invite_txt_uinviteman = 2131692395;
  public static final int me_invite_txt_unbindgame = 2131692396;
  public static final int me_invite_txt_unverifyemail = 2131692397;
  public static final int me_mycard_txt_mycard = 2131692398;
  public static final int me_mycard_txt_seticon = 2131692399;
  public static final int me_mycard_txt_takepartin = 2131692400;
  public static final int me_myinvite_txt_inviteamount = 2131692401;
  public static final int me_mypoints_btn_exchangegiftbag = 2131692402;
  public static final int me_mypoints_btn_pointsandrankrule = 2131692403;
  public static final int me_mypoints_txt_availablepoints = 2131692404;
  public static final int me_mypoints_txt_completelyupgrade = 2131692405;
  public static final int me_mypoints_txt_exerydaytoppoints = 2131692406;
  public static final int me_mypoints_txt_follow1 = 2131692407;
  public static final int me_mypoints_txt_follow2 = 2131692408;
  public static final int me_mypoints_txt_getbagtime = 2131692409;
  public static final int me_mypoints_txt_getbagtimeintro = 2131692410;
  public static final int me_mypoints_txt_getpointsintroduce = 2131692411;
  public static final int me_mypoints_txt_howtogetpoints = 2131692412;
  public static final int me_mypoints_txt_howtolevelup = 2131692413;
  public static final int me_mypoints_txt_howtolevelup_introduce = 2131692414;
  public static final int me_mypoints_txt_nopointdetail = 2131692415;
  public static final int me_mypoints_txt_onlineexplain = 2131692416;
  public static final int me_mypoints_txt_onlinerewards = 2131692417;
  public static final int me_mypoints_txt_pointdetail = 2131692418;
  public static final int me_mypoints_txt_points = 2131692419;
  public static final int me_mypoints_txt_rankname = 2131692420;
  public static final int me_mypoints_txt_rankneedpoints = 2131692421;
  public static final int me_mypoints_txt_timeintro = 2131692422;
  public static final int me_mypoints_txt_timereset = 2131692423;
  public static final int me_mypoints_txt_totalpoint = 2131692424;
  public static final int me_mypoints_txt_totalpointsrank = 2131692425;
  public static final int me_mypoints_txt_type = 2131692426;
  public static final int me_mypoints_txt_viewlive = 2131692427;
  public static final int me_privacy_tips_savefail = 2131692428;
  public static final int me_privacy_tips_savesucces = 2131692429;
  public static final int me_privacy_txt_closeidtips = 2131692430;
  public static final int me_profile_btn_interestphoto = 2131692431;
  public static final int me_profile_btn_unblacklist = 2131692432;
  public static final int me_profile_btn_uploadphoto = 2131692433;
  public static final int me_profile_delete_btn_sendverfiy = 2131692434;
  public static final int me_profile_delete_tips_needverify = 2131692435;
  public static final int me_profile_tips_deleted = 2131692436;
  public static final int me_profile_txt_addfriend = 2131692437;
  public static final int me_profile_txt_alldiscuss = 2131692438;
  public static final int me_profile_txt_changeavatar = 2131692439;
  public static final int me_profile_txt_changecover = 2131692440;
  public static final int me_profile_txt_chatroom = 2131692441;
  public static final int me_profile_txt_chatroomtips = 2131692442;
  public static final int me_profile_txt_city = 2131692443;
  public static final int me_profile_txt_comans = 2131692444;
  public static final int me_profile_txt_creategrouptips = 2131692445;
  public static final int me_profile_txt_currentselect = 2131692446;
  public static final int me_profile_txt_disclosed = 2131692447;
  public static final int me_profile_txt_disclostips = 2131692448;
  public static final int me_profile_txt_editlocation = 2131692449;
  public static final int me_profile_txt_followmoretips = 2131692450;
  public static final int me_profile_txt_followtips = 2131692451;
  public static final int me_profile_txt_friendsource = 2131692452;
  public static final int me_profile_txt_golivetips = 2131692453;
  public static final int me_profile_txt_gps = 2131692454;
  public static final int me_profile_txt_gpsloading = 2131692455;
  public static final int me_profile_txt_liked = 2131692456;
  public static final int me_profile_txt_livenoticetips = 2131692457;
  public static final int me_profile_txt_liveover = 2131692458;
  public static final int me_profile_txt_newinterest = 2131692459;
  public static final int me_profile_txt_originalpost = 2131692460;
  public static final int me_profile_txt_remark = 2131692461;
  public static final int me_profile_txt_remark2 = 2131692462;
  public static final int me_profile_txt_setremark = 2131692463;
  public static final int me_profile_txt_shareProfile = 2131692464;
  public static final int me_profile_txt_undisclosed = 2131692465;
  public static final int me_profile_txt_view = 2131692466;
  public static final int me_setting_caption_receive = 2131692467;
  public static final int me_setting_notdismode_msg_timetips = 2131692468;
  public static final int me_setting_notdismode_txt_functiontips = 2131692469;
  public static final int me_setting_notdismode_txt_gameset = 2131692470;
  public static final int me_setting_notdismode_txt_gamesettips = 2131692471;
  public static final int me_setting_notdismode_txt_notdisturb = 2131692472;
  public static final int me_setting_notdismode_txt_rightset = 2131692473;
  public static final int me_setting_notdismode_txt_timeset = 2131692474;
  public static final int me_setting_notdismode_txt_timesettips = 2131692475;
  public static final int me_setting_notdismode_txt_to = 2131692476;
  public static final int me_setting_push_alert = 2131692477;
  public static final int me_setting_txt_deletemsgtips = 2131692478;
  public static final int me_setting_txt_notdismode = 2131692479;
  public static final int me_setting_txt_quicktips = 2131692480;
  public static final int me_setting_txt_receive = 2131692481;
  public static final int me_setting_txt_receivenotice = 2131692482;
  public static final int me_setting_txt_savefluunt = 2131692483;
  public static final int me_setting_txt_savefluunttips = 2131692484;
  public static final int me_setting_txt_savefluunttips1 = 2131692485;
  public static final int me_setting_txt_sound = 2131692486;
  public static final int me_setting_txt_vibrate = 2131692487;
  public static final int me_skin_btn_inuse = 2131692488;
  public static final int me_skin_btn_preview = 2131692489;
  public static final int me_skin_btn_use = 2131692490;
  public static final int me_skin_fail_msg = 2131692491;
  public static final int me_skin_txt_btn = 2131692492;
  public static final int me_skin_txt_cc = 2131692493;
  public static final int me_skin_txt_col2 = 2131692494;
  public static final int me_skin_txt_cq = 2131692495;
  public static final int me_skin_txt_defaultskin = 2131692496;
  public static final int me_skin_txt_delete = 2131692497;
  public static final int me_skin_txt_instruction = 2131692498;
  public static final int me_skin_txt_kingdomsmobile = 2131692499;
  public static final int me_skin_txt_lordsmobile = 2131692500;
  public static final int me_stickers_btn_all = 2131692501;
  public static final int me_stickers_btn_order = 2131692502;
  public static final int me_tiedgame_txt_syncnotexist = 2131692503;
  public static final int me_tiedgame_txt_syncnotguild = 2131692504;
  public static final int me_tiedgame_txt_unbindsuccess = 2131692505;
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
  /**
   * The field that follows is a blank final whose value is not written in its declaration. It is
   * therefore not a constant expression, unlike the fields around it. Reads of it are resolved at
   * run time instead of being copied into callers. It also cannot be used as a switch case label,
   * which the initialized fields can.
   */
  public static final int me_txt_email_verifying = 2131692542;
  // Assigned in a static initializer elsewhere in this class.
  public static final int me_txt_email_verifying_title;
  /**
   * The numbering continues at 2131692544 after the blank final above. Its own value is not fixed
   * in its declaration, so nothing here says which number it holds.
   */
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
  /**
   * The field that follows is another blank final. As with me_txt_email_verifying_title, it is
   * read at run time, is not inlined into callers and cannot serve as a case label.
   */
  public static final int me_txt_verifyemailtips = 2131692582;
  // Assigned in a static initializer elsewhere in this class.
  public static final int me_txt_verifyemailtips2;
  /**
   * The numbering continues at 2131692584 after the blank final above, whose value is set outside
   * its declaration.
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

    /**
     * This entry is out of step with the source order. Its value 2131692618 belongs between
     * message_chat_msg_transfai (2131692617) and message_chatsetting_txt_specialcare (2131692619),
     * not before message_chat_btn_resend (2131692601). Read a name's value from its own literal,
     * never from its position in the list.
     */
    public static final int message_chat_txt_wenet = 2131692618;
    /**
     * From here on the values mostly rise by one per line, in name order: 2131692601, 2131692602,
     * 2131692603 and so on. Each name has its own number, so two names must never be given the
     * same literal, or one screen's text would show up under the other's name.
     */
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
    public static final int message_chatsetting_txt_specialcare = 2131692619;
    /**
     * Numbered suffixes such as collect1 and collect2 are separate identifiers with separate
     * values (2131692620 and 2131692621). The digit belongs to the name and is not an index that
     * can be added to a base value.
     */
    public static final int message_collection_button_collect1 = 2131692620;
    public static final int message_collection_button_collect2 = 2131692621;
    public static final int message_collection_msg_collect2 = 2131692622;
    public static final int message_collection_msg_fail1 = 2131692623;
    public static final int message_collection_msg_fail2 = 2131692624;
    public static final int message_collection_msg_success = 2131692625;
    public static final int message_collection_msg_success2 = 2131692626;
    public static final int message_collection_txt_addlabeltip1 = 2131692627;
    public static final int message_group_msg_dissolve = 2131692628;
    public static final int message_group_msg_non = 2131692629;
    public static final int message_msg_networkerror;
    public static final int message_request_tobe_friend = 2131692631;
    public static final int message_team_msg_non = 2131692632;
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
    /**
     * The "null" in this name is only part of the identifier. The field holds the ordinary id
     * 2131692658, never a Java null, and is used like any other entry.
     */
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
    public static final int messagedetails_more_txt_report = 2131692668;
    public static final int messagedetails_report_txt_btn = 2131692669;
    public static final int messagedetails_report_txt_marketing = 2131692670;
    public static final int messagedetails_report_txt_pornography = 2131692671;
    public static final int messagedetails_report_txt_reason = 2131692672;
    public static final int messagedetails_report_txt_rumour = 2131692673;
    public static final int messagedetails_report_txt_spam = 2131692674;
    public static final int messagedetails_report_txt_tort = 2131692675;
    public static final int messages_chat_hint_disable = 2131692676;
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
    /**
     * The numbering skips 2131692698 between messages_txt_groupchat_voicecall (2131692697) and
     * this entry (2131692699). Values in this list are not guaranteed to be contiguous.
     */
    public static final int mm_err_chatroom_forbid_pupil = 2131692699;
    public static final int mm_err_forbid_chatuser = 2131692700;
    public static final int mm_err_forbid_create_chatroom = 2131692701;
    public static final int mm_err_forbid_join_chatroom = 2131692702;
    public static final int mm_err_nouser = 2131692703;
    public static final int mm_err_p2p_blacklist = 2131692704;
    public static final int mm_err_p2p_need_verify_user = 2131692705;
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
    public static final int moment_comments_delete_txt = 2131692716;
    public static final int moment_copy_cancel_copy = 2131692717;
    public static final int moment_copy_translate_cancel_copy = 2131692718;
    public static final int moment_copy_translate_cancel_translate = 2131692719;
    public static final int moment_del_delete = 2131692720;
    public static final int moment_moments_delete_txt = 2131692721;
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
    public static final int moments_dissolutiongroup_txt_msg = 2131692738;
    public static final int moments_edit_txt_guide = 2131692739;
    /**
     * As with message_txt_null, "null" here is only part of the name. The value 2131692740 is an
     * ordinary int id.
     */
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
    public static final int moments_import_vk_failure_txt = 2131692751;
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
    public static final int moments_notgroupmember_txt_msg = 2131692764;
    public static final int moments_post_failure1_btn = 2131692765;
    public static final int moments_post_failure2 = 2131692766;
    public static final int moments_post_failure_txt = 2131692767;
    public static final int moments_post_friend_txt = 2131692768;
    public static final int moments_releaserange_txt_interactions = 2131692769;
    public static final int moments_releaserange_txt_titlebar = 2131692770;
    public static final int moments_selectgroup_txt_titlebar = 2131692771;
    public static final int moments_selectvideo_msg_fail = 2131692772;
    public static final int moments_selectvideo_msg_fail2 = 2131692773;
    /**
     * Names that mention a limit or capacity, such as offcapacity and overlimit, hold the id of a
     * message about that limit. The limit itself appears nowhere in this class.
     */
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
    public static final int more_btn_account = 2131692798;
    /**
     * Java names are case-sensitive, so the mixed case in myQRcode and scanQRcode is part of the
     * identifier and must be typed exactly as written.
     */
    public static final int more_btn_myQRcode = 2131692799;
    public static final int more_btn_scanQRcode = 2131692800;
    public static final int more_btn_setting = 2131692801;
    public static final int more_btn_mivarex = 2131692802;
    public static final int more_feedback_txt_all = 2131692803;
    public static final int more_feedback_txt_logs = 2131692804;
    /**
     * Like the other names that contain "null", this holds an ordinary id (2131692805).
     */
    public static final int more_feedback_txt_null = 2131692805;
    public static final int more_feedback_txt_screenshot = 2131692806;
    /**
     * The "max" suffix names a text entry. The value 2131692807 is an id, not a maximum count of
     * screenshots.
     */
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
     * This prefix is "msgCenter", with a capital C, and it differs from "msgcenter" in
     * msgcenter_txt_title_bar. Because of the case, the two prefixes cannot be used
     * interchangeably.
     */
    public static final int msgCenter_txt_AddFriend_Request_1 = 2131692834;
    public static final int msgCenter_txt_AddFriend_Succ = 2131692835;
    public static final int msg_account_forbidden_no_name = 2131692836;
    public static final int msg_andnotice_txt_quickfuntips = 2131692837;
    public static final int msg_iosnotice_txt_dontdisturbtips = 2131692838;
    public static final int msg_iosnotice_txt_quickfuntips = 2131692839;
    public static final int msg_iosnotice_txt_settedtips = 2131692840;
    public static final int msg_login_waiting = 2131692841;
    public static final int msg_notice_txt_turnofftips = 2131692842;
    public static final int msg_notice_txt_turnontips = 2131692843;
    public static final int msg_operated_succ = 2131692844;
    public static final int msg_operating = 2131692845;
    public static final int msg_sdcard_no_space = 2131692846;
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
    public static final int msg_txt_unread = 2131692862;
    public static final int msg_txt_welcome_chatroom = 2131692863;
    public static final int msg_txt_welcome_group = 2131692864;
    public static final int msg_unmounted_sd = 2131692865;
    public static final int msg_waiting;
    /**
     * This prefix is written in lower case, unlike msgCenter_txt_AddFriend_Request_1 and
     * msgCenter_txt_AddFriend_Succ above, and so is a different identifier.
     */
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
     * The mycard_ entries continue the same run without a break, from 2131692926 up to 2131692975,
     * so each one is one more than the line above it.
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
    public static final int mycard_txt_album_1 = 2131692948;
    public static final int mycard_txt_album_2 = 2131692949;
    public static final int mycard_txt_album_3 = 2131692950;
    public static final int mycard_txt_album_other = 2131692951;
    public static final int mycard_txt_apuzzle = 2131692952;
    public static final int mycard_txt_award = 2131692953;
    public static final int mycard_txt_award1 = 2131692954;
    public static final int mycard_txt_award_coupons = 2131692955;
    public static final int mycard_txt_award_coupons2 = 2131692956;
    public static final int mycard_txt_award_coupons_e = 2131692957;
    public static final int mycard_txt_award_coupons_s = 2131692958;
    public static final int mycard_txt_award_exp = 2131692959;
    /**
     * The "num" suffix belongs to the name. The field holds the id 2131692960, not a number of
     * awards.
     */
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
    public static final int mycard_txt_location_detail = 2131692974;
    public static final int mycard_txt_location_detail1 = 2131692975;

	/**
	 * Each field with a literal initializer is a compile-time constant, so javac copies the number
	 * into every class that reads it. After changing a value, recompile every class that uses the
	 * field, or it keeps the old number.
	 */
	public static final int mycard_txt_location_email = 2131692976;

	/**
	 * Values rise in the same order as the names sort, usually by one per name:
	 * mycard_txt_location_email is 2131692976 and mycard_txt_location_email1 is 2131692977. Every
	 * value that is shown is distinct, so an id leads back to exactly one name. Keep any new value
	 * unique.
	 */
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
	 * The four rarity ids are consecutive, so rarity1 + 3 = 2131693002 = rarity4. The offset stops
	 * there: rarity1 + 4 = 2131693003, which is mycard_txt_record, not a fifth rarity.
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

	/**
	 * Names are sorted by character code, so '_' sorts before 'w'. That is why
	 * net_net_work_not_available and the net_work_msg_* ids come before network_low_close_tip.
	 */
	public static final int net_net_work_not_available = 2131693053;

	public static final int net_work_msg_service_connect_break = 2131693054;

	public static final int net_work_msg_service_connecting = 2131693055;

	public static final int net_work_msg_to_online_service = 2131693056;

	/**
	 * There is a gap here. net_work_msg_to_online_service is 2131693056 and this field is
	 * 2131693058, and no field holds 2131693057. Adding one to an id does not always give the next
	 * field.
	 */
	public static final int network_low_close_tip = 2131693058;

	public static final int network_low_tip = 2131693059;

	public static final int network_tips_error = 2131693060;

	public static final int new_friend_msg_add_friend_request = 2131693061;

	public static final int new_friend_msg_add_ok = 2131693062;

	/**
	 * Another gap: new_friend_msg_add_ok is 2131693062 and this field is 2131693065, so 2131693063
	 * and 2131693064 belong to no field here.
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

	/**
	 * The three limit ids are consecutive, from 2131693099 to 2131693101, so limit1 + 2 = limit3.
	 */
	public static final int nickname_edit_txt_limit1 = 2131693099;

	public static final int nickname_edit_txt_limit2 = 2131693100;

	public static final int nickname_edit_txt_limit3 = 2131693101;

	public static final int nnapi = 2131693102;

	/**
	 * nnapi is 2131693102 and this field is 2131693104, which skips one value.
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
	 * password is 2131693118 and this field is 2131693124, so five values between them name no
	 * field here.
	 */
	public static final int peeling_joingroupsuccess_txt_msg = 2131693124;

	public static final int peeling_joingroupsuccess_txt_popup = 2131693125;

	public static final int peeling_notreplace_txt_msg = 2131693126;

	public static final int peeling_replace_txt_msg;

	public static final int peeling_success_txt_msg;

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

	/**
	 * The digits in these names are not offsets. The names sort as text, so details1 = 2131693155,
	 * details10 = 2131693156 and details2 = 2131693165. details1 + 1 gives details10, not
	 * details2. To walk details1 to details18 in numeric order, reference each field by name.
	 */
	public static final int picture_christmas_txt_details1 = 2131693155;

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
	 * list1 to list3 are consecutive, from 2131693176 to 2131693178.
	 */
	public static final int picture_christmas_txt_list1 = 2131693176;

	public static final int picture_christmas_txt_list2 = 2131693177;

	public static final int picture_christmas_txt_list3 = 2131693178;

	public static final int picture_christmas_txt_points1 = 2131693179;

	public static final int picture_christmas_txt_points2 = 2131693180;

	public static final int picture_christmas_txt_wg1 = 2131693181;

	public static final int picture_christmas_txt_wg2 = 2131693182;

	/**
	 * picture_christmas_txt_wg2 is 2131693182 and this field is 2131693184, which skips
	 * 2131693183.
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
	 * Uppercase letters sort before lowercase, so this field (2131693267) comes ahead of
	 * profile_mygame_txt_funtips (2131693268). The order is not case-insensitive.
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
	 * profile_welive_txt_non1 is 2131693301 and this field is 2131693304, which skips two values.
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
	 * push_notice_rewardposttxt is 2131693321 and this field is 2131693325. The next field is
	 * 2131693327, so ids in this group are not evenly spaced.
	 */
	public static final int push_setting_push = 2131693325;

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

	public static final int qrcode_btn_verifyemail;

	public static final int qrcode_txt_email = 2131693341;

	public static final int qrcode_txt_makesure = 2131693342;

	public static final int qrcode_txt_outdate = 2131693343;

	public static final int qrcode_txt_upgrade = 2131693344;

	/**
	 * qrcode_txt_upgrade is 2131693344 and this field is 2131693347, which skips two values.
	 */
	public static final int rateapp_btn_later = 2131693347;

	public static final int rateapp_btn_no = 2131693348;

	public static final int rateapp_btn_suggestion = 2131693349;

	public static final int rateapp_btn_yes = 2131693350;

	public static final int rateapp_text = 2131693351;

	public static final int rateapp_title = 2131693352;

	public static final int recent_chat_msg_emoji = 2131693353;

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

	public static final int recent_chat_txt_not_on_top = 2131693365;

	public static final int recent_chat_txt_on_top = 2131693366;

	public static final int recent_chat_txt_unmute_msg = 2131693367;

	public static final int recomgroup_btn_join = 2131693368;

	public static final int recomgroup_txt_fggroup = 2131693369;

	public static final int recomgroup_txt_nonedatatips = 2131693370;

	public static final int recomgroup_txt_oggroup = 2131693371;

	public static final int recommend_txt_tips = 2131693372;

	/**
	 * The three question ids are consecutive, from 2131693373 to 2131693375, so
	 * recruitement_question_1 + 2 = recruitement_question_3.
	 */
	public static final int recruitement_question_1 = 2131693373;

	public static final int recruitement_question_2 = 2131693374;

	public static final int recruitement_question_3 = 2131693375;

    /**
     * These are compile-time int constants, so javac copies each value into every class that reads
     * it. Changing a number here has no effect on already compiled callers until they are rebuilt
     * too. Each value occurs only once in this class, so all of them can serve as distinct case
     * labels in one switch. Two names with the same value would make such a switch fail to
     * compile.
     */
    public static final int recruitement_question_4 = 2131693376;
    /**
     * The values rise with the names in plain character order, here 2131693376 then 2131693377.
     * The step between neighbours is not always one, so look an id up by its name rather than by
     * adding to another id.
     */
    public static final int recruitement_question_5 = 2131693377;

    public static final int refresh_complete = 2131693378;

    public static final int refresh_error_retry = 2131693379;

    public static final int refresh_lastesttime = 2131693380;

    public static final int refresh_loaderror_retry = 2131693381;

    /**
     * Names are kept exactly as written, including unusual spellings. A reference elsewhere must
     * match the field name character for character, while renaming a field leaves its value
     * unchanged.
     */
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

    /**
     * The regist_ names all come before register_ because the underscore orders ahead of the
     * letter e, so the two prefixes form two separate blocks of ids.
     */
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
     * The step from request_txt_null (2131693427) to save (2131693435) is eight, so save is not
     * request_txt_null plus one.
     */
    public static final int save = 2131693435;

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

    /**
     * The three direction entries run from 2131693477 to 2131693479, so for n from 1 to 3 the id
     * equals 2131693476 plus n. This holds only because no suffix in this run has two digits.
     */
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
     * The value jumps by two, from seetings_txt_notdisturbgame2 at 2131693548 to 2131693550 here.
     */
    public static final int send_voice_sdcard_error = 2131693550;

    public static final int servers_bundlesnotice1 = 2131693551;

    public static final int service_mail_address = 2131693552;

    /**
     * Another gap follows, from 2131693552 above to 2131693555 here, a step of three.
     */
    public static final int setting_about_txt_update = 2131693555;

    public static final int setting_btn_remove = 2131693556;

    public static final int setting_dnd_title = 2131693557;

    public static final int setting_edt_midify_pwd_new = 2131693558;

    public static final int setting_edt_midify_pwd_old = 2131693559;

    public static final int setting_linkid_txt_null = 2131693560;

    /**
     * Capital letters order before small ones in character order, so this name with its capital L
     * sits ahead of setting_msg_pwd_modifing.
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
     * The 29 language ids run from arb at 2131693598 to zh_tw at 2131693626 and follow the order
     * of their code suffixes, not any display order. For example, en is 2131693604, the seventh in
     * the run. A list of languages shown in another order needs its own mapping to these
     * constants.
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

    public static final int settings_permission_txt = 2131693649;

    public static final int settings_permission_txt1 = 2131693650;

    public static final int settings_permission_txt2 = 2131693651;

    public static final int settings_permission_txt3 = 2131693652;

    /**
     * Each suffixed run of permission texts is numbered from 1 and sits in one contiguous block.
     * For example, the txt_mi ids 1 to 6 are 2131693658 to 2131693663. The blocks themselves
     * follow the order of their suffix text.
     */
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
     * Scene ids sort as text, so scene10, scene11 and scene12 fall between scene1 (2131693680) and
     * scene2 (2131693684), and scene99 comes last at 2131693692. A scene number n does not map to
     * 2131693679 plus n beyond n = 1, since that sum for scene2 gives 2131693681, which is
     * scene10.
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
     * short_seconds is 2131693715 and the next, signin_hint_txt_max, is 2131693718, a step of
     * three. A step of two then follows to skin_notice_txt_download.
     */
    public static final int short_seconds = 2131693715;

    public static final int signin_hint_txt_max = 2131693718;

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
     * This is a step of two from 2131693736 above.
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

    /**
     * Each name ending in _s is its base id plus one, here 2131693746 and 2131693747. This holds
     * for all three pairs shown, because a name that is a prefix of another sorts directly before
     * it.
     */
    public static final int sticker_txt_acquire_addfriend_s = 2131693747;

    public static final int sticker_txt_acquire_inventfriend = 2131693748;

    public static final int sticker_txt_acquire_inventfriend_s = 2131693749;

    public static final int sticker_txt_acquire_scroe = 2131693750;

    public static final int sticker_txt_acquire_scroe_s = 2131693751;

    public static final int sticker_txt_acquire_title = 2131693752;

    public static final int sticker_txt_downloaded = 2131693753;

    public static final int sticker_txt_takenoff = 2131693754;

    /**
     * The stickers_ names follow every sticker_ name because the underscore orders before the
     * letter s. The stickshop name follows stickers because e orders before s.
     */
    public static final int stickers_download_fail_text = 2131693755;

    public static final int stickers_download_success_text = 2131693756;

    public static final int stickshop_delete_confirm = 2131693757;

    /**
     * This is a step of two from stickshop_delete_confirm at 2131693757.
     */
    public static final int store_btn_buynow = 2131693759;

    public static final int store_btn_gift = 2131693760;

    public static final int store_btn_havegot = 2131693761;

    public static final int store_btn_soldout = 2131693762;

    public static final int store_btn_waiting = 2131693763;

    public static final int store_err_lackscore = 2131693764;

    public static final int store_err_notstarted = 2131693765;

    public static final int store_err_onlyone = 2131693766;

    public static final int store_err_over = 2131693767;

    public static final int store_txt_after = 2131693768;

    public static final int store_txt_allgame = 2131693769;

    public static final int store_txt_allgiftcard = 2131693770;

    public static final int store_txt_available = 2131693771;

    public static final int store_txt_buytime = 2131693772;

    public static final int store_txt_code = 2131693773;

    /**
     * The largest value in the class is 2131693774, which is 15,789,873 below Integer.MAX_VALUE
     * (2147483647). Every value here is positive, so none relies on int wraparound.
     */
    public static final int store_txt_coming = 2131693774;

	/**
	 * Fields without an initializer here are blank finals, not compile-time constants. Readers
	 * load them from this class at run time, and they cannot serve as switch case labels or
	 * annotation values. Each one must be assigned exactly once in the static block below. A
	 * missing or repeated assignment there is a compile error, and so is adding an initializer
	 * here while the assignment stays.
	 */
	/**
	 * Fields with a constant initializer are constant variables, so javac copies the number into
	 * every class that uses them. Changing a value here only reaches classes recompiled against
	 * this file. Reading one of these does not trigger initialization of StringIds, unlike reading
	 * a blank final.
	 */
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
	public static final int store_txt_ipmac_tips = 2131693802;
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
	/**
	 * Blank final, although its value still fits the ascending run. The static block sets
	 * 2131693922, between tourist_loading_jumptxt (2131693921) and tourist_login_txt (2131693923).
	 * Giving it an inline initializer would make it a constant variable again, with the inlining
	 * described above.
	 */
	public static final int tourist_login_button;
	public static final int tourist_login_txt = 2131693923;
	public static final int tourist_notlogin = 2131693924;
	/**
	 * Blank final assigned 2131693925 in the static block. That fills the slot between
	 * tourist_notlogin (2131693924) and tourist_post_txt (2131693926).
	 */
	public static final int tourist_notnetwork;
	public static final int tourist_post_txt = 2131693926;
	public static final int toursit_live_visitertxt = 2131693927;
	public static final int transfer_chatroom = 2131693928;
	public static final int translate_featuretips_txt = 2131693929;
	public static final int translate_try_btn = 2131693930;
	/**
	 * txt_female and txt_male are blank finals, assigned 2131693932 and 2131693933 in the static
	 * block. Together with the unheld 2131693931, they fill the gap between translate_try_btn
	 * (2131693930) and txt_name (2131693934).
	 */
	public static final int txt_female;
	public static final int txt_male;
	public static final int txt_name = 2131693934;
	public static final int txt_no = 2131693935;
	public static final int txt_yes = 2131693936;
	/**
	 * The run skips from txt_yes (2131693936) to 2131693938. No field in this class holds
	 * 2131693937, so reusing that number for a new field here does not collide within this class.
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
	 * The run skips from verification_btn_resend (2131693976) to 2131693978. 2131693977 is held by
	 * no field in this class.
	 */
	public static final int version_forceupdate_update = 2131693978;
	public static final int video_preview_txt_dialog_msg = 2131693979;
	public static final int video_preview_txt_dialog_title = 2131693980;
	public static final int vip_btin_profile = 2131693981;
	public static final int vip_chat_msg_lower = 2131693982;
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
	public static final int vip_profile_txt_continent = 2131694009;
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
	public static final int whatsnew_url = 2131694127;
	public static final int whatsnew_url_gid_android = 2131694128;
	public static final int whatsnew_url_gid_ios = 2131694129;
	public static final int widget_warchannel_txt_channelnotice = 2131694130;
	public static final int widget_warchannel_txt_connecttips = 2131694131;
	public static final int youtube_friends = 2131694132;
	public static final int youtube_gfwcauseerro = 2131694133;

	static {
		// Runs once, when StringIds is first initialized. That happens on the first read of any
		// blank final, not on a read of an inline constant. Until this block completes, the blank
		// finals hold 0. Code that reaches them during a circular initialization of this class
		// could observe that 0.
		btn_cancel = 2131689808;
		btn_ok = 2131689811;
		cube_ptr_hours_ago = 2131690389;
		cube_ptr_minutes_ago = 2131690390;
		cube_ptr_seconds_ago = 2131690392;
		cube_views_load_more_click_to_load_more = 2131690393;
		cube_views_load_more_error = 2131690394;
		custom_listview_txt_lastrefresh = 2131690398;
		dlg_title_notice = 2131690471;
		empty_emptytxt = 2131690498;
		live_scene_txt_livevideo = 2131692120;
		me_txt_email_verifying_title = 2131692543;
		me_txt_verifyemailtips2 = 2131692583;
		message_msg_networkerror = 2131692630;
		msg_waiting = 2131692866;
		peeling_replace_txt_msg = 2131693127;
		peeling_success_txt_msg = 2131693128;
		qrcode_btn_verifyemail = 2131693339;
		// These last four values fall inside the inline run rather than below it. Keep them unique
		// against the neighbouring inline constants when editing either place.
		tourist_login_button = 2131693922;
		tourist_notnetwork = 2131693925;
		txt_female = 2131693932;
		txt_male = 2131693933;
	}
}
