/*
 * Gives int values public names through public static final fields on a final class that has no
 * methods, so callers read a value directly, as in StringIds.btn_ok. Some runs write values in
 * decimal and others in hex, but each change of notation carries on one above the value before it,
 * and values rise in declaration order with some numbers skipped. Names are ordered almost
 * everywhere by character code, where capital letters, digits and '_' sort below lowercase
 * letters. Two fields, common_txt_neterror and msg_operated_succ, have no initializer and are set
 * in the static block at the end, so unlike the rest they are not compile-time constants.
 */
package app.resources;

// String resource ID constants.
public final class StringIds {
	/**
	 * Subtracting 2131689472, which is 0x7f0f0000, leaves 126, so this value is 0x7f0f007e in hex;
	 * that offset makes the decimal runs easy to compare with the hex runs further down. Because
	 * this field and every other field with an initializer is a compile-time constant, javac
	 * copies the number into each class that names it, so a changed value reaches callers only
	 * when they are recompiled.
	 */
	public final static int NSCameraUsageDescription = 2131689598;
	public final static int NSContactsUsageDescription = 2131689599;
	public final static int NSLocationWhenInUseUsageDescription = 2131689600;
	public final static int NSMicrophoneUsageDescription = 2131689601;
	public final static int NSPhotoLibraryUsageDescription = 2131689602;
	/**
	 * The value jumps here from 2131689602 to 2131689660, skipping 57 numbers. SDcard_disable
	 * follows the NS names and comes before every abc_ name because 'S' is above 'N' and any
	 * capital letter is below any lowercase letter.
	 */
	public final static int SDcard_disable = 2131689660;
	/**
	 * The abc_ run starts at 2131689666, so the sequence skips 2131689661 to 2131689665 after
	 * SDcard_disable.
	 */
	public final static int abc_action_bar_home_description = 2131689666;
	public final static int abc_action_bar_up_description = 2131689667;
	public final static int abc_action_menu_overflow_description = 2131689668;
	public final static int abc_action_mode_done = 2131689669;
	public final static int abc_activity_chooser_view_see_all = 2131689670;
	public final static int abc_activitychooserview_choose_application = 2131689671;
	public final static int abc_capital_off = 2131689672;
	public final static int abc_capital_on = 2131689673;
	/**
	 * These twelve abc_font_family_ fields take 2131689674 to 2131689685 without a gap, one number
	 * for each name in name order.
	 */
	public final static int abc_font_family_body_1_material = 2131689674;
	public final static int abc_font_family_body_2_material = 2131689675;
	public final static int abc_font_family_button_material = 2131689676;
	public final static int abc_font_family_caption_material = 2131689677;
	public final static int abc_font_family_display_1_material = 2131689678;
	public final static int abc_font_family_display_2_material = 2131689679;
	public final static int abc_font_family_display_3_material = 2131689680;
	public final static int abc_font_family_display_4_material = 2131689681;
	public final static int abc_font_family_headline_material = 2131689682;
	public final static int abc_font_family_menu_material = 2131689683;
	public final static int abc_font_family_subhead_material = 2131689684;
	public final static int abc_font_family_title_material = 2131689685;
	/**
	 * After abc_font_family_title_material at 2131689685 the next value is 2131689696, so ten
	 * numbers, 2131689686 to 2131689695, are skipped between the two groups.
	 */
	public final static int abc_search_hint = 2131689696;
	public final static int abc_searchview_description_clear = 2131689697;
	public final static int abc_searchview_description_query = 2131689698;
	public final static int abc_searchview_description_search = 2131689699;
	public final static int abc_searchview_description_submit = 2131689700;
	public final static int abc_searchview_description_voice = 2131689701;
	public final static int abc_shareactionprovider_share_with = 2131689702;
	public final static int abc_shareactionprovider_share_with_application = 2131689703;
	public final static int abc_toolbar_collapse_description = 2131689704;
	/**
	 * accessphotoes_txt_popup (2131689705) comes straight after abc_toolbar_collapse_description
	 * (2131689704), since the three-letter prefix 'acc' sorts above 'abc'.
	 */
	public final static int accessphotoes_txt_popup = 2131689705;
	public final static int account_txt_coinconstitute = 2131689706;
	public final static int accountbalance_button_gifthistory = 2131689707;
	public final static int accountverify_txt_accountsafe = 2131689708;
	public final static int accountverify_txt_accountverify = 2131689709;
	public final static int accountverify_txt_alreadyverify = 2131689710;
	public final static int accountverify_txt_goverify = 2131689711;
	public final static int accountverify_txt_liveverifytip = 2131689712;
	public final static int accountverify_txt_liveverifytip2 = 2131689713;
	public final static int accountverify_txt_noverify = 2131689714;
	public final static int accountverify_txt_pointleveltip = 2131689715;
	public final static int accountverify_txt_reloadtip = 2131689716;
	public final static int accountverify_txt_verifyaccount = 2131689717;
	/**
	 * The activity_christmas_ fields are in name order, so intro1 and intro2 fall between
	 * inprogress and jioning. The five rewardsinform fields take 2131689728 to 2131689732.
	 */
	public final static int activity_christmas_title_event = 2131689718;
	public final static int activity_christmas_txt_alreadyend = 2131689719;
	public final static int activity_christmas_txt_continuejoin = 2131689720;
	public final static int activity_christmas_txt_inprogress = 2131689721;
	public final static int activity_christmas_txt_intro1 = 2131689722;
	public final static int activity_christmas_txt_intro2 = 2131689723;
	public final static int activity_christmas_txt_jioning = 2131689724;
	public final static int activity_christmas_txt_luckdraw = 2131689725;
	public final static int activity_christmas_txt_notstart = 2131689726;
	public final static int activity_christmas_txt_nowechat = 2131689727;
	public final static int activity_christmas_txt_rewardsinform1 = 2131689728;
	public final static int activity_christmas_txt_rewardsinform2 = 2131689729;
	public final static int activity_christmas_txt_rewardsinform3 = 2131689730;
	public final static int activity_christmas_txt_rewardsinform4 = 2131689731;
	public final static int activity_christmas_txt_rewardsinform5 = 2131689732;
	public final static int activity_christmas_txt_sentalready = 2131689733;
	public final static int activity_christmas_txt_wechat = 2131689734;
	public final static int activity_comment_you_moment_txt = 2131689735;
	public final static int activity_comment_you_part2_txt = 2131689736;
	public final static int activity_comment_you_part_txt = 2131689737;
	public final static int activity_comment_you_reply_txt = 2131689738;
	/**
	 * add_btn_ names come before add_chatroom_ and add_create_ because 'b' is below 'c'. Each
	 * field takes the next integer, here 2131689739.
	 */
	public final static int add_btn_addfriendone = 2131689739;
	public final static int add_btn_invite_nearby_tips1 = 2131689740;
	public final static int add_btn_invite_nearby_tips2 = 2131689741;
	public final static int add_btn_invite_nearby_title = 2131689742;
	public final static int add_btn_post = 2131689743;
	public final static int add_btn_post_ask = 2131689744;
	public final static int add_btn_post_live = 2131689745;
	public final static int add_btn_post_long = 2131689746;
	public final static int add_btn_searchbtn = 2131689747;
	public final static int add_btn_user_invite = 2131689748;
	public final static int add_chatroom_notice = 2131689749;
	public final static int add_create_talk = 2131689750;
	public final static int add_friend_title = 2131689751;
	public final static int add_msg_f2fgorup_first = 2131689752;
	public final static int add_msg_f2fgorup_join = 2131689753;
	/**
	 * Between add_msg_f2fgorup_join at 2131689753 and this field at 2131689765 the sequence skips
	 * eleven numbers. AutoAdd leads the add_txt_ names because 'A' (65) is below every lowercase
	 * letter.
	 */
	public final static int add_txt_AutoAdd = 2131689765;
	public final static int add_txt_details = 2131689766;
	public final static int add_txt_id_switchclose = 2131689767;
	public final static int add_txt_modifyid_tips = 2131689768;
	public final static int add_txt_modifyid_tips2 = 2131689769;
	public final static int add_txt_modifyid_tips3 = 2131689770;
	public final static int add_txt_modifyid_tips4 = 2131689771;
	public final static int add_txt_nopermission_3 = 2131689772;
	public final static int add_txt_search_null = 2131689773;
	public final static int add_txt_validation_mess = 2131689774;
	public final static int add_txt_validation_pass = 2131689775;
	public final static int add_txt_verifyhint = 2131689776;
	public final static int add_txt_verifyhint_imxx = 2131689777;
	public final static int add_txt_verifyhint_send = 2131689778;
	/**
	 * The addfriend_ names follow every add_ name because 'f' (102) is above '_' (95). Within them
	 * QRcode_photo comes before scanqrcode because 'Q' is below 's'.
	 */
	public final static int addfriend_btn_QRcode_photo = 2131689779;
	public final static int addfriend_btn_scanqrcode = 2131689780;
	public final static int addfriend_txt_QRcode_intro = 2131689781;
	public final static int addfriend_txt_QRcode_title = 2131689782;
	public final static int addfriend_txt_QRcode_wrong = 2131689783;
	/**
	 * album is 2131689784 and album_err_icloudmiss is 2131689785. A name that is a prefix of
	 * another sorts first, so the bare name comes before its extension.
	 */
	public final static int album = 2131689784;
	public final static int album_err_icloudmiss = 2131689785;
	public final static int announcement_deletesuccess_txt = 2131689786;
	public final static int announcement_network_txt = 2131689787;
	public final static int announcement_succeed_txt = 2131689788;
	/**
	 * The sequence skips 2131689789 between announcement_succeed_txt and this field.
	 */
	public final static int app_share_txt_browser = 2131689790;
	public final static int app_share_txt_nowatips = 2131689791;
	public final static int app_share_txt_system = 2131689792;
	public final static int app_share_txt_whatsapp = 2131689793;
	public final static int app_update_btn_later = 2131689794;
	public final static int app_update_btn_never = 2131689795;
	public final static int app_update_btn_now = 2131689796;
	/**
	 * blacklist_err_group starts at 2131689804, after app_update_btn_now at 2131689796, so seven
	 * numbers are skipped.
	 */
	public final static int blacklist_err_group = 2131689804;
	public final static int blacklist_err_user = 2131689805;
	public final static int blacklist_err_user2 = 2131689806;
	/**
	 * The nine btn_ fields take 2131689808 to 2131689816 in a row, and 2131689807 is skipped
	 * before them. common_btn_ok (2131690270) and login_btn_ok further down are separate fields
	 * with their own values, not other names for btn_ok.
	 */
	public final static int btn_cancel = 2131689808;
	public final static int btn_complete = 2131689809;
	public final static int btn_delete = 2131689810;
	public final static int btn_ok = 2131689811;
	public final static int btn_post = 2131689812;
	public final static int btn_save = 2131689813;
	public final static int btn_search = 2131689814;
	public final static int btn_send = 2131689815;
	public final static int btn_yes = 2131689816;
	public final static int bundle_btn_llup = 2131689817;
	public final static int bundle_txt_getpoint = 2131689818;
	public final static int bundle_txt_getpoint_2 = 2131689819;
	public final static int bundle_txt_llupx = 2131689820;
	public final static int bundle_txt_llupx2 = 2131689821;
	public final static int bundle_txt_note1 = 2131689822;
	public final static int bundle_txt_note2 = 2131689823;
	/**
	 * card_choose_title_txt is 2131689825, so the sequence skips 2131689824 after
	 * bundle_txt_note2.
	 */
	public final static int card_choose_title_txt = 2131689825;
	public final static int cchero_txt_attack = 2131689826;
	public final static int cchero_txt_crithurtlevel = 2131689827;
	public final static int cchero_txt_critlevel = 2131689828;
	public final static int cchero_txt_critresistlevel = 2131689829;
	public final static int cchero_txt_dodgelevel = 2131689830;
	public final static int cchero_txt_hitlevel = 2131689831;
	public final static int cchero_txt_live = 2131689832;
	/**
	 * celeb_ names sort before celebrity_ names because '_' (95) is below 'r' (114) at the sixth
	 * character.
	 */
	public final static int celeb_apply_newbtn_what = 2131689833;
	public final static int celeb_btn_appcertceleb = 2131689834;
	public final static int celeb_project_title_revision = 2131689835;
	public final static int celeb_txt_newceleb = 2131689836;
	public final static int celebrity_apply_txt_condition = 2131689837;
	public final static int celebrity_apply_txt_condition1 = 2131689838;
	public final static int celebrity_apply_txt_condition2 = 2131689839;
	public final static int celebrity_apply_txt_condition3 = 2131689840;
	public final static int celebrity_apply_txt_newcondition1 = 2131689841;
	public final static int celebrity_apply_txt_newcondition2 = 2131689842;
	public final static int celebrity_apply_txt_newcondition3 = 2131689843;
	public final static int celebrity_apply_txt_newcondition4 = 2131689844;
	public final static int celebrity_apply_txt_newconditionintro = 2131689845;
	public final static int celebrity_event_btn_entry = 2131689846;
	public final static int celebrity_event_btn_recommend = 2131689847;
	public final static int celebrity_event_btn_succ1 = 2131689848;
	public final static int celebrity_event_btn_succ2 = 2131689849;
	/**
	 * IGGID and WGID come before reason in both the msg and txt groups because capital letters are
	 * below lowercase ones. The four celebrity_event_msg_ fields run from 2131689850 to
	 * 2131689853.
	 */
	public final static int celebrity_event_msg_IGGID = 2131689850;
	public final static int celebrity_event_msg_WGID = 2131689851;
	public final static int celebrity_event_msg_reason = 2131689852;
	public final static int celebrity_event_msg_repetition = 2131689853;
	public final static int celebrity_event_txt_IGGID = 2131689854;
	public final static int celebrity_event_txt_WGID = 2131689855;
	public final static int celebrity_event_txt_entry = 2131689856;
	public final static int celebrity_event_txt_post = 2131689857;
	public final static int celebrity_event_txt_reason = 2131689858;
	public final static int celebrity_event_txt_reason1 = 2131689859;
	public final static int celebrity_event_txt_succ1 = 2131689860;
	public final static int celebrity_event_txt_succ2 = 2131689861;
	public final static int celebrity_event_txt_title = 2131689862;
	public final static int celebrity_field_txt_apply = 2131689863;
	public final static int celebrity_field_txt_draw = 2131689864;
	public final static int celebrity_new_txt_title = 2131689865;
	public final static int celebrity_recommend_msg_reason = 2131689866;
	public final static int celebrity_recommend_txt_gamers = 2131689867;
	public final static int celebrity_recommend_txt_guide = 2131689868;
	public final static int celebrity_recommend_txt_reason = 2131689869;
	public final static int celebrity_recommend_txt_succ1 = 2131689870;
	public final static int celebrity_recommend_txt_succ2 = 2131689871;
	public final static int celebrity_txt_about = 2131689872;
	public final static int celebrity_wages_txt_title1 = 2131689873;
	public final static int celebrity_wages_txt_title2 = 2131689874;
	/**
	 * cha_set_ names sort before chat_ names because '_' (95) is below 't' (116) at the fourth
	 * character. This run starts at 2131689875.
	 */
	public final static int cha_set_btn_photo_collect = 2131689875;
	public final static int cha_set_btn_top_chat = 2131689876;
	public final static int cha_set_msg_remark_warn = 2131689877;
	/**
	 * The sequence skips 2131689878 after cha_set_msg_remark_warn (2131689877).
	 */
	public final static int chat_autotran_txt_gradere = 2131689879;
	public final static int chat_autotran_txt_newlevel = 2131689880;
	public final static int chat_autotran_txt_reviewnewrule = 2131689881;
	public final static int chat_autotran_txt_reviewrule = 2131689882;
	public final static int chat_autotran_txt_unsatisfiedtips = 2131689883;
	public final static int chat_background_btn_all = 2131689884;
	public final static int chat_background_btn_current = 2131689885;
	public final static int chat_background_txt_fail = 2131689886;
	public final static int chat_btn_location = 2131689887;
	public final static int chat_btn_mulselec = 2131689888;
	public final static int chat_btn_transfer_send = 2131689889;
	public final static int chat_btn_videocall = 2131689890;
	public final static int chat_btn_voicecall = 2131689891;
	/**
	 * chat_button_ follows chat_btn_ because "bt" sorts below "bu". The two button fields are
	 * 2131689892 and 2131689893.
	 */
	public final static int chat_button_minigames = 2131689892;
	public final static int chat_button_videos = 2131689893;
	public final static int chat_clear_button = 2131689894;
	public final static int chat_destroy_extreme_txt_fail = 2131689895;
	public final static int chat_err_img_format = 2131689896;
	public final static int chat_expression_txt_recent = 2131689897;
	public final static int chat_forward_image_failure = 2131689898;
	public final static int chat_forward_msg_failure = 2131689899;
	public final static int chat_forward_video_failure = 2131689900;
	/**
	 * chat_forword_title_to (2131689901) is its own field, and code must use this exact spelling
	 * to reach it.
	 */
	public final static int chat_forword_title_to = 2131689901;
	public final static int chat_gamegroup_txt_cardtips = 2131689902;
	public final static int chat_gamegroup_txt_forwardtoall = 2131689903;
	public final static int chat_gamegroup_txt_forwardtoman = 2131689904;
	public final static int chat_gamegroup_txt_fromgame = 2131689905;
	public final static int chat_gamegroup_txt_gnoticetips = 2131689906;
	public final static int chat_gamegroup_txt_gpstips = 2131689907;
	public final static int chat_gamegroup_txt_imagetips = 2131689908;
	public final static int chat_gamegroup_txt_invitemsg = 2131689909;
	public final static int chat_gamegroup_txt_packagetips = 2131689910;
	public final static int chat_gamegroup_txt_sharetoall = 2131689911;
	public final static int chat_gamegroup_txt_sharetoman = 2131689912;
	public final static int chat_gamegroup_txt_stiker = 2131689913;
	public final static int chat_gamegroup_txt_videotips = 2131689914;
	public final static int chat_gamegroup_txt_voicemsgtips = 2131689915;
	public final static int chat_gamegroup_txt_waralarmtips = 2131689916;
	public final static int chat_gamegroup_txt_warfiretips = 2131689917;
	public final static int chat_group_title_choosemember = 2131689918;
	public final static int chat_group_txt_notfriendtips = 2131689919;
	public final static int chat_group_txt_notifyeveryone = 2131689920;
	public final static int chat_groupchat_invited_txt_joined = 2131689921;
	public final static int chat_groupchat_lead_txt_firstgroupchat = 2131689922;
	public final static int chat_groupchat_txt_joined1 = 2131689923;
	public final static int chat_groupchat_txt_joined2 = 2131689924;
	public final static int chat_groupchat_txt_joined3 = 2131689925;
	/**
	 * chat_input_btn_pressspeak and chat_input_btn_releaseover take 2131689926 and 2131689927,
	 * between the chat_groupchat_ and chat_link_ names.
	 */
	public final static int chat_input_btn_pressspeak = 2131689926;
	public final static int chat_input_btn_releaseover = 2131689927;
	public final static int chat_link_post_browser_txt = 2131689928;
	public final static int chat_link_post_copy_txt = 2131689929;
	public final static int chat_link_post_friends_txt = 2131689930;
	public final static int chat_link_post_moments_txt = 2131689931;
	public final static int chat_link_post_refresh_txt = 2131689932;
	public final static int chat_link_post_succeed_txt = 2131689933;
	public final static int chat_list_txt_videocall = 2131689934;
	public final static int chat_list_txt_voicecall = 2131689935;
	public final static int chat_message_placeholder = 2131689936;
	public final static int chat_messages_txt_unread = 2131689937;
	public final static int chat_more_btn_localvideo = 2131689938;
	public final static int chat_more_btn_video = 2131689939;
	public final static int chat_msg_export_false = 2131689940;
	public final static int chat_msg_export_video_false = 2131689941;
	public final static int chat_msg_receive_notify = 2131689942;
	public final static int chat_msg_stranger_fail_photo = 2131689943;
	public final static int chat_msg_stranger_fail_video = 2131689944;
	public final static int chat_msg_stranger_fail_voice = 2131689945;
	public final static int chat_msg_too_short = 2131689946;
	public final static int chat_msg_video_access_deny = 2131689947;
	public final static int chat_msg_video_failed = 2131689948;
	public final static int chat_openurl_prompt = 2131689949;
	public final static int chat_photo_btn_comimage = 2131689950;
	public final static int chat_photo_btn_defaultimage = 2131689951;
	public final static int chat_photo_btn_detail = 2131689952;
	public final static int chat_photo_btn_fullimage = 2131689953;
	public final static int chat_photo_txt_comimage = 2131689954;
	public final static int chat_photo_txt_defaultimage = 2131689955;
	public final static int chat_quick_txt_welcome = 2131689956;
	public final static int chat_retract_extreme_txt_fail = 2131689957;
	public final static int chat_set_msg_cancle = 2131689958;
	public final static int chat_set_msg_clear = 2131689959;
	public final static int chat_set_msg_clear_history = 2131689960;
	public final static int chat_set_msg_clear_success = 2131689961;
	public final static int chat_set_msg_clearing = 2131689962;
	public final static int chat_set_txt_clear_history = 2131689963;
	public final static int chat_set_txt_mod_remark = 2131689964;
	public final static int chat_set_txt_title = 2131689965;
	public final static int chat_setbackground_msg_ok = 2131689966;
	public final static int chat_signin_txt_new = 2131689967;
	public final static int chat_title_background = 2131689968;
	/**
	 * The four chat_txt_accessright_ suffixes, album, camera, mic and sdcard, are in letter order
	 * and take 2131689969 to 2131689972.
	 */
	public final static int chat_txt_accessright_album = 2131689969;
	public final static int chat_txt_accessright_camera = 2131689970;
	public final static int chat_txt_accessright_mic = 2131689971;
	public final static int chat_txt_accessright_sdcard = 2131689972;
	public final static int chat_txt_addfriendtip1 = 2131689973;
	public final static int chat_txt_addfriendtip2 = 2131689974;
	public final static int chat_txt_background = 2131689975;
	public final static int chat_txt_block = 2131689976;
	public final static int chat_txt_forbidden = 2131689977;
	public final static int chat_txt_offline_time = 2131689978;
	public final static int chat_txt_online = 2131689979;
	public final static int chat_txt_record_short = 2131689980;
	public final static int chat_txt_record_short_title = 2131689981;
	public final static int chat_txt_record_slide = 2131689982;
	public final static int chat_txt_toast = 2131689983;
	public final static int chat_txt_typing = 2131689984;
	public final static int chat_txt_unactivated_sticker = 2131689985;
	public final static int chat_video_camera_access_deny = 2131689986;
	public final static int chat_video_network_txt_download = 2131689987;
	public final static int chat_video_network_txt_send = 2131689988;
	public final static int chat_video_save_txt_fail = 2131689989;
	public final static int chat_video_txt_againminitips = 2131689990;
	public final static int chat_video_txt_minimize = 2131689991;
	public final static int chat_video_txt_open_fail = 2131689992;
	public final static int chat_video_txt_outstrip = 2131689993;
	public final static int chat_video_txt_saved = 2131689994;
	public final static int chat_video_txt_sd_fail = 2131689995;
	public final static int chat_video_txt_switch_fail = 2131689996;
	public final static int chat_videocall_msg_limitstips = 2131689997;
	public final static int chat_videomany_btn_hidecamera = 2131689998;
	/**
	 * chat_videomany_btn_hidecamera2 is 2131689999, and the next field is 2131690000. The decimal
	 * digits roll over, but the offset from 2131689472 just moves from 527 to 528, so there is no
	 * gap.
	 */
	public final static int chat_videomany_btn_hidecamera2 = 2131689999;
	public final static int chat_videomany_txt_accepthideca = 2131690000;
	public final static int chat_videomany_txt_cancel = 2131690001;
	public final static int chat_videomany_txt_hidecatips = 2131690002;
	public final static int chat_videomany_txt_hidecatips2 = 2131690003;
	public final static int chat_videomany_txt_minimize = 2131690004;
	public final static int chat_videomany_txt_noanswer = 2131690005;
	public final static int chat_videomany_txt_refuseed = 2131690006;
	public final static int chat_videomany_txt_videointerrupt = 2131690007;
	public final static int chat_videomany_txt_videoover = 2131690008;
	public final static int chat_videomany_txt_wantvideo = 2131690009;
	/**
	 * chat_videosim_txt_turnvoicetips (2131690013) and turnvoicetips2 (2131690014) are separate
	 * from the chat_voicesim_ fields with the same suffix further down.
	 */
	public final static int chat_videosim_btn_turncamera = 2131690010;
	public final static int chat_videosim_btn_turnvoice = 2131690011;
	public final static int chat_videosim_btn_turnvoice2 = 2131690012;
	public final static int chat_videosim_txt_turnvoicetips = 2131690013;
	public final static int chat_videosim_txt_turnvoicetips2 = 2131690014;
	public final static int chat_voice_msg_busy = 2131690015;
	public final static int chat_voice_msg_canceled = 2131690016;
	public final static int chat_voice_msg_chattimes = 2131690017;
	public final static int chat_voice_msg_interrupt = 2131690018;
	public final static int chat_voice_msg_noanswer = 2131690019;
	public final static int chat_voice_msg_notaccept = 2131690020;
	public final static int chat_voice_msg_refuseed = 2131690021;
	public final static int chat_voice_txt_againminitips = 2131690022;
	public final static int chat_voice_txt_cancel = 2131690023;
	public final static int chat_voice_txt_minimize = 2131690024;
	public final static int chat_voice_txt_minimizetips = 2131690025;
	public final static int chat_voice_txt_send = 2131690026;
	public final static int chat_voicemany_msg_lowtips = 2131690027;
	public final static int chat_voicemany_msg_mlowtips = 2131690028;
	public final static int chat_voicemany_msg_nonetips = 2131690029;
	public final static int chat_voicemany_txt_addmembertips = 2131690030;
	public final static int chat_voicemany_txt_cancel = 2131690031;
	public final static int chat_voicemany_txt_limittips = 2131690032;
	public final static int chat_voicemany_txt_minimize = 2131690033;
	public final static int chat_voicemany_txt_noanswer = 2131690034;
	public final static int chat_voicemany_txt_otherpeople = 2131690035;
	public final static int chat_voicemany_txt_overtips = 2131690036;
	public final static int chat_voicemany_txt_refuseed = 2131690037;
	public final static int chat_voicemany_txt_voiceinterrupt = 2131690038;
	public final static int chat_voicemany_txt_voiceover = 2131690039;
	public final static int chat_voicemany_txt_wantvoice = 2131690040;
	/**
	 * The seven chat_voicesim_btn_ fields, accept to unsilence, take 2131690041 to 2131690047 in
	 * letter order.
	 */
	public final static int chat_voicesim_btn_accept = 2131690041;
	public final static int chat_voicesim_btn_earpiece = 2131690042;
	public final static int chat_voicesim_btn_handsfree = 2131690043;
	public final static int chat_voicesim_btn_hangup = 2131690044;
	public final static int chat_voicesim_btn_refuse = 2131690045;
	public final static int chat_voicesim_btn_silence = 2131690046;
	public final static int chat_voicesim_btn_unsilence = 2131690047;
	public final static int chat_voicesim_msg_lowtips = 2131690048;

	/* ======================================================== 聊天界面tips=======================================================================*/
	public static final int chat_voicesim_msg_myoslowtips=2131690049;
	public static final int chat_voicesim_msg_nonetips=2131690050;
	public static final int chat_voicesim_msg_otheroslowtips=2131690051;
	public static final int chat_voicesim_txt_awaytips=2131690052;
	public static final int chat_voicesim_txt_busytips=2131690053;
	public static final int chat_voicesim_txt_canceltips=2131690054;
	public static final int chat_voicesim_txt_connecttips=2131690055;
	public static final int chat_voicesim_txt_goawaytips=2131690056;
	public static final int chat_voicesim_txt_neterrortips=2131690057;
	public static final int chat_voicesim_txt_overtime=2131690058;
	public static final int chat_voicesim_txt_overtips=2131690059;
	public static final int chat_voicesim_txt_reconnecttips=2131690060;
	public static final int chat_voicesim_txt_refusetips2=2131690061;
	public static final int chat_voicesim_txt_silencetips=2131690062;
	/**
	 * This field (2131690063) and turnvoicetips2 (2131690064) are not the chat_videosim_ fields
	 * with the same suffix at 2131690013 and 2131690014.
	 */
	public static final int chat_voicesim_txt_turnvoicetips=2131690063;
	public static final int chat_voicesim_txt_turnvoicetips2=2131690064;
	public static final int chat_voicesim_txt_unsilencetips=2131690065;
	public static final int chat_voicesim_txt_voicevoice=2131690066;
	public static final int chat_voicesim_txt_waitaccept=2131690067;
	public static final int chat_voicesim_txt_wantvoice=2131690068;
	
	
	
	/* ====================================================群聊界面tips========================================================*/
	
	public static final int chatroom_Black=2131690069;
	public static final int chatroom_actuser_list=2131690070;
	/**
	 * chatroom_addtolisst_txt (2131690071) and chatroom_addtolist_txt (2131690073) are two fields
	 * with different values, so code that names one never reaches the other. addtolist_button
	 * falls between them because 's' is below 't', and 'b' is below 't'.
	 */
	public static final int chatroom_addtolisst_txt=2131690071;
	public static final int chatroom_addtolist_button=2131690072;
	public static final int chatroom_addtolist_txt=2131690073;
	public static final int chatroom_announcement_txt=2131690074;
	public static final int chatroom_btn_leavechatroom=2131690075;
	public static final int chatroom_btn_profile=2131690076;
	public static final int chatroom_btn_report=2131690077;
	public static final int chatroom_btn_reportmsg=2131690078;
	public static final int chatroom_btn_vote=2131690079;
	public static final int chatroom_button_allowspeak=2131690080;
	public static final int chatroom_button_bannedspeak=2131690081;
	public static final int chatroom_button_delete=2131690082;
	public static final int chatroom_button_deletetips=2131690083;
	public static final int chatroom_button_escroom=2131690084;
	public static final int chatroom_button_esctips=2131690085;
	public static final int chatroom_button_invited=2131690086;
	public static final int chatroom_button_post=2131690087;
	public static final int chatroom_button_touristin=2131690088;
	public static final int chatroom_change_ok=2131690089;
	public static final int chatroom_charoomicon=2131690090;
	public static final int chatroom_chatnumber=2131690091;
	public static final int chatroom_chatroomcard=2131690092;
	public static final int chatroom_chatroomname=2131690093;
	public static final int chatroom_comein=2131690094;
	public static final int chatroom_createbelong=2131690095;
	public static final int chatroom_createname=2131690096;
	public static final int chatroom_createroom=2131690097;
	public static final int chatroom_createtoast=2131690098;
	public static final int chatroom_deletmsgforever=2131690099;
	public static final int chatroom_disablesendmsg_off=2131690100;
	public static final int chatroom_disablesendmsg_on=2131690101;
	public static final int chatroom_disablesendmsg_ontxt=2131690102;
	public static final int chatroom_disablesendmsgself_off=2131690103;
	public static final int chatroom_disablesendmsgself_on=2131690104;
	/**
	 * chatroom_enterpassword (2131690105) sorts before chatroom_enterpassword_error (2131690106)
	 * because it is a prefix of that name.
	 */
	public static final int chatroom_enterpassword=2131690105;
	public static final int chatroom_enterpassword_error=2131690106;
	public static final int chatroom_existroom_txt=2131690107;
	public static final int chatroom_exportlist=2131690108;
	public static final int chatroom_forbidurl=2131690109;
	public static final int chatroom_gamearea=2131690110;
	public static final int chatroom_homepush_goodpost=2131690111;
	public static final int chatroom_homepush_hotpost=2131690112;
	public static final int chatroom_homepush_tarento=2131690113;
	public static final int chatroom_homepush_tarentosuper=2131690114;
	public static final int chatroom_inchat_delete=2131690115;
	public static final int chatroom_inchat_deletemsg=2131690116;
	public static final int chatroom_inchat_deletemsgtxt=2131690117;
	public static final int chatroom_invitedfriend=2131690118;
	public static final int chatroom_invitedjoinin=2131690119;
	public static final int chatroom_invitedmsg=2131690120;
	public static final int chatroom_joinchat=2131690121;
	public static final int chatroom_jointxt=2131690122;
	public static final int chatroom_leaveroom=2131690123;
	public static final int chatroom_leavewarning=2131690124;
	public static final int chatroom_list_addmsgtoast=2131690125;
	public static final int chatroom_list_kickout=2131690126;
	public static final int chatroom_list_kickoutmsg=2131690127;
	/**
	 * The five chatroom_list_ fields take 2131690125 to 2131690129. chatroom_listname follows them
	 * because '_' is below 'n'.
	 */
	public static final int chatroom_list_mycreate=2131690128;
	public static final int chatroom_list_removetoast=2131690129;
	public static final int chatroom_listname=2131690130;
	public static final int chatroom_listname_offical=2131690131;
	public static final int chatroom_member=2131690132;
	public static final int chatroom_msglist_removetxt=2131690133;
	public static final int chatroom_msgremindnote=2131690134;
	public static final int chatroom_msgremindtitle=2131690135;
	public static final int chatroom_musttime_txt=2131690136;
	public static final int chatroom_mutealloff_txt=2131690137;
	public static final int chatroom_muteallon_txt=2131690138;
	public static final int chatroom_mychatroomlist=2131690139;
	public static final int chatroom_name_owner=2131690140;
	public static final int chatroom_offline=2131690141;
	public static final int chatroom_onlineusers=2131690142;
	public static final int chatroom_openroom=2131690143;
	public static final int chatroom_openroom_txt=2131690144;
	public static final int chatroom_ousideroom_delete=2131690145;
	public static final int chatroom_password=2131690146;
	public static final int chatroom_password_txt=2131690147;
	public static final int chatroom_push_becomeadmin=2131690148;
	public static final int chatroom_pushempty=2131690149;
	public static final int chatroom_rckeywords=2131690150;
	public static final int chatroom_refreshtime=2131690151;
	public static final int chatroom_rejectinto=2131690152;
	public static final int chatroom_remove=2131690153;
	public static final int chatroom_rulesoflist=2131690154;
	public static final int chatroom_setting_btn_quit=2131690155;
	public static final int chatroom_setting_msg_pwd_error=2131690156;
	public static final int chatroom_setting_txt_input_password=2131690157;
	public static final int chatroom_shareforbid=2131690158;
	public static final int chatroom_shareroomtxt=2131690159;
	public static final int chatroom_sharetoroom=2131690160;
	public static final int chatroom_sidebar_empty=2131690161;
	public static final int chatroom_snsshareregular=2131690162;
	public static final int chatroom_snsshareregular_password=2131690163;
	public static final int chatroom_snssharetxt=2131690164;
	public static final int chatroom_snssharetxt_password=2131690165;
	public static final int chatroom_subchannel=2131690166;
	/**
	 * The chatroom_sys_, chatroom_syspush_ and chatroom_systxt_ groups are in that order because
	 * '_' is below 'p', and 'p' is below 't'. Together they take 2131690167 to 2131690178.
	 */
	public static final int chatroom_sys_block=2131690167;
	public static final int chatroom_sys_muted=2131690168;
	public static final int chatroom_sys_selfblock=2131690169;
	public static final int chatroom_sys_selfmuted=2131690170;
	public static final int chatroom_syspush_blackporn=2131690171;
	public static final int chatroom_syspush_block=2131690172;
	public static final int chatroom_syspush_forbidporn=2131690173;
	public static final int chatroom_syspush_forbidporn2=2131690174;
	public static final int chatroom_syspush_muted=2131690175;
	public static final int chatroom_syspush_unmuted=2131690176;
	public static final int chatroom_systxt_blackporn=2131690177;
	public static final int chatroom_systxt_forbidporn=2131690178;
	public static final int chatroom_title_ctcard=2131690179;
	public static final int chatroom_title_number=2131690180;
	public static final int chatroom_titleall=2131690181;
	public static final int chatroom_toast_spforbiden=2131690182;
	public static final int chatroom_tourist_name=2131690183;
	public static final int chatroom_tourist_tips=2131690184;
	public static final int chatroom_tourist_welcome=2131690185;
	public static final int chatroom_txt_backtips=2131690186;
	public static final int chatroom_txt_chatnum=2131690187;
	public static final int chatroom_txt_choosegame=2131690188;
	public static final int chatroom_txt_delete_sys=2131690189;
	public static final int chatroom_txt_join=2131690190;
	public static final int chatroom_txt_joinfirsttime=2131690191;
	public static final int chatroom_txt_jointips=2131690192;
	public static final int chatroom_txt_leavetips=2131690193;
	public static final int chatroom_txt_lmimtime=2131690194;
	public static final int chatroom_txt_loginandjoin=2131690195;
	public static final int chatroom_txt_muted=2131690196;
	public static final int chatroom_txt_mutedininput=2131690197;
	public static final int chatroom_txt_mutedtips=2131690198;
	public static final int chatroom_txt_normalmemberexist=2131690199;
	public static final int chatroom_txt_removemanaertips=2131690200;
	public static final int chatroom_txt_removemembers=2131690201;
	public static final int chatroom_txt_setblock=2131690202;
	public static final int chatroom_txt_setmanaertips=2131690203;
	public static final int chatroom_txt_spforbidts=2131690204;
	public static final int chatroom_txt_sptoast=2131690205;
	public static final int chatroom_txt_syscxts=2131690206;
	public static final int chatroom_txt_title=2131690207;
	public static final int chatroom_txt_unblock=2131690208;
	public static final int chatroom_txt_unentertips=2131690209;
	public static final int chatroom_txt_userblocked=2131690210;
	public static final int chatroom_txt_usernum=2131690211;
	public static final int chatroom_txt_vote1=2131690212;
	public static final int chatroom_txt_vote2=2131690213;
	public static final int chatroom_txt_vote3=2131690214;
	public static final int chatroom_txt_vote4=2131690215;
	public static final int chatroom_txt_votemsg1=2131690216;
	public static final int chatroom_txt_votemsg2=2131690217;
	public static final int chatroom_txt_votemsg3=2131690218;
	public static final int chatroom_txt_votemsg4=2131690219;
	/**
	 * '_' (95) is below 'x' (120), so every chatroom_txt_ name comes before chatroom_txtx_empty.
	 * Its value 2131690220 follows chatroom_txt_votemsg4 at 2131690219.
	 */
	public static final int chatroom_txtx_empty=2131690220;
	public static final int chatroom_uneedpassword=2131690221;
	public static final int chatroom_unmuted_txt=2131690222;
	public static final int chatroom_visterlogo_toast=2131690223;
	public static final int chatroom_vistorblock_txt=2131690224;
	public static final int chatroom_warningpush=2131690225;
	public static final int chatroom_weakenadmin=2131690226;
	public static final int chatroom_web_memnumber=2131690227;
	public static final int chatroom_webtoapp=2131690228;
	public static final int chatroom_wgshare_txt=2131690229;
	/**
	 * 'e' (101) is above '_' (95), so chatroome_addtolist follows every chatroom_ name. Its value
	 * 2131690230 is one past chatroom_wgshare_txt.
	 */
	public static final int chatroome_addtolist=2131690230;
	
	
	
	/* ============================================================ 聊天选项界面=============================*/
	public static final int chats_voice_txt_first=2131690231;
	public static final int chatsetting_txt_cgautotrantips=2131690232;
	public static final int chatsetting_txt_mutetips=2131690233;
	public static final int chatsetting_txt_mutetips_group=2131690234;
	public static final int chatsetting_txt_mutetips_user=2131690235;
	public static final int chatsetting_txt_mutewaralarmtips=2131690236;
	public static final int chatsetting_txt_pautotrantips=2131690237;
	
	
	
	/*========================================================== 选择照片=============================*/
	public static final int chose_image_txt_fail=2131690238;
	
	
	/* ============================================打赏==============================================*/
	
	public static final int circle_posts_txt_pay=2131690239;
	public static final int circle_posts_txt_rewards=2131690240;
	
	
	
	/*=========================================== circle==========================================*/
	public static final int circle_right_txt_choice=2131690241;
	public static final int circle_right_txt_oldversion=2131690242;
	public static final int circle_right_txt_rewards=2131690243;
	public static final int circle_right_txt_setup=2131690244;
	
	
	
	/*===================================================comments==================================================*/
	public static final int coment_leave_tips_txt=2131690264;
	public static final int coments_friend_choose_link_txt=2131690265;
	public static final int coments_friend_invit_txt=2131690266;
	public static final int comment_delet_txt=2131690267;
	public static final int comment_empty=2131690268;
	
	
	
	/*======================= common ============================================*/
	public static final int common_btn_chat=2131690269;
	public static final int common_btn_ok=2131690270;
	public static final int common_btn_release=2131690271;
	public static final int common_btn_report=2131690272;
	public static final int common_btn_send=2131690273;
	public static final int common_collapsing=2131690274;
	public static final int common_complete=2131690275;
	public static final int common_contacts=2131690276;
	public static final int common_download=2131690277;
	public static final int common_edit=2131690278;
	public static final int common_edit_btn_giveup=2131690279;
	public static final int common_edit_btn_goonedit=2131690280;
	public static final int common_edit_msg_giveupedit=2131690281;
	public static final int common_friends_p=2131690282;
	/**
	 * common_friends_p is 2131690282 and this field is 2131690298, so the sequence skips fifteen
	 * numbers.
	 */
	public static final int common_guildgourup=2131690298;
	/**
	 * common_guildgourup (2131690298) and common_guildgroup (2131690299) are two fields. The
	 * gourup spelling comes first because 'o' is below 'r'.
	 */
	public static final int common_guildgroup=2131690299;
	public static final int common_liberia=2131690300;
	public static final int common_minute=2131690301;
	public static final int common_minute_full=2131690302;
	public static final int common_net_connect_error=2131690303;
	public static final int common_notset=2131690304;
	/**
	 * The sequence skips 2131690305 between common_notset and this field.
	 */
	public static final int common_playing_interrupt=2131690306;
	public static final int common_rename=2131690307;
	public static final int common_share=2131690308;
	/**
	 * common_skip is 2131690311, so the sequence skips 2131690309 and 2131690310 after
	 * common_share.
	 */
	public static final int common_skip=2131690311;
	public static final int common_toast_copy=2131690312;
	
	public static final int common_toast_donotsendporn=2131690313;
	public static final int common_txt_close=2131690314;
	public static final int common_txt_days=2131690315;
	public static final int common_txt_days_ago=2131690316;
	public static final int common_txt_fb=2131690317;
	public static final int common_txt_hours=2131690318;
	public static final int common_txt_hours_ago=2131690319;
	public static final int common_txt_just_recently=2131690320;
	public static final int common_txt_minutes=2131690321;
	public static final int common_txt_minutes_ago=2131690322;
	/**
	 * This field has no initializer, so it is a blank final that the static block at the bottom
	 * sets to 2131690323, the number between common_txt_minutes_ago (2131690322) and
	 * common_txt_notsave (2131690324). Because it gets its value there and not here, it is not a
	 * compile-time constant: it cannot label a switch case, and each reader loads it from this
	 * class at run time instead of having the number copied into its own bytecode.
	 */
	public static final int common_txt_neterror;
	public static final int common_txt_notsave=2131690324;
	public static final int common_txt_null=2131690325;
	public static final int common_txt_save=2131690326;
	public static final int common_txt_send=2131690327;
	public static final int common_txt_serviceerror=2131690328;
	public static final int common_txt_today=2131690329;
	public static final int common_txt_waiting=2131690330;
	public static final int common_unitedstates=2131690331;
	public static final int common_update=2131690332;
	public static final int common_user=2131690333;
	public static final int common_versionproblem_txt_update=2131690334;
	
	
	
	/* community*/
	public static final int community_btn_findfuny=2131690335;
	public static final int community_img_empty=2131690336;
	public static final int community_recotab_popular=2131690337;
	public static final int community_recotab_top=2131690338;
	public static final int community_title_bjtj=2131690339;
	public static final int community_title_gameclassify=2131690340;
	public static final int community_txt_all=2131690341;
	public static final int community_txt_findgamenumber=2131690342;
	public static final int community_txt_history=2131690343;
	public static final int community_txt_mycommunity=2131690344;
	public static final int community_txt_newessence=2131690345;
	public static final int community_txt_newtopposts=2131690346;
	public static final int community_txt_recomceleb=2131690347;
	public static final int community_txt_recompost=2131690348;
	public static final int community_txt_toptab_gamecommunity=2131690349;
	public static final int community_txt_toptab_recommend=2131690350;
	public static final int community_txt_toptab_waiting=2131690351;
	
	
	
	//contacs
	public static final int contacs_btn_createguild=2131690353;
	public static final int contacs_btn_createguild_tips=2131690354;
	public static final int contacs_btn_findguild=2131690355;
	public static final int contacs_btn_showmore=2131690356;
	public static final int contacs_btn_showmore2=2131690357;
	public static final int contacs_txt_nulldata=2131690358;
	public static final int contacs_txt_searchtips=2131690359;
	
	
	//contacts
	public static final int contact_friends_txt_chat=2131690360;
	public static final int contact_friends_txt_code=2131690361;
	public static final int contact_friends_txt_relation2=2131690362;
	public static final int contact_friends_txt_relation3=2131690363;
	public static final int contact_friends_txt_relation4=2131690364;
	public static final int contact_friends_txt_relation6=2131690365;
	public static final int contact_friends_txt_relation7=2131690366;
	public static final int contact_newfriends_txt_accepted=2131690367;
	public static final int contact_newfriends_txt_empty=2131690368;
	public static final int contact_newfriends_txt_send=2131690369;
	public static final int contact_relation_txt_facebook=2131690370;
	public static final int contact_search_txt_keyword=2131690371;
	public static final int contact_sort_title=2131690372;
	public static final int contact_txt_gamegroup=2131690373;
	public static final int contact_txt_group_title_discussion=2131690374;
	public static final int contact_txt_guild=2131690375;
	public static final int contact_txt_unjoinguildtips=2131690376;
	
	
	
	
	/**
	 * contacts_ follows contact_ because '_' (95) is below 's' (115). The value 2131690377 carries
	 * on from contact_txt_unjoinguildtips at 2131690376.
	 */
	public static final int contacts_list_txt_officialaccounts=2131690377;
	public static final int contacts_txt_activegroup=2131690378;
	public static final int contacts_txt_downloadurl=2131690379;
	public static final int contacts_txt_downloadurl_copy=2131690380;
	public static final int contacts_txt_downloadurl_copytips=2131690381;
	public static final int contacts_txt_downloadurl_intent=2131690382;
	public static final int contacts_txt_invitemsg=2131690383;
	public static final int contacts_txt_invitemsg_ios=2131690384;
	public static final int contacts_txt_null_group=2131690385;
	public static final int contacts_txt_recomgroup=2131690386;
	public static final int contacts_txt_search=2131690387;
	
	//cube_ptr
	public static final int cube_ptr_hours_ago=2131690389;
	public static final int cube_ptr_minutes_ago=2131690390;
	public static final int cube_ptr_refresh_complete=2131690391;
	public static final int cube_ptr_seconds_ago=2131690392;
	public static final int cube_views_load_more_click_to_load_more=2131690393;
	public static final int cube_views_load_more_error=2131690394;
	
	
	//custom emoji and list view
	public static final int custom_emoji_msg_ban=2131690395;
	public static final int custom_listview_txt_draguptoloadmore=2131690396;
	public static final int custom_listview_txt_draguptorefresh=2131690397;
	public static final int custom_listview_txt_lastrefresh=2131690398;
	public static final int custom_listview_txt_loadmore=2131690399;
	public static final int custom_listview_txt_nomore=2131690400;
	public static final int custom_listview_txt_pullfresh=2131690401;
	public static final int custom_listview_txt_pulltofresh=2131690402;
	public static final int custom_listview_txt_upfresh=2131690403;
	
	
	
	//date
	public static final int date_yesterday=2131690426;
	
	
	//discover
	public static final int discover_btn_takefun=2131690428;
	public static final int discover_celebrity_btn_apply=2131690429;
	public static final int discover_celebrity_msg_apply=2131690430;
	/**
	 * V1 to V3 come before apply in the discover_celebrity_txt_ group because 'V' is a capital
	 * letter. They take 2131690431 to 2131690433.
	 */
	public static final int discover_celebrity_txt_V1=2131690431;
	public static final int discover_celebrity_txt_V2=2131690432;
	public static final int discover_celebrity_txt_V3=2131690433;
	public static final int discover_celebrity_txt_apply=2131690434;
	public static final int discover_celebrity_txt_fans1=2131690435;
	public static final int discover_celebrity_txt_fans2=2131690436;
	public static final int discover_celebrity_txt_fans3=2131690437;
	public static final int discover_celebrity_txt_function=2131690438;
	public static final int discover_celebrity_txt_function1=2131690439;
	public static final int discover_celebrity_txt_list1=2131690440;
	public static final int discover_celebrity_txt_list2=2131690441;
	public static final int discover_celebrity_txt_list3=2131690442;
	public static final int discover_celebrity_txt_non=2131690443;
	public static final int discover_celebrity_txt_talent=2131690444;
	public static final int discover_celebrity_txt_title=2131690445;
	
	
	//discover game assistant
	public static final int discover_gameassistant_txt_floatrighttips=2131690446;
	public static final int discover_gameassistant_txt_noticebar=2131690447;
	public static final int discover_gameassistant_txt_susball=2131690448;
	public static final int discover_gameassistant_txt_susballtips=2131690449;
	public static final int discover_gameassistant_txt_userlogtios=2131690450;
	public static final int discover_txt_cards=2131690451;
	public static final int discover_txt_celebrity=2131690452;
	public static final int discover_txt_gameassistant=2131690453;
	public static final int discover_txt_gamevideo=2131690454;
	public static final int discover_txt_guide=2131690455;
	public static final int discover_txt_guide_video=2131690456;
	public static final int discover_txt_newbundle=2131690457;
	/**
	 * This field takes 2131690458, the next value after discover_txt_newbundle, even though name
	 * order alone would have put it among the earlier discover_txt_ entries. The numbers follow
	 * position in the file, not the spelling of the name.
	 */
	public static final int discover_txt_belrito=2131690458;
	
	
	
	/**
	 * discovery_txt_circle (2131690459) follows discover_txt_belrito (2131690458), because
	 * "discovery" sorts after every "discover_" name, '_' being below 'y'.
	 */
	public static final int discovery_txt_circle=2131690459;
	/**
	 * discovery_ sorts before discussion_ because 'o' is below 'u'. The value here is 2131690460,
	 * one past discovery_txt_circle.
	 */
	public static final int discussion_group_setting_msg_quit_ok=2131690460;
	public static final int discussion_group_setting_txt_clear_verify=2131690461;
	public static final int discussion_group_setting_txt_member_list=2131690462;
	public static final int discussion_group_setting_txt_members=2131690463;
	public static final int discussion_group_setting_txt_modify_name_sending=2131690464;
	public static final int discussion_group_setting_txt_quit_sending=2131690465;
	public static final int discussion_group_setting_txt_title=2131690466;
	
	
	//disturb
	public static final int disturb_waralarm_txt_open=2131690467;
	public static final int disturb_waralarm_txt_remind=2131690468;
	public static final int disturb_waralarm_txt_remind2=2131690469;
	
	
	
	
	public static final int diy_preview_btn_friends=2131690470;
	public static final int dlg_title_notice=2131690471;
	/**
	 * down_ sorts before download_ because '_' is below 'l'. The two fields are 2131690472 and
	 * 2131690473.
	 */
	public static final int down_big_picture_failure=2131690472;
	public static final int download_pop_txt_nonwifi=2131690473;
	
	/**
	 * dynamic_all_images is 2131690475, so the sequence skips 2131690474 after
	 * download_pop_txt_nonwifi.
	 */
	public static final int dynamic_all_images=2131690475;
	public static final int dynamic_comment_failure=2131690476;
	public static final int dynamic_content_hint=2131690477;
	public static final int dynamic_delete_content=2131690478;
	public static final int dynamic_get_photo_failure=2131690479;
	public static final int dynamic_input_no_empty=2131690480;
	public static final int dynamic_like_failure=2131690481;
	public static final int dynamic_message_txt_photos=2131690482;
	/**
	 * dynamic_photo_max_select (2131690483) and dynamic_photo_select_max (2131690484) are two
	 * fields whose names hold the same words in a different order, and each has its own value.
	 */
	public static final int dynamic_photo_max_select=2131690483;
	public static final int dynamic_photo_select_max=2131690484;
	

    /**
     * From here the values are written in hex. 0x7f0f03f5 is 2131689472 + 1013 = 2131690485, one
     * above dynamic_photo_select_max at 2131690484, so the change of notation leaves no gap. Java
     * reads 0x7f0f03f5 and 2131690485 as the same int.
     */
    public static final int dynamic_photo_single_max = 0x7f0f03f5;
    public static final int dynamic_photos_norecord = 0x7f0f03f6;
    public static final int dynamic_photos_number = 0x7f0f03f7;
    public static final int dynamic_photos_number_more = 0x7f0f03f8;
    public static final int dynamic_send_failure = 0x7f0f03f9;
    public static final int dynamic_sendcomment_empty = 0x7f0f03fa;
    public static final int dynamic_submit_sending = 0x7f0f03fb;
    public static final int dynamic_tab_message = 0x7f0f03fc;
    public static final int dynamic_tab_txt_agree = 0x7f0f03fd;
    public static final int dynamic_tab_txt_comment = 0x7f0f03fe;
    public static final int dynamic_update_dynamic = 0x7f0f03ff;
    /**
     * 0x7f0f0400 is 2131689472 + 1024 = 2131690496, one past dynamic_update_dynamic at 0x7f0f03ff.
     * Only the hex digits roll over.
     */
    public static final int emoji_txt_custom = 0x7f0f0400;
    public static final int emoji_txt_delet = 0x7f0f0401;
    public static final int empty_emptytxt = 0x7f0f0402;
    /**
     * empty_emptytxt is 0x7f0f0402 and this field is 0x7f0f0405, so the sequence skips 0x7f0f0403
     * and 0x7f0f0404.
     */
    public static final int err_gif_too_large = 0x7f0f0405;
    public static final int err_msg_login_invalid_account = 0x7f0f0406;
    public static final int err_msg_task_full = 0x7f0f0407;
    public static final int err_txt_access_denied = 0x7f0f0408;
    public static final int err_txt_add_self = 0x7f0f0409;
    public static final int err_txt_arg = 0x7f0f040a;
    public static final int err_txt_auth_fail = 0x7f0f040b;
    public static final int err_txt_blacklist = 0x7f0f040c;
    public static final int err_txt_camera_forbidden = 0x7f0f040d;
    public static final int err_txt_cdn_upload = 0x7f0f040e;
    /**
     * err_txt_chatroom_closed (0x7f0f040f) and err_txt_chatroomclosed (0x7f0f0411) are separate
     * fields two apart, with err_txt_chatroom_notexist between them. The underscored name comes
     * first because '_' (95) is below 'c' (99).
     */
    public static final int err_txt_chatroom_closed = 0x7f0f040f;
    public static final int err_txt_chatroom_notexist = 0x7f0f0410;
    public static final int err_txt_chatroomclosed = 0x7f0f0411;
    public static final int err_txt_chatroomcount_createlimit = 0x7f0f0412;
    public static final int err_txt_chatroomcount_mylimit = 0x7f0f0413;
    public static final int err_txt_chatroomcount_otherlimit = 0x7f0f0414;
    public static final int err_txt_chatroomleft = 0x7f0f0415;
    public static final int err_txt_chatroomleftx = 0x7f0f0416;
    public static final int err_txt_chatroomname_format = 0x7f0f0417;
    public static final int err_txt_connect_server_fail = 0x7f0f0418;
    public static final int err_txt_contactcount_mylimit = 0x7f0f0419;
    public static final int err_txt_contactcount_otherlimit = 0x7f0f041a;
    public static final int err_txt_dissolved = 0x7f0f041b;
    public static final int err_txt_email_notexist = 0x7f0f041c;
    public static final int err_txt_emailexist = 0x7f0f041d;
    public static final int err_txt_emoji_send = 0x7f0f041e;
    public static final int err_txt_fb_bind_already = 0x7f0f041f;
    public static final int err_txt_fb_token_invalid = 0x7f0f0420;
    public static final int err_txt_gag = 0x7f0f0421;
    /**
     * '0' (48) is below '_' (95), so gif01 and gif02 come before gif_success. They take 0x7f0f0422
     * to 0x7f0f0424.
     */
    public static final int err_txt_gif01 = 0x7f0f0422;
    public static final int err_txt_gif02 = 0x7f0f0423;
    public static final int err_txt_gif_success = 0x7f0f0424;
    public static final int err_txt_google_token_invalid = 0x7f0f0425;
    public static final int err_txt_is_chatroom_contact = 0x7f0f0426;
    public static final int err_txt_is_not_owner = 0x7f0f0427;
    public static final int err_txt_lbsfind_maxtake = 0x7f0f0428;
    public static final int err_txt_member_blacklist = 0x7f0f0429;
    /**
     * The suffixes more, one and two are in letter order, not count order. They take 0x7f0f042a to
     * 0x7f0f042c, and the err_txt_member_is_member_ and needverifyuser_ groups repeat the same
     * pattern.
     */
    public static final int err_txt_member_blacklist_more = 0x7f0f042a;
    public static final int err_txt_member_blacklist_one = 0x7f0f042b;
    public static final int err_txt_member_blacklist_two = 0x7f0f042c;
    public static final int err_txt_member_is_admin = 0x7f0f042d;
    public static final int err_txt_member_is_member_more = 0x7f0f042e;
    public static final int err_txt_member_is_member_one = 0x7f0f042f;
    public static final int err_txt_member_is_member_two = 0x7f0f0430;
    public static final int err_txt_member_is_not_admin = 0x7f0f0431;
    public static final int err_txt_member_needverifyuser = 0x7f0f0432;
    public static final int err_txt_member_needverifyuser_more = 0x7f0f0433;
    public static final int err_txt_member_needverifyuser_one = 0x7f0f0434;
    public static final int err_txt_member_needverifyuser_two = 0x7f0f0435;
    public static final int err_txt_member_not_member = 0x7f0f0436;
    public static final int err_txt_member_nouser = 0x7f0f0437;
    public static final int err_txt_member_toomuch = 0x7f0f0438;
    public static final int err_txt_member_usernameinvalid = 0x7f0f0439;
    public static final int err_txt_memory = 0x7f0f043a;
    public static final int err_txt_msg_send_self = 0x7f0f043b;
    public static final int err_txt_msgtoolong = 0x7f0f043c;
    public static final int err_txt_need_verify = 0x7f0f043d;
    public static final int err_txt_need_verify_user = 0x7f0f043e;
    public static final int err_txt_nickname_format = 0x7f0f043f;
    public static final int err_txt_no_hdheadimg = 0x7f0f0440;
    public static final int err_txt_not_qualified_chatroom_member_not_adult = 0x7f0f0441;
    public static final int err_txt_not_qualified_chatroom_member_not_children = 0x7f0f0442;
    public static final int err_txt_notchatroomcontact = 0x7f0f0443;
    public static final int err_txt_notfind_lbsmatch = 0x7f0f0444;
    public static final int err_txt_nouser = 0x7f0f0445;
    public static final int err_txt_password = 0x7f0f0446;
    public static final int err_txt_pwd_exist = 0x7f0f0447;
    public static final int err_txt_readonly = 0x7f0f0448;
    public static final int err_txt_sendmsg = 0x7f0f0449;
    public static final int err_txt_sendmsgtoofast = 0x7f0f044a;
    public static final int err_txt_sns_client_id_exist = 0x7f0f044b;
    public static final int err_txt_sns_comment_have_like = 0x7f0f044c;
    public static final int err_txt_sns_comment_id_error = 0x7f0f044d;
    public static final int err_txt_sns_comment_not_allow = 0x7f0f044e;
    public static final int err_txt_sns_comment_too_large = 0x7f0f044f;
    public static final int err_txt_sns_is_all = 0x7f0f0450;
    public static final int err_txt_sns_like_too_large = 0x7f0f0451;
    public static final int err_txt_sns_privacy = 0x7f0f0452;
    public static final int err_txt_sys = 0x7f0f0453;
    public static final int err_txt_sys_account = 0x7f0f0454;
    public static final int err_txt_system_account = 0x7f0f0455;
    public static final int err_txt_ticket_notexist = 0x7f0f0456;
    public static final int err_txt_ticket_notmatch = 0x7f0f0457;
    public static final int err_txt_userexist = 0x7f0f0458;
    public static final int err_txt_username_hadmod = 0x7f0f0459;
    public static final int err_txt_verifycode_bad_number = 0x7f0f045a;
    public static final int err_txt_verifycode_busy = 0x7f0f045b;
    public static final int err_txt_verifycode_notexist = 0x7f0f045c;
    public static final int err_txt_verifycode_timeout = 0x7f0f045d;
    public static final int err_txt_verifycode_unknown_err = 0x7f0f045e;
    public static final int err_txt_verifycode_unmatch = 0x7f0f045f;
    public static final int err_txt_videocorrupted = 0x7f0f0460;
    public static final int err_txt_withoutcamera = 0x7f0f0461;
    /**
     * erro_offline (0x7f0f0462) follows every err_ name because '_' (95) is below 'o' (111). It
     * comes before error_ because '_' is below 'r'.
     */
    public static final int erro_offline = 0x7f0f0462;
    public static final int error_post_stop_ban_txt = 0x7f0f0463;
    public static final int error_unified_server_txt = 0x7f0f0464;
    /**
     * failed_to_send_message is 0x7f0f046d, so the sequence skips eight numbers, 0x7f0f0465 to
     * 0x7f0f046c, after error_unified_server_txt at 0x7f0f0464.
     */
    public static final int failed_to_send_message = 0x7f0f046d;
    public static final int faq_url = 0x7f0f046e;
    /**
     * faq_url (0x7f0f046e) sorts before every faqcommunity_ name because '_' is below 'c'.
     */
    public static final int faqcommunity_btn_answer = 0x7f0f046f;
    public static final int faqcommunity_btn_answerquestion = 0x7f0f0470;
    public static final int faqcommunity_btn_askquestion = 0x7f0f0471;
    public static final int faqcommunity_btn_followgame = 0x7f0f0472;
    public static final int faqcommunity_btn_followgametips = 0x7f0f0473;
    public static final int faqcommunity_btn_orderpoint = 0x7f0f0474;
    public static final int faqcommunity_btn_ordertime = 0x7f0f0475;
    public static final int faqcommunity_btn_pass1 = 0x7f0f0476;
    public static final int faqcommunity_err_cantdelete = 0x7f0f0477;
    public static final int faqcommunity_err_deleted = 0x7f0f0478;
    public static final int faqcommunity_err_deleted2 = 0x7f0f0479;
    public static final int faqcommunity_err_letterless = 0x7f0f047a;
    public static final int faqcommunity_err_points = 0x7f0f047b;
    public static final int faqcommunity_err_setbest = 0x7f0f047c;
    public static final int faqcommunity_txt_agreenum = 0x7f0f047d;
    public static final int faqcommunity_txt_anonymous = 0x7f0f047e;
    public static final int faqcommunity_txt_answer = 0x7f0f047f;
    public static final int faqcommunity_txt_answer2 = 0x7f0f0480;
    public static final int faqcommunity_txt_answernum = 0x7f0f0481;
    public static final int faqcommunity_txt_anuser = 0x7f0f0482;
    public static final int faqcommunity_txt_ask = 0x7f0f0483;
    public static final int faqcommunity_txt_ask2 = 0x7f0f0484;
    public static final int faqcommunity_txt_belongto = 0x7f0f0485;
    public static final int faqcommunity_txt_belongto_none = 0x7f0f0486;
    public static final int faqcommunity_txt_belongto_tips = 0x7f0f0487;
    public static final int faqcommunity_txt_clear = 0x7f0f0488;
    public static final int faqcommunity_txt_dontask = 0x7f0f0489;
    public static final int faqcommunity_txt_elite = 0x7f0f048a;
    public static final int faqcommunity_txt_faq = 0x7f0f048b;
    public static final int faqcommunity_txt_filter = 0x7f0f048c;
    public static final int faqcommunity_txt_filter_game = 0x7f0f048d;
    public static final int faqcommunity_txt_filter_game2 = 0x7f0f048e;
    public static final int faqcommunity_txt_filter_language = 0x7f0f048f;
    public static final int faqcommunity_txt_filter_language2 = 0x7f0f0490;
    public static final int faqcommunity_txt_general = 0x7f0f0491;
    public static final int faqcommunity_txt_hot = 0x7f0f0492;
    public static final int faqcommunity_txt_leastoneg = 0x7f0f0493;
    public static final int faqcommunity_txt_leastonel = 0x7f0f0494;
    public static final int faqcommunity_txt_minetitle = 0x7f0f0495;
    public static final int faqcommunity_txt_nodata = 0x7f0f0496;
    public static final int faqcommunity_txt_nodata_answer = 0x7f0f0497;
    public static final int faqcommunity_txt_nodata_ask = 0x7f0f0498;
    public static final int faqcommunity_txt_nodata_myanswer = 0x7f0f0499;
    public static final int faqcommunity_txt_nodata_notice = 0x7f0f049a;
    public static final int faqcommunity_txt_nofollow = 0x7f0f049b;
    public static final int faqcommunity_txt_notice = 0x7f0f049c;
    public static final int faqcommunity_txt_notice_ans = 0x7f0f049d;
    public static final int faqcommunity_txt_pass = 0x7f0f049e;
    public static final int faqcommunity_txt_pointpenalty = 0x7f0f049f;
    public static final int faqcommunity_txt_pointsget = 0x7f0f04a0;
    public static final int faqcommunity_txt_recent = 0x7f0f04a1;
    public static final int faqcommunity_txt_reward = 0x7f0f04a2;
    public static final int faqcommunity_txt_rewardnone = 0x7f0f04a3;
    public static final int faqcommunity_txt_rewardtips = 0x7f0f04a4;
    public static final int faqcommunity_txt_searchnodata = 0x7f0f04a5;
    public static final int faqcommunity_txt_searchtips = 0x7f0f04a6;
    public static final int faqcommunity_txt_searchtips2 = 0x7f0f04a7;
    public static final int faqcommunity_txt_selectall = 0x7f0f04a8;
    public static final int faqcommunity_txt_setbest = 0x7f0f04a9;
    public static final int faqcommunity_txt_setbest_tips = 0x7f0f04aa;
    public static final int faqcommunity_txt_thebest = 0x7f0f04ab;
    public static final int faqcommunity_txt_timeline = 0x7f0f04ac;
    public static final int faqcommunity_txt_title = 0x7f0f04ad;
    public static final int faqcommunity_txt_uploading = 0x7f0f04ae;
    public static final int faqcommunity_txt_write = 0x7f0f04af;
    public static final int faqcommunity_txt_write_title = 0x7f0f04b0;
    public static final int faqcommunity_txt_writepass = 0x7f0f04b1;
    public static final int faqcommunity_txt_yourlanguage = 0x7f0f04b2;
    public static final int faqcommunity_txt_yourlanguage_tips = 0x7f0f04b3;
    public static final int faqcommunity_txt_yourquestion = 0x7f0f04b4;
    public static final int faqcommunity_txt_zannum = 0x7f0f04b5;
    /**
     * feed_tag_myfollow is 0x7f0f04b8, after faqcommunity_txt_zannum at 0x7f0f04b5, so the
     * sequence skips 0x7f0f04b6 and 0x7f0f04b7.
     */
    public static final int feed_tag_myfollow = 0x7f0f04b8;
    public static final int feed_txt_chatroom = 0x7f0f04b9;
    public static final int feed_txt_game = 0x7f0f04ba;
    /**
     * feed_txt_meldelor takes 0x7f0f04bb, between feed_txt_game (0x7f0f04ba) and feed_txt_group
     * (0x7f0f04bc). Its value follows its place in the file, not its name.
     */
    public static final int feed_txt_meldelor = 0x7f0f04bb;
    public static final int feed_txt_group = 0x7f0f04bc;
    public static final int feed_txt_tarento = 0x7f0f04bd;
    /**
     * feedback_ names follow feed_ names because '_' (95) is below 'b' (98).
     */
    public static final int feedback_button_checkbox_purchase = 0x7f0f04be;
    public static final int feedback_hyperlink_faq = 0x7f0f04bf;
    public static final int feedback_msg_fail = 0x7f0f04c0;
    public static final int feedback_msg_submiting = 0x7f0f04c1;
    public static final int feedback_msg_success = 0x7f0f04c2;
    public static final int feedback_txt_bug = 0x7f0f04c3;
    public static final int feedback_txt_bugdetails = 0x7f0f04c4;
    public static final int feedback_txt_bugtips = 0x7f0f04c5;
    public static final int feedback_txt_bundle = 0x7f0f04c6;
    public static final int feedback_txt_enter = 0x7f0f04c7;
    public static final int feedback_txt_help = 0x7f0f04c8;
    public static final int feedback_txt_hint = 0x7f0f04c9;
    public static final int feedback_txt_paytips_an = 0x7f0f04ca;
    public static final int feedback_txt_paytips_io = 0x7f0f04cb;
    public static final int feedback_txt_suggest = 0x7f0f04cc;
    public static final int feedback_txt_tips = 0x7f0f04cd;
    public static final int feedback_txt_title_feedback = 0x7f0f04ce;
    public static final int feedback_txt_typeselecttips = 0x7f0f04cf;
    /**
     * fix_err_btn is 0x7f0f04d1, so the sequence skips 0x7f0f04d0 after
     * feedback_txt_typeselecttips (0x7f0f04cf).
     */
    public static final int fix_err_btn = 0x7f0f04d1;
    public static final int fix_err_db1 = 0x7f0f04d2;
    public static final int fix_err_db2 = 0x7f0f04d3;
    public static final int fix_err_db3 = 0x7f0f04d4;
    public static final int fix_err_db4 = 0x7f0f04d5;
    public static final int follow_loading_toast = 0x7f0f04d6;
    public static final int forgot_password_email_title = 0x7f0f04d7;
    public static final int forgot_password_input_prompt_hint = 0x7f0f04d8;
    public static final int forgot_password_input_prompt_txt = 0x7f0f04d9;
    public static final int forgot_password_sentdetails_txt = 0x7f0f04da;
    public static final int forgot_password_senttitle_txt = 0x7f0f04db;
    public static final int forward_list_title_recent = 0x7f0f04dc;
    public static final int friend_msg_send_wait = 0x7f0f04dd;
    public static final int friend_profile_blacklist_added = 0x7f0f04de;
    public static final int friend_profile_blacklist_fail_to_add = 0x7f0f04df;
    public static final int friend_profile_menu_txt_black_list = 0x7f0f04e0;
    public static final int friend_profile_menu_txt_delete = 0x7f0f04e1;
    public static final int friend_profile_menu_txt_report = 0x7f0f04e2;
    public static final int friend_profile_msg_sure = 0x7f0f04e3;
    public static final int friend_profile_txt_chat = 0x7f0f04e4;
    public static final int funphoto_txt_distancetips = 0x7f0f04e5;
    public static final int gallery_txt_checked = 0x7f0f04e6;
    public static final int game_btn_wish = 0x7f0f04e7;
    public static final int game_group_btn_editgame = 0x7f0f04e8;
    public static final int game_group_btn_entergamepage = 0x7f0f04e9;
    public static final int game_group_txt_entertips = 0x7f0f04ea;
    public static final int game_txt_expect = 0x7f0f04eb;
    public static final int game_txt_expectfuntips = 0x7f0f04ec;
    public static final int game_txt_expectnum = 0x7f0f04ed;
    public static final int game_txt_hopereason = 0x7f0f04ee;
    public static final int game_txt_hoping = 0x7f0f04ef;
    public static final int game_txt_inputnametips = 0x7f0f04f0;
    public static final int game_txt_mygame = 0x7f0f04f1;
    public static final int game_txt_noninfotips = 0x7f0f04f2;
    public static final int game_txt_reasontips = 0x7f0f04f3;
    public static final int game_txt_searchgame = 0x7f0f04f4;
    public static final int game_txt_specialtopic = 0x7f0f04f5;
    public static final int game_txt_supported = 0x7f0f04f6;
    public static final int gamegroup_gcard_btn_invite = 0x7f0f04f7;
    public static final int gamegroup_gcard_txt_invitetips = 0x7f0f04f8;
    public static final int gamegroup_gcard_txt_packet = 0x7f0f04f9;
    public static final int gamegroup_gcard_txt_position = 0x7f0f04fa;
    public static final int gamegroup_member_title_positionset = 0x7f0f04fb;
    public static final int gamegroup_mycard_txt_mypacket = 0x7f0f04fc;
    public static final int gamegroup_mycard_txt_myposition = 0x7f0f04fd;
    public static final int gamegroup_positionset_btn_clear = 0x7f0f04fe;
    public static final int gamegroup_positionset_txt_chpacket = 0x7f0f04ff;
    public static final int gamegroup_positionset_txt_clearsuccess = 0x7f0f0500;
    public static final int gamegroup_positionset_txt_modtips = 0x7f0f0501;
    public static final int gamegroup_positionset_txt_setsuccess = 0x7f0f0502;
    public static final int gamegroup_post_txt_from = 0x7f0f0503;
    public static final int gamegroup_profile_join_txt_jointips1 = 0x7f0f0504;
    public static final int gamegroup_profile_join_txt_jointips2 = 0x7f0f0505;
    public static final int gamegroup_profile_join_txt_jointips3 = 0x7f0f0506;
    public static final int gameim_txt_govername = 0x7f0f0507;
    public static final int gameim_txt_goverreply = 0x7f0f0508;
    public static final int gamelive_app_btn_audiencemanager = 0x7f0f0509;
    public static final int gamelive_app_btn_beauty = 0x7f0f050a;
    public static final int gamelive_app_btn_cameralive = 0x7f0f050b;
    public static final int gamelive_app_btn_cancelbanned = 0x7f0f050c;
    public static final int gamelive_app_btn_cancelmanager = 0x7f0f050d;
    public static final int gamelive_app_btn_end = 0x7f0f050e;
    public static final int gamelive_app_btn_forcedexit = 0x7f0f050f;
    public static final int gamelive_app_btn_gocamera = 0x7f0f0510;
    public static final int gamelive_app_btn_goscreen = 0x7f0f0511;
    public static final int gamelive_app_btn_keeponlive = 0x7f0f0512;
    public static final int gamelive_app_btn_kickout = 0x7f0f0513;
    public static final int gamelive_app_btn_notice = 0x7f0f0514;
    public static final int gamelive_app_btn_nowlive = 0x7f0f0515;
    public static final int gamelive_app_btn_optype = 0x7f0f0516;
    public static final int gamelive_app_btn_screenlive = 0x7f0f0517;
    public static final int gamelive_app_btn_setbanned = 0x7f0f0518;
    public static final int gamelive_app_btn_setmanager = 0x7f0f0519;
    public static final int gamelive_app_btn_start = 0x7f0f051a;
    public static final int gamelive_app_btn_turned = 0x7f0f051b;
    /**
     * The gamelive_app_ios_ group follows gamelive_app_btn_ because 'i' is above 'b'. It runs from
     * 0x7f0f051c to 0x7f0f0530.
     */
    public static final int gamelive_app_ios_btn_allgame = 0x7f0f051c;
    public static final int gamelive_app_ios_btn_downloadurl = 0x7f0f051d;
    public static final int gamelive_app_ios_btn_saveset = 0x7f0f051e;
    public static final int gamelive_app_ios_title_allgame = 0x7f0f051f;
    public static final int gamelive_app_ios_title_liveset = 0x7f0f0520;
    public static final int gamelive_app_ios_ttitle_casthelp = 0x7f0f0521;
    public static final int gamelive_app_ios_txt_addfunwg = 0x7f0f0522;
    public static final int gamelive_app_ios_txt_bygame = 0x7f0f0523;
    public static final int gamelive_app_ios_txt_bygametips = 0x7f0f0524;
    public static final int gamelive_app_ios_txt_bypc = 0x7f0f0525;
    public static final int gamelive_app_ios_txt_bypctips = 0x7f0f0526;
    public static final int gamelive_app_ios_txt_nocovertips = 0x7f0f0527;
    public static final int gamelive_app_ios_txt_opencontrl = 0x7f0f0528;
    public static final int gamelive_app_ios_txt_openset = 0x7f0f0529;
    public static final int gamelive_app_ios_txt_phonescrc = 0x7f0f052a;
    public static final int gamelive_app_ios_txt_phonescrcdis = 0x7f0f052b;
    public static final int gamelive_app_ios_txt_screcordfun = 0x7f0f052c;
    public static final int gamelive_app_ios_txt_startophosc = 0x7f0f052d;
    public static final int gamelive_app_ios_txt_startopvesc = 0x7f0f052e;
    public static final int gamelive_app_ios_txt_starttipswg = 0x7f0f052f;
    public static final int gamelive_app_ios_txt_unsetorloginwg = 0x7f0f0530;
    public static final int gamelive_app_shelter_title_addshelter = 0x7f0f0531;
    public static final int gamelive_app_shelter_title_closetips = 0x7f0f0532;
    public static final int gamelive_app_shelter_title_editshelter = 0x7f0f0533;
    public static final int gamelive_app_title_liveprotocol = 0x7f0f0534;
    public static final int gamelive_app_title_modelroom = 0x7f0f0535;
    public static final int gamelive_app_title_prloadfailtips = 0x7f0f0536;
    public static final int gamelive_app_title_protocolfile = 0x7f0f0537;
    public static final int gamelive_app_txt_abort_tips = 0x7f0f0538;
    public static final int gamelive_app_txt_agreepr = 0x7f0f0539;
    public static final int gamelive_app_txt_all = 0x7f0f053a;
    public static final int gamelive_app_txt_androidsupport = 0x7f0f053b;
    public static final int gamelive_app_txt_appendtips = 0x7f0f053c;
    public static final int gamelive_app_txt_appendtips2 = 0x7f0f053d;
    public static final int gamelive_app_txt_autoovertips = 0x7f0f053e;
    public static final int gamelive_app_txt_banned = 0x7f0f053f;
    public static final int gamelive_app_txt_bannedlive = 0x7f0f0540;
    public static final int gamelive_app_txt_beautyofftips = 0x7f0f0541;
    public static final int gamelive_app_txt_beautyontips = 0x7f0f0542;
    public static final int gamelive_app_txt_bigeye = 0x7f0f0543;
    public static final int gamelive_app_txt_bought = 0x7f0f0544;
    public static final int gamelive_app_txt_buypropstips = 0x7f0f0545;
    public static final int gamelive_app_txt_cameralive = 0x7f0f0546;
    public static final int gamelive_app_txt_commentsnotice = 0x7f0f0547;
    public static final int gamelive_app_txt_dermabrasion = 0x7f0f0548;
    public static final int gamelive_app_txt_enderrortips = 0x7f0f0549;
    public static final int gamelive_app_txt_facetlift = 0x7f0f054a;
    public static final int gamelive_app_txt_gamelivetips = 0x7f0f054b;
    public static final int gamelive_app_txt_giftnotice = 0x7f0f054c;
    public static final int gamelive_app_txt_inputtitle = 0x7f0f054d;
    public static final int gamelive_app_txt_liveendtips = 0x7f0f054e;
    public static final int gamelive_app_txt_livemsg = 0x7f0f054f;
    public static final int gamelive_app_txt_livesign = 0x7f0f0550;
    public static final int gamelive_app_txt_loginerrortips = 0x7f0f0551;
    public static final int gamelive_app_txt_manager = 0x7f0f0552;
    public static final int gamelive_app_txt_modelroomtips = 0x7f0f0553;
    public static final int gamelive_app_txt_msgnone = 0x7f0f0554;
    public static final int gamelive_app_txt_msgnoticetips = 0x7f0f0555;
    public static final int gamelive_app_txt_msgpush = 0x7f0f0556;
    public static final int gamelive_app_txt_msgsuspension = 0x7f0f0557;
    public static final int gamelive_app_txt_newtfuntips = 0x7f0f0558;
    public static final int gamelive_app_txt_noticeway = 0x7f0f0559;
    public static final int gamelive_app_txt_onlineusers = 0x7f0f055a;
    public static final int gamelive_app_txt_openpushtips = 0x7f0f055b;
    public static final int gamelive_app_txt_otherdevicetips = 0x7f0f055c;
    public static final int gamelive_app_txt_pausetips = 0x7f0f055d;
    public static final int gamelive_app_txt_pcendtips = 0x7f0f055e;
    public static final int gamelive_app_txt_screenlivetips = 0x7f0f055f;

    /**
     * The blank line above is only spacing. 0x7f0f0560 follows gamelive_app_txt_screenlivetips at
     * 0x7f0f055f directly.
     */
    public static final int gamelive_app_txt_sharecontent = 0x7f0f0560;
    public static final int gamelive_app_txt_sharewg = 0x7f0f0561;
    public static final int gamelive_app_txt_sheltertips = 0x7f0f0562;
    public static final int gamelive_app_txt_titleillegal = 0x7f0f0563;
    public static final int gamelive_app_txt_trycameratips = 0x7f0f0564;
    public static final int gamelive_app_txt_turntocamera = 0x7f0f0565;
    public static final int gamelive_app_txt_turntoscreen = 0x7f0f0566;
    public static final int gamelive_app_txt_unrecotips = 0x7f0f0567;
    public static final int gamelive_app_txt_unusualtips = 0x7f0f0568;
    public static final int gamelive_app_txt_whitening = 0x7f0f0569;
    /**
     * The gamelive_auth_ fields follow gamelive_app_ because 'u' is above 'p'. They take
     * 0x7f0f056a to 0x7f0f0585.
     */
    public static final int gamelive_auth_btn_goauth = 0x7f0f056a;
    public static final int gamelive_auth_btn_submitreview = 0x7f0f056b;
    public static final int gamelive_auth_msg_approvednotice = 0x7f0f056c;
    public static final int gamelive_auth_msg_failnotice = 0x7f0f056d;
    public static final int gamelive_auth_title_chauthgame = 0x7f0f056e;
    public static final int gamelive_auth_title_fillininfo = 0x7f0f056f;
    public static final int gamelive_auth_title_gamebcauth = 0x7f0f0570;
    public static final int gamelive_auth_title_gamebcprotocol = 0x7f0f0571;
    public static final int gamelive_auth_title_submitsucc = 0x7f0f0572;
    public static final int gamelive_auth_txt_authapproved = 0x7f0f0573;
    public static final int gamelive_auth_txt_authingtips = 0x7f0f0574;
    public static final int gamelive_auth_txt_chlangtips = 0x7f0f0575;
    public static final int gamelive_auth_txt_emailverifytips = 0x7f0f0576;
    public static final int gamelive_auth_txt_gameinfo = 0x7f0f0577;
    public static final int gamelive_auth_txt_goauthtips = 0x7f0f0578;
    public static final int gamelive_auth_txt_groundtips = 0x7f0f0579;
    public static final int gamelive_auth_txt_howtoat = 0x7f0f057a;
    public static final int gamelive_auth_txt_howtoqt = 0x7f0f057b;
    public static final int gamelive_auth_txt_justgame = 0x7f0f057c;
    public static final int gamelive_auth_txt_obligationat = 0x7f0f057d;
    public static final int gamelive_auth_txt_obligationqt = 0x7f0f057e;
    public static final int gamelive_auth_txt_submittips = 0x7f0f057f;
    public static final int gamelive_auth_txt_ugrounds = 0x7f0f0580;
    public static final int gamelive_auth_txt_ulanguage = 0x7f0f0581;
    public static final int gamelive_auth_txt_whatitat = 0x7f0f0582;
    public static final int gamelive_auth_txt_whatitqt = 0x7f0f0583;
    public static final int gamelive_auth_txt_whatprivilegeat = 0x7f0f0584;
    public static final int gamelive_auth_txt_whatprivilegeqt = 0x7f0f0585;
    public static final int gamelive_minimize_txt_floatrighttips = 0x7f0f0586;
    public static final int gamelive_setting_txt_ios11tips = 0x7f0f0587;
    public static final int gamelive_setting_txt_pctips = 0x7f0f0588;
    public static final int gamelive_title_live = 0x7f0f0589;
    public static final int gamelive_txt_calltips = 0x7f0f058a;
    public static final int gamelive_txt_replay = 0x7f0f058b;
    public static final int gamepage_txt_bundle = 0x7f0f058c;
    public static final int gamepage_txt_chatroom = 0x7f0f058d;
    public static final int gamepage_txt_chintips = 0x7f0f058e;
    public static final int gamepage_txt_keepcheckin = 0x7f0f058f;
    public static final int gamepage_txt_main = 0x7f0f0590;
    /**
     * The gamepage_txt_manage_ suffixes sort as text, not as numbers: 1, 10, 13 to 17, then 2 to
     * 9. This is because "10" begins with '1', which is below '2'. The values still rise in file
     * order, so manage_10 (0x7f0f0592) is below manage_2 (0x7f0f0598).
     */
    public static final int gamepage_txt_manage_1 = 0x7f0f0591;
    public static final int gamepage_txt_manage_10 = 0x7f0f0592;
    public static final int gamepage_txt_manage_13 = 0x7f0f0593;
    public static final int gamepage_txt_manage_14 = 0x7f0f0594;
    public static final int gamepage_txt_manage_15 = 0x7f0f0595;
    public static final int gamepage_txt_manage_16 = 0x7f0f0596;
    public static final int gamepage_txt_manage_17 = 0x7f0f0597;
    public static final int gamepage_txt_manage_2 = 0x7f0f0598;
    public static final int gamepage_txt_manage_3 = 0x7f0f0599;
    public static final int gamepage_txt_manage_4 = 0x7f0f059a;
    public static final int gamepage_txt_manage_5 = 0x7f0f059b;
    public static final int gamepage_txt_manage_6 = 0x7f0f059c;
    public static final int gamepage_txt_manage_7 = 0x7f0f059d;
    public static final int gamepage_txt_manage_8 = 0x7f0f059e;
    public static final int gamepage_txt_manage_9 = 0x7f0f059f;
    public static final int gamepage_txt_manage_p = 0x7f0f05a0;
    /**
     * The bare gamepage_txt_mod (0x7f0f05a1) comes first. mod10 to mod14 follow at 0x7f0f05a2 to
     * 0x7f0f05a6, and mod2 to mod9 come after them, using the same text order as the manage_
     * group.
     */
    public static final int gamepage_txt_mod = 0x7f0f05a1;
    public static final int gamepage_txt_mod10 = 0x7f0f05a2;
    public static final int gamepage_txt_mod11 = 0x7f0f05a3;
    public static final int gamepage_txt_mod12 = 0x7f0f05a4;
    public static final int gamepage_txt_mod13 = 0x7f0f05a5;
    public static final int gamepage_txt_mod14 = 0x7f0f05a6;
    public static final int gamepage_txt_mod2 = 0x7f0f05a7;
    public static final int gamepage_txt_mod3 = 0x7f0f05a8;
    public static final int gamepage_txt_mod4 = 0x7f0f05a9;
    public static final int gamepage_txt_mod5 = 0x7f0f05aa;
    public static final int gamepage_txt_mod6 = 0x7f0f05ab;
    public static final int gamepage_txt_mod7 = 0x7f0f05ac;
    public static final int gamepage_txt_mod8 = 0x7f0f05ad;
    public static final int gamepage_txt_mod9 = 0x7f0f05ae;
    public static final int gamepage_txt_pointnotice = 0x7f0f05af;
    public static final int gamepage_txt_predate = 0x7f0f05b0;
    public static final int gamepage_txt_random = 0x7f0f05b1;
    public static final int gamepage_txt_usergoroup = 0x7f0f05b2;
    public static final int gameprofile_btn_ask = 0x7f0f05b3;
    public static final int gameprofile_btn_golive = 0x7f0f05b4;
    public static final int gameprofile_btn_post = 0x7f0f05b5;
    public static final int gameprofile_discuss_txt_gameinfotips = 0x7f0f05b6;
    public static final int gameprofile_discuss_txt_updateginfotips = 0x7f0f05b7;
    public static final int gameprofile_group_txt_joined = 0x7f0f05b8;
    public static final int gameprofile_txt_announcement = 0x7f0f05b9;
    public static final int gameprofile_txt_applycelebs = 0x7f0f05ba;
    public static final int gameprofile_txt_celebs = 0x7f0f05bb;
    public static final int gameprofile_txt_discuss = 0x7f0f05bc;
    public static final int gameprofile_txt_introduction = 0x7f0f05bd;
    public static final int gameprofile_txt_noannounce = 0x7f0f05be;
    public static final int gameprofile_txt_nocelebs = 0x7f0f05bf;
    public static final int gameprofile_txt_nodiscuss = 0x7f0f05c0;
    public static final int gameprofile_txt_nodiscussfm = 0x7f0f05c1;
    public static final int gameprofile_txt_nogiftbag = 0x7f0f05c2;
    public static final int gameprofile_txt_nogroup = 0x7f0f05c3;
    public static final int gameprofile_txt_nolive = 0x7f0f05c4;
    public static final int gameprofile_txt_noquestion = 0x7f0f05c5;
    public static final int gameprofile_txt_sortbydefault = 0x7f0f05c6;
    public static final int gameprofile_txt_sortbyheat = 0x7f0f05c7;
    public static final int gameprofile_txt_sortbytime = 0x7f0f05c8;
    public static final int gametool_btn_overrec = 0x7f0f05c9;
    public static final int gametool_btn_screenshots = 0x7f0f05ca;
    public static final int gametool_btn_startrec = 0x7f0f05cb;
    public static final int gametool_cc_txt_heroupcalculator = 0x7f0f05cc;
    public static final int gametool_multiaccounts_btn_creatico = 0x7f0f05cd;
    public static final int gametool_multiaccounts_btn_delete = 0x7f0f05ce;
    public static final int gametool_multiaccounts_btn_ok = 0x7f0f05cf;
    public static final int gametool_multiaccounts_name = 0x7f0f05d0;
    public static final int gametool_multiaccounts_name2 = 0x7f0f05d1;
    public static final int gametool_multiaccounts_name_warm = 0x7f0f05d2;
    public static final int gametool_multiaccounts_txt_account1 = 0x7f0f05d3;
    public static final int gametool_multiaccounts_txt_account2 = 0x7f0f05d4;
    public static final int gametool_multiaccounts_txt_add = 0x7f0f05d5;
    public static final int gametool_multiaccounts_txt_class1 = 0x7f0f05d6;
    public static final int gametool_multiaccounts_txt_class2 = 0x7f0f05d7;
    public static final int gametool_multiaccounts_txt_diyname = 0x7f0f05d8;
    public static final int gametool_multiaccounts_txt_intro1 = 0x7f0f05d9;
    public static final int gametool_multiaccounts_txt_intro2 = 0x7f0f05da;
    public static final int gametool_multiaccounts_txt_intro3 = 0x7f0f05db;
    /**
     * intro6 (0x7f0f05dd) follows intro4 (0x7f0f05dc) directly, so the number in the name does not
     * predict the value.
     */
    public static final int gametool_multiaccounts_txt_intro4 = 0x7f0f05dc;
    public static final int gametool_multiaccounts_txt_intro6 = 0x7f0f05dd;
    public static final int gametool_multiaccounts_txt_noapp = 0x7f0f05de;
    public static final int gametool_multiaccounts_txt_testtip = 0x7f0f05df;
    public static final int gametool_multiaccounts_usehelp = 0x7f0f05e0;
    public static final int gametool_txt_accessright_floating = 0x7f0f05e1;
    public static final int gametool_txt_added_toast = 0x7f0f05e2;
    public static final int gametool_txt_nonedata = 0x7f0f05e3;
    public static final int gametool_txt_nonedata2 = 0x7f0f05e4;
    public static final int gametool_txt_title = 0x7f0f05e5;
    public static final int gametool_txt_toolbar = 0x7f0f05e6;
    public static final int gametool_txt_toolbar_tips = 0x7f0f05e7;
    public static final int gamevideo_btn_chlocal = 0x7f0f05e8;
    public static final int gamevideo_btn_chscreencast = 0x7f0f05e9;
    public static final int gamevideo_btn_pasteurl = 0x7f0f05ea;
    public static final int gamevideo_btn_sharetovideolib = 0x7f0f05eb;
    public static final int gamevideo_search_txt_game = 0x7f0f05ec;
    public static final int gamevideo_search_txt_name = 0x7f0f05ed;
    public static final int gamevideo_search_txt_user = 0x7f0f05ee;
    public static final int gamevideo_title_localvedio = 0x7f0f05ef;
    public static final int gamevideo_title_publishvideo = 0x7f0f05f0;
    public static final int gamevideo_txt_attentionnum = 0x7f0f05f1;
    public static final int gamevideo_txt_attentionvideo = 0x7f0f05f2;
    public static final int gamevideo_txt_chcover = 0x7f0f05f3;
    public static final int gamevideo_txt_comment = 0x7f0f05f4;
    public static final int gamevideo_txt_myvideo = 0x7f0f05f5;
    public static final int gamevideo_txt_nametips = 0x7f0f05f6;
    public static final int gamevideo_txt_nodescribe = 0x7f0f05f7;
    public static final int gamevideo_txt_publishcomment = 0x7f0f05f8;
    public static final int gamevideo_txt_publishing = 0x7f0f05f9;
    public static final int gamevideo_txt_relatevideo = 0x7f0f05fa;
    public static final int gamevideo_txt_searchtips = 0x7f0f05fb;
    public static final int gamevideo_txt_synshare = 0x7f0f05fc;
    public static final int gamevideo_txt_ungetvideotips = 0x7f0f05fd;
    public static final int gamevideo_txt_urlinputtips = 0x7f0f05fe;
    public static final int gamevideo_txt_urlinputtitle = 0x7f0f05ff;
    public static final int gamevideo_txt_vdescribetips = 0x7f0f0600;
    public static final int gamevideo_txt_videodescribe = 0x7f0f0601;
    public static final int gamevideo_txt_videoname = 0x7f0f0602;
    /**
     * general_abnormal_uninstall_txt is 0x7f0f0604, so the sequence skips 0x7f0f0603 after
     * gamevideo_txt_videoname.
     */
    public static final int general_abnormal_uninstall_txt = 0x7f0f0604;
    /**
     * The sequence skips 0x7f0f0605 before gif_post_tips1_btn.
     */
    public static final int gif_post_tips1_btn = 0x7f0f0606;
    public static final int gif_post_tips2_btn = 0x7f0f0607;
    public static final int gif_post_tips_txt = 0x7f0f0608;
    /**
     * gourp_newshare_txt is 0x7f0f0610, so the sequence skips seven numbers, 0x7f0f0609 to
     * 0x7f0f060f, after gif_post_tips_txt. gourp_ comes before group_ because 'o' is below 'r'.
     */
    public static final int gourp_newshare_txt = 0x7f0f0610;
    /**
     * The sequence skips 0x7f0f0611 before the group_activity_ run begins.
     */
    public static final int group_activity_activitycacelteinfo2 = 0x7f0f0612;
    public static final int group_activity_activityregisterinfo2 = 0x7f0f0613;
    public static final int group_activity_activitytemplate_content1 = 0x7f0f0614;
    public static final int group_activity_activitytemplate_content2 = 0x7f0f0615;
    public static final int group_activity_activitytemplate_content3 = 0x7f0f0616;
    public static final int group_activity_activitytemplate_content4 = 0x7f0f0617;
    public static final int group_activity_activitytemplate_content5 = 0x7f0f0618;
    public static final int group_activity_activitytemplate_title1 = 0x7f0f0619;
    public static final int group_activity_activitytemplate_title2 = 0x7f0f061a;
    public static final int group_activity_activitytemplate_title3 = 0x7f0f061b;
    public static final int group_activity_activitytemplate_title4 = 0x7f0f061c;
    public static final int group_activity_activitytemplate_title5 = 0x7f0f061d;
    public static final int group_activity_activityupdateinfo = 0x7f0f061e;
    public static final int group_activity_activityupdateinfo2 = 0x7f0f061f;
    public static final int group_activity_addtemplate_title = 0x7f0f0620;
    public static final int group_activity_ask_cancelregister = 0x7f0f0621;
    public static final int group_activity_ask_ifusetemplate = 0x7f0f0622;
    public static final int group_activity_btn_all = 0x7f0f0623;
    public static final int group_activity_btn_cancel = 0x7f0f0624;
    public static final int group_activity_btn_cancelregister = 0x7f0f0625;
    public static final int group_activity_btn_checkit = 0x7f0f0626;
    /**
     * fourteenday, sevenday and thirtyday are in letter order, so the order of the values,
     * 0x7f0f0627, 0x7f0f0631 and 0x7f0f0632, does not match the length of the period.
     */
    public static final int group_activity_btn_fourteenday = 0x7f0f0627;
    /**
     * join_tempgrou (0x7f0f0628) is a prefix of join_tempgroup (0x7f0f0629), so it sorts first.
     * They are two fields.
     */
    public static final int group_activity_btn_join_tempgrou = 0x7f0f0628;
    public static final int group_activity_btn_join_tempgroup = 0x7f0f0629;
    public static final int group_activity_btn_manager = 0x7f0f062a;
    public static final int group_activity_btn_member = 0x7f0f062b;
    public static final int group_activity_btn_myactivities = 0x7f0f062c;
    public static final int group_activity_btn_myself = 0x7f0f062d;
    public static final int group_activity_btn_publishposts = 0x7f0f062e;
    public static final int group_activity_btn_quickpublishposts = 0x7f0f062f;
    public static final int group_activity_btn_register = 0x7f0f0630;
    public static final int group_activity_btn_sevenday = 0x7f0f0631;
    public static final int group_activity_btn_thirtyday = 0x7f0f0632;
    public static final int group_activity_btn_viewdatasheet = 0x7f0f0633;
    public static final int group_activity_btn_viewposts = 0x7f0f0634;
    public static final int group_activity_check = 0x7f0f0635;
    public static final int group_activity_deletetemplate = 0x7f0f0636;
    public static final int group_activity_deletetemplate_whether = 0x7f0f0637;
    public static final int group_activity_edit_cannotmodify = 0x7f0f0638;
    public static final int group_activity_edit_modify = 0x7f0f0639;
    public static final int group_activity_edittemplate = 0x7f0f063a;
    public static final int group_activity_edittemplate_title = 0x7f0f063b;
    public static final int group_activity_eventdetails_title = 0x7f0f063c;
    public static final int group_activity_mindmsg = 0x7f0f063d;
    public static final int group_activity_mindname = 0x7f0f063e;
    public static final int group_activity_mindstar = 0x7f0f063f;
    public static final int group_activity_mindstar1 = 0x7f0f0640;
    public static final int group_activity_mindstar2 = 0x7f0f0641;
    public static final int group_activity_mindtime = 0x7f0f0642;
    public static final int group_activity_msg_activitycacel = 0x7f0f0643;
    public static final int group_activity_msg_cancel = 0x7f0f0644;
    /**
     * cancelregister_fai2 (0x7f0f0645) comes before cancelregister_fail (0x7f0f0646) because '2'
     * (50) is below 'l' (108). Both are separate fields.
     */
    public static final int group_activity_msg_cancelregister_fai2 = 0x7f0f0645;
    public static final int group_activity_msg_cancelregister_fail = 0x7f0f0646;
    public static final int group_activity_msg_cancelregister_success = 0x7f0f0647;
    public static final int group_activity_msg_cancelsuccess = 0x7f0f0648;
    public static final int group_activity_msg_cannotcancel = 0x7f0f0649;
    public static final int group_activity_msg_cannottempgroup = 0x7f0f064a;
    public static final int group_activity_msg_cannotview = 0x7f0f064b;
    public static final int group_activity_msg_deletetemplate_success = 0x7f0f064c;
    public static final int group_activity_msg_joinontime = 0x7f0f064d;
    public static final int group_activity_msg_register = 0x7f0f064e;
    public static final int group_activity_msg_register_success = 0x7f0f064f;
    public static final int group_activity_msg_registerfail1 = 0x7f0f0650;
    public static final int group_activity_msg_registerfail2 = 0x7f0f0651;
    public static final int group_activity_msg_registerfail3 = 0x7f0f0652;
    public static final int group_activity_msg_remindtimeerror = 0x7f0f0653;
    public static final int group_activity_msg_share = 0x7f0f0654;
    public static final int group_activity_msg_share2 = 0x7f0f0655;
    public static final int group_activity_msg_templatecontent = 0x7f0f0656;
    public static final int group_activity_msg_templateinputtitle = 0x7f0f0657;
    public static final int group_activity_msg_templatepurport = 0x7f0f0658;
    public static final int group_activity_msg_templatesave_success = 0x7f0f0659;
    public static final int group_activity_newactivityinfo = 0x7f0f065a;
    public static final int group_activity_newactivityinform = 0x7f0f065b;
    public static final int group_activity_newactivitytitle2 = 0x7f0f065c;
    public static final int group_activity_noremind = 0x7f0f065d;
    public static final int group_activity_postscontent = 0x7f0f065e;
    public static final int group_activity_register_num = 0x7f0f065f;
    /**
     * The remind_ suffixes sort by their first character, giving 24hour, 30min, 5min, 6hour. This
     * file order at 0x7f0f0660 to 0x7f0f0663 does not follow the length of the period.
     */
    public static final int group_activity_remind_24hour = 0x7f0f0660;
    public static final int group_activity_remind_30min = 0x7f0f0661;
    public static final int group_activity_remind_5min = 0x7f0f0662;
    public static final int group_activity_remind_6hour = 0x7f0f0663;
    public static final int group_activity_templatesave = 0x7f0f0664;
    public static final int group_activity_tip_onlyadmin = 0x7f0f0665;
    public static final int group_activity_tips_ifusetemplate = 0x7f0f0666;
    public static final int group_activity_tips_ranklist = 0x7f0f0667;
    public static final int group_activity_title_datasheet = 0x7f0f0668;
    public static final int group_activity_title_error = 0x7f0f0669;
    public static final int group_activity_title_quickrelease = 0x7f0f066a;
    public static final int group_activity_title_registerinfo = 0x7f0f066b;
    public static final int group_activity_title_registerinfoedit = 0x7f0f066c;
    public static final int group_activity_title_sendto = 0x7f0f066d;
    public static final int group_activity_txt_createtalktip = 0x7f0f066e;
    public static final int group_activity_txt_datasheet1 = 0x7f0f066f;
    public static final int group_activity_txt_deletealready = 0x7f0f0670;
    public static final int group_activity_txt_deletefail = 0x7f0f0671;
    public static final int group_activity_txt_editposts = 0x7f0f0672;
    public static final int group_activity_txt_gametip1 = 0x7f0f0673;
    public static final int group_activity_txt_gametip2 = 0x7f0f0674;
    public static final int group_activity_txt_gametip3 = 0x7f0f0675;
    public static final int group_activity_txt_initiator = 0x7f0f0676;
    public static final int group_activity_txt_inputinfo1 = 0x7f0f0677;
    public static final int group_activity_txt_inputinfo2 = 0x7f0f0678;
    public static final int group_activity_txt_inputinfo3 = 0x7f0f0679;
    public static final int group_activity_txt_inputinfo4 = 0x7f0f067a;
    public static final int group_activity_txt_inputregisterinfo = 0x7f0f067b;
    public static final int group_activity_txt_intro = 0x7f0f067c;
    public static final int group_activity_txt_news = 0x7f0f067d;
    public static final int group_activity_txt_noactivity1 = 0x7f0f067e;
    public static final int group_activity_txt_noactivity2 = 0x7f0f067f;
    public static final int group_activity_txt_nodata = 0x7f0f0680;
    public static final int group_activity_txt_nomyactivity1 = 0x7f0f0681;
    public static final int group_activity_txt_nomyactivity2 = 0x7f0f0682;
    public static final int group_activity_txt_noposts = 0x7f0f0683;
    public static final int group_activity_txt_nouserlimit = 0x7f0f0684;
    public static final int group_activity_txt_ranklist = 0x7f0f0685;
    public static final int group_activity_txt_register_allusercan = 0x7f0f0686;
    public static final int group_activity_txt_register_notalluser = 0x7f0f0687;
    public static final int group_activity_txt_register_num = 0x7f0f0688;
    public static final int group_activity_txt_registered = 0x7f0f0689;
    public static final int group_activity_txt_sendto = 0x7f0f068a;
    /**
     * The seven settime fields take 0x7f0f068b to 0x7f0f0691, and the suffix plus 0x68a gives each
     * value.
     */
    public static final int group_activity_txt_settime1 = 0x7f0f068b;
    public static final int group_activity_txt_settime2 = 0x7f0f068c;
    public static final int group_activity_txt_settime3 = 0x7f0f068d;
    public static final int group_activity_txt_settime4 = 0x7f0f068e;
    public static final int group_activity_txt_settime5 = 0x7f0f068f;
    public static final int group_activity_txt_settime6 = 0x7f0f0690;
    public static final int group_activity_txt_settime7 = 0x7f0f0691;
    public static final int group_activity_txt_suredelete = 0x7f0f0692;
    public static final int group_activity_txt_time = 0x7f0f0693;
    public static final int group_activity_txt_titletxt = 0x7f0f0694;
    public static final int group_activity_txt_userfull = 0x7f0f0695;
    public static final int group_activity_txt_userlimit = 0x7f0f0696;
    public static final int group_btn_cancelmute = 0x7f0f0697;
    public static final int group_btn_gift = 0x7f0f0698;
    public static final int group_btn_mute6h = 0x7f0f0699;
    public static final int group_card_title_perprofile = 0x7f0f069a;
    public static final int group_card_txt = 0x7f0f069b;
    public static final int group_chat_btn_open = 0x7f0f069c;
    public static final int group_chat_txt_autotranfail = 0x7f0f069d;
    public static final int group_chat_txt_autotransuccess = 0x7f0f069e;
    public static final int group_chat_txt_autotrantips = 0x7f0f069f;
    /**
     * group_chat_txt_ names come before group_chat_waralarm_ and group_chat_warfire_ because 't'
     * is below 'w'. Within those, "waral" sorts below "warfi".
     */
    public static final int group_chat_txt_waralarm = 0x7f0f06a0;
    public static final int group_chat_txt_waralarmlimit = 0x7f0f06a1;
    public static final int group_chat_txt_warfire = 0x7f0f06a2;
    public static final int group_chat_waralarm_btn_choosemember = 0x7f0f06a3;
    public static final int group_chat_waralarm_btn_confirm = 0x7f0f06a4;
    public static final int group_chat_waralarm_btn_entergroup = 0x7f0f06a5;
    public static final int group_chat_waralarm_btn_ignore = 0x7f0f06a6;
    public static final int group_chat_waralarm_btn_opengame = 0x7f0f06a7;
    public static final int group_chat_waralarm_btn_sethighlevel = 0x7f0f06a8;
    public static final int group_chat_waralarm_btn_setnotice = 0x7f0f06a9;
    public static final int group_chat_waralarm_txt_alarmer = 0x7f0f06aa;
    public static final int group_chat_waralarm_txt_alarmtime = 0x7f0f06ab;
    public static final int group_chat_waralarm_txt_confirmtips = 0x7f0f06ac;
    public static final int group_chat_waralarm_txt_fromgroup = 0x7f0f06ad;
    public static final int group_chat_waralarm_txt_funtips = 0x7f0f06ae;
    public static final int group_chat_waralarm_txt_funtips2 = 0x7f0f06af;
    /**
     * funtips4 (0x7f0f06b0) follows funtips2 (0x7f0f06af) directly.
     */
    public static final int group_chat_waralarm_txt_funtips4 = 0x7f0f06b0;
    public static final int group_chat_waralarm_txt_msgcontent = 0x7f0f06b1;
    public static final int group_chat_waralarm_txt_notfound = 0x7f0f06b2;
    public static final int group_chat_waralarm_txt_push = 0x7f0f06b3;
    public static final int group_chat_waralarm_txt_successtips = 0x7f0f06b4;
    public static final int group_chat_waralarm_txt_timenow = 0x7f0f06b5;
    public static final int group_chat_warfire_btn_alarmnow = 0x7f0f06b6;
    public static final int group_chat_warfire_btn_confirm = 0x7f0f06b7;
    public static final int group_chat_warfire_txt_alarmed = 0x7f0f06b8;
    public static final int group_chat_warfire_txt_confirmtips = 0x7f0f06b9;
    public static final int group_chat_warfire_txt_fireer = 0x7f0f06ba;
    public static final int group_chat_warfire_txt_firetime = 0x7f0f06bb;
    public static final int group_chat_warfire_txt_funtips = 0x7f0f06bc;
    public static final int group_chat_warfire_txt_funtips2 = 0x7f0f06bd;
    public static final int group_chat_warfire_txt_msgcontent = 0x7f0f06be;
    public static final int group_chat_warfire_txt_push = 0x7f0f06bf;
    public static final int group_chat_warfire_txt_repeattips = 0x7f0f06c0;

    /**
     * The values are decimal again here. 2131691201 is 0x7f0f06c1, one above
     * group_chat_warfire_txt_repeattips at 0x7f0f06c0 (2131691200). group_chatsetting_ follows
     * group_chat_ because '_' is below 's'.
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
    public static final int group_create_msg_progress = 2131691227;
    public static final int group_create_txt_belonggametips = 2131691228;
    public static final int group_create_txt_giveuptips = 2131691229;
    public static final int group_create_txt_member = 2131691230;
    public static final int group_create_txt_nonenametips = 2131691231;
    public static final int group_create_txt_setnametips = 2131691232;
    public static final int group_create_txt_setphototips = 2131691233;
    public static final int group_create_txt_succsharetips = 2131691234;
    /**
     * group_creategroup_ follows group_create_ because '_' is below 'g' at the thirteenth
     * character.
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
    public static final int group_dialog_txt_type_chatroom = 2131691248;
    public static final int group_dissolvepush = 2131691249;
    public static final int group_err_ingroupname_none = 2131691250;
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
     * After the bare activitymsg (2131691259) the suffixes sort as text: 10, 11, 2, 3, 5 and so on
     * up to 9. activitymsg5 (2131691264) follows activitymsg3 (2131691263) directly.
     */
    public static final int group_function_txt_activitymsg10 = 2131691260;
    public static final int group_function_txt_activitymsg11 = 2131691261;
    public static final int group_function_txt_activitymsg2 = 2131691262;
    public static final int group_function_txt_activitymsg3 = 2131691263;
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
    public static final int group_groupmember_checkall = 2131691305;
    /**
     * group_level1_warning and group_level2_warning (2131691306, 2131691307) come after
     * group_groupmember_checkall because 'l' is above 'g'.
     */
    public static final int group_level1_warning = 2131691306;
    public static final int group_level2_warning = 2131691307;
    public static final int group_manage_txt_post = 2131691308;
    public static final int group_manage_txt_post1 = 2131691309;
    public static final int group_manage_txt_post2 = 2131691310;
    public static final int group_manage_txt_post3 = 2131691311;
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
     * group_members_ follows group_member_ because '_' is below 's'. The values go on from
     * 2131691343 to 2131691344.
     */
    public static final int group_members_txt_member = 2131691344;
    public static final int group_members_txt_remove = 2131691345;
    public static final int group_message_btn_transform = 2131691346;
    public static final int group_message_join_friends_txt = 2131691347;
    public static final int group_moments_txt_momentsheet = 2131691348;
    public static final int group_moments_txt_postmoment = 2131691349;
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
     * The four group_onlinetime_ suffixes, day, hour, minute and now, are in letter order and take
     * 2131691386 to 2131691389.
     */
    public static final int group_onlinetime_day = 2131691386;
    public static final int group_onlinetime_hour = 2131691387;
    public static final int group_onlinetime_minute = 2131691388;
    public static final int group_onlinetime_now = 2131691389;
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
    public static final int group_profile_txt_sharetoemail = 2131691528;
    public static final int group_profile_txt_show = 2131691529;
    public static final int group_profile_txt_title = 2131691530;
    public static final int group_profile_txt_tranfertips = 2131691531;
    public static final int group_profile_txt_transfer_confirm = 2131691532;
    public static final int group_profile_txt_transfer_email = 2131691533;
    public static final int group_profile_txt_transfer_prompt = 2131691534;
    public static final int group_profile_txt_transfer_push = 2131691535;

  /**
   * Hex again from here. 0x7f0f0810 is 2131689472 + 2064 = 2131691536, one past
   * group_profile_txt_transfer_push (2131691535). The blank lines between the declarations below
   * are only spacing.
   */
  public static final int group_profile_txt_trconfirmtips=0x7f0f0810;

  public static final int group_profile_txt_trsuccesstips=0x7f0f0811;

  public static final int group_rankinglist_txt_title=0x7f0f0812;

  public static final int group_rankinglist_txt_titlebar=0x7f0f0813;

  public static final int group_set_btn_notic=0x7f0f0814;

  /**
   * group_setting_ follows group_set_ because '_' is below 't'. The values run from 0x7f0f0814 to
   * 0x7f0f0815.
   */
  public static final int group_setting_btn_authman=0x7f0f0815;

  public static final int group_signin_btn_description=0x7f0f0816;

  public static final int group_signin_hint_max=0x7f0f0817;

  public static final int group_signin_hint_rankinglist=0x7f0f0818;

  public static final int group_signin_hint_rankinglist1=0x7f0f0819;

  public static final int group_signin_msg_notallow=0x7f0f081a;

  public static final int group_signin_txt_accrued=0x7f0f081b;

  public static final int group_signin_txt_btn=0x7f0f081c;

  public static final int group_signin_txt_continue=0x7f0f081d;

  public static final int group_signin_txt_description=0x7f0f081e;

  public static final int group_signin_txt_description2=0x7f0f081f;

  public static final int group_signin_txt_integration=0x7f0f0820;

  public static final int group_signin_txt_mess1=0x7f0f0821;

  public static final int group_signin_txt_mess2=0x7f0f0822;

  public static final int group_signin_txt_non=0x7f0f0823;

  public static final int group_signin_txt_succ=0x7f0f0824;

  public static final int group_title_profile=0x7f0f0825;

  public static final int group_txt_clicktocopy=0x7f0f0826;

  public static final int group_txt_delete=0x7f0f0827;

  /**
   * group_txt_delete_sys (0x7f0f0828) comes before group_txt_delete_sys2 (0x7f0f0829) because it
   * is a prefix of that name.
   */
  public static final int group_txt_delete_sys=0x7f0f0828;

  public static final int group_txt_delete_sys2=0x7f0f0829;

  public static final int group_txt_deletetips=0x7f0f082a;

  public static final int group_txt_getthegift=0x7f0f082b;

  public static final int group_txt_gift_nulldata=0x7f0f082c;

  public static final int group_txt_gift_ok=0x7f0f082d;

  public static final int group_txt_gift_record=0x7f0f082e;

  public static final int group_txt_giftcantget=0x7f0f082f;

  public static final int group_txt_giftcode_example=0x7f0f0830;

  public static final int group_txt_giftedit=0x7f0f0831;

  public static final int group_txt_giftleft=0x7f0f0832;

  public static final int group_txt_giftlimit=0x7f0f0833;

  public static final int group_txt_giftlimit_checkin=0x7f0f0834;

  public static final int group_txt_giftname=0x7f0f0835;

  public static final int group_txt_giftname_default=0x7f0f0836;

  public static final int group_txt_giftnotes=0x7f0f0837;

  public static final int group_txt_giftnotes_url=0x7f0f0838;

  public static final int group_txt_giftnumber=0x7f0f0839;

  public static final int group_txt_giftnumber_2=0x7f0f083a;

  public static final int group_txt_giftqualify=0x7f0f083b;

  public static final int group_txt_giftqualify_none=0x7f0f083c;

  public static final int group_txt_giftqualify_tips=0x7f0f083d;

  public static final int group_txt_giftqualify_tipsnone=0x7f0f083e;

  public static final int group_txt_giftrecord=0x7f0f083f;

  public static final int group_txt_giftrevoke=0x7f0f0840;

  public static final int group_txt_giftrevoke_notice=0x7f0f0841;

  public static final int group_txt_giftrevoke_tips=0x7f0f0842;

  public static final int group_txt_giftrunout=0x7f0f0843;

  public static final int group_txt_giftrunout_24h=0x7f0f0844;

  public static final int group_txt_muted=0x7f0f0845;

  public static final int group_txt_mutedcancel=0x7f0f0846;

  public static final int group_txt_mutemsgbox=0x7f0f0847;

  public static final int group_txt_redeemcode=0x7f0f0848;

  public static final int group_txt_redeemcode_24h=0x7f0f0849;

  public static final int group_txt_redeemcode_tips=0x7f0f084a;

  public static final int group_txt_someoneget=0x7f0f084b;

  public static final int group_txt_timeleft=0x7f0f084c;

  /**
   * groupchat_ follows every group_ name because 'c' (99) is above '_' (95). 0x7f0f084d carries on
   * from group_txt_timeleft at 0x7f0f084c.
   */
  public static final int groupchat_add_txt_fail=0x7f0f084d;

  public static final int groupchat_add_txt_fail1=0x7f0f084e;

  public static final int groupchat_add_txt_fail2=0x7f0f084f;

  public static final int groupchat_add_txt_fail5=0x7f0f0850;

  public static final int groupchat_add_txt_sspeakers=0x7f0f0851;

  public static final int groupchat_btn_join=0x7f0f0852;

  public static final int groupchat_button_dice=0x7f0f0853;

  public static final int groupchat_chatsetting_txt_displaypacket=0x7f0f0854;

  public static final int groupchat_chatsetting_txt_packettips=0x7f0f0855;

  public static final int groupchat_confirm_txt_cancle=0x7f0f0856;

  public static final int groupchat_create_member_btn_done=0x7f0f0857;

  public static final int groupchat_create_member_title_choice=0x7f0f0858;

  public static final int groupchat_created_btn_confirm=0x7f0f0859;

  public static final int groupchat_created_chatname_txt_classmate=0x7f0f085a;

  public static final int groupchat_created_chatname_txt_colleague=0x7f0f085b;

  public static final int groupchat_created_chatname_txt_family=0x7f0f085c;

  public static final int groupchat_created_invite_txt_limit=0x7f0f085d;

  /**
   * The five created_txt_fail fields take 0x7f0f085e to 0x7f0f0862, in step with their suffixes 1
   * to 5.
   */
  public static final int groupchat_created_txt_fail1=0x7f0f085e;

  public static final int groupchat_created_txt_fail2=0x7f0f085f;

  public static final int groupchat_created_txt_fail3=0x7f0f0860;

  public static final int groupchat_created_txt_fail4=0x7f0f0861;

  public static final int groupchat_created_txt_fail5=0x7f0f0862;

  public static final int groupchat_created_txt_limit=0x7f0f0863;

  public static final int groupchat_created_txt_name=0x7f0f0864;

  public static final int groupchat_dice_button_again=0x7f0f0865;

  public static final int groupchat_dice_button_details=0x7f0f0866;

  public static final int groupchat_dice_button_ok=0x7f0f0867;

  public static final int groupchat_dice_button_play=0x7f0f0868;

  public static final int groupchat_dice_button_points=0x7f0f0869;

  /**
   * groupchat_dice_button_rule (0x7f0f086a) and groupchat_dice_button_rules (0x7f0f086b) are two
   * fields. groupchat_dice_buttontips follows them because '_' is below 't'.
   */
  public static final int groupchat_dice_button_rule=0x7f0f086a;

  public static final int groupchat_dice_button_rules=0x7f0f086b;

  public static final int groupchat_dice_buttontips=0x7f0f086c;

  public static final int groupchat_dice_countdown=0x7f0f086d;

  /**
   * failtips2 at 0x7f0f086e is the first failtips field, and failtips3 follows at 0x7f0f086f.
   */
  public static final int groupchat_dice_failtips2=0x7f0f086e;

  public static final int groupchat_dice_failtips3=0x7f0f086f;

  public static final int groupchat_dice_jackpot=0x7f0f0870;

  public static final int groupchat_dice_msg=0x7f0f0871;

  public static final int groupchat_dice_msg_win=0x7f0f0872;

  public static final int groupchat_dice_msgtype=0x7f0f0873;

  public static final int groupchat_dice_participans=0x7f0f0874;

  public static final int groupchat_dice_pointsgain=0x7f0f0875;

  public static final int groupchat_dice_pointstoken=0x7f0f0876;

  /**
   * The six dice rule fields take 0x7f0f0877 to 0x7f0f087c. The suffix plus 0x876 gives each
   * value.
   */
  public static final int groupchat_dice_rule1=0x7f0f0877;

  public static final int groupchat_dice_rule2=0x7f0f0878;

  public static final int groupchat_dice_rule3=0x7f0f0879;

  public static final int groupchat_dice_rule4=0x7f0f087a;

  public static final int groupchat_dice_rule5=0x7f0f087b;

  public static final int groupchat_dice_rule6=0x7f0f087c;

  public static final int groupchat_dice_tips_limits=0x7f0f087d;

  public static final int groupchat_dice_tips_win=0x7f0f087e;

  public static final int groupchat_dice_title_rules=0x7f0f087f;

  public static final int groupchat_dice_txt_endtips=0x7f0f0880;

  public static final int groupchat_dice_txt_errormsg=0x7f0f0881;

  public static final int groupchat_dice_txt_noparticipants=0x7f0f0882;

  public static final int groupchat_dice_txt_nopoints_tips=0x7f0f0883;

  public static final int groupchat_dice_txt_playtips=0x7f0f0884;

  public static final int groupchat_dice_txt_win=0x7f0f0885;

  public static final int groupchat_dice_txt_winner=0x7f0f0886;

  public static final int groupchat_dice_txt_winnertips=0x7f0f0887;

  public static final int groupchat_dice_txt_winnertips_other=0x7f0f0888;

  public static final int groupchat_dice_txt_wintips=0x7f0f0889;

  public static final int groupchat_dice_txt_wintips_you=0x7f0f088a;

  public static final int groupchat_interest_txt_takephoto=0x7f0f088b;

  public static final int groupchat_interest_txt_takevideo=0x7f0f088c;

  public static final int groupchat_invited_txt_method=0x7f0f088d;

  public static final int groupchat_invited_txt_wait=0x7f0f088e;

  public static final int groupchat_manager_msg_closefuntips=0x7f0f088f;

  public static final int groupchat_manager_msg_funopentips=0x7f0f0890;

  public static final int groupchat_manager_msg_oldversiontips=0x7f0f0891;

  public static final int groupchat_manager_msg_welcomejoin=0x7f0f0892;

  public static final int groupchat_manager_title_mgroup=0x7f0f0893;

  public static final int groupchat_manager_txt_datafuntips=0x7f0f0894;

  public static final int groupchat_manager_txt_funtips=0x7f0f0895;

  public static final int groupchat_manager_txt_welcomepartjoin=0x7f0f0896;

  public static final int groupchat_meeting_txt_manchanneltips=0x7f0f0897;

  public static final int groupchat_more_btn_warchannel=0x7f0f0898;

  public static final int groupchat_more_txt_warching=0x7f0f0899;

  public static final int groupchat_setting_btn_save=0x7f0f089a;

  public static final int groupchat_setting_txt_qrcode=0x7f0f089b;

  public static final int groupchat_setting_txt_qrcode2=0x7f0f089c;

  public static final int groupchat_siren_btn_try=0x7f0f089d;

  public static final int groupchat_siren_txt_tryeffect=0x7f0f089e;

  public static final int groupchat_sspeakers_btn_voice=0x7f0f089f;

  public static final int groupchat_sspeakers_btn_word=0x7f0f08a0;

  public static final int groupchat_sspeakers_txt_canceltips=0x7f0f08a1;

  public static final int groupchat_sspeakers_txt_content=0x7f0f08a2;

  public static final int groupchat_sspeakers_txt_finishtips=0x7f0f08a3;

  public static final int groupchat_sspeakers_txt_lowtips=0x7f0f08a4;

  public static final int groupchat_sspeakers_txt_norighttips=0x7f0f08a5;

  public static final int groupchat_sspeakers_txt_push=0x7f0f08a6;

  public static final int groupchat_sspeakers_txt_sendconfirm=0x7f0f08a7;

  public static final int groupchat_sspeakers_txt_soundtips=0x7f0f08a8;

  public static final int groupchat_sspeakers_txt_untips=0x7f0f08a9;

  public static final int groupchat_sspeakers_txt_voicetips=0x7f0f08aa;

  public static final int groupchat_sspeakers_txt_wordtips=0x7f0f08ab;

  public static final int groupchat_txt_creating=0x7f0f08ac;

  public static final int groupchat_txt_gcfuntips=0x7f0f08ad;

  public static final int groupchat_txt_gcinputtips=0x7f0f08ae;

  public static final int groupchat_txt_herocard=0x7f0f08af;

  public static final int groupchat_txt_interestphoto=0x7f0f08b0;

  public static final int groupchat_txt_interestvideo=0x7f0f08b1;

  public static final int groupchat_txt_joinfromqrcode=0x7f0f08b2;

  public static final int groupchat_txt_joinfromqrcode2=0x7f0f08b3;

  public static final int groupchat_txt_joinwelcome=0x7f0f08b4;

  public static final int groupchat_txt_mcinputtips=0x7f0f08b5;

  public static final int groupchat_txt_member=0x7f0f08b6;

  public static final int groupchat_txt_name=0x7f0f08b7;

  public static final int groupchat_txt_nonename=0x7f0f08b8;

  public static final int groupchat_txt_qrcode_outdate=0x7f0f08b9;

  public static final int groupchat_txt_shareto_verify=0x7f0f08ba;

  public static final int groupchat_txt_title_single=0x7f0f08bb;

  /**
   * The groupchat_warchannel_ group runs from 0x7f0f08bc to 0x7f0f0906, with btn_, msg_, title_
   * and txt_ names in letter order.
   */
  public static final int groupchat_warchannel_btn_addmic=0x7f0f08bc;

  public static final int groupchat_warchannel_btn_close=0x7f0f08bd;

  public static final int groupchat_warchannel_btn_connect=0x7f0f08be;

  public static final int groupchat_warchannel_btn_disconline=0x7f0f08bf;

  public static final int groupchat_warchannel_btn_habmicro=0x7f0f08c0;

  public static final int groupchat_warchannel_btn_micron=0x7f0f08c1;

  public static final int groupchat_warchannel_btn_noticeob=0x7f0f08c2;

  public static final int groupchat_warchannel_btn_overit=0x7f0f08c3;

  public static final int groupchat_warchannel_btn_speaking=0x7f0f08c4;

  public static final int groupchat_warchannel_btn_turnbackchat=0x7f0f08c5;

  public static final int groupchat_warchannel_btn_turnoffch=0x7f0f08c6;

  public static final int groupchat_warchannel_msg_createnotice=0x7f0f08c7;

  public static final int groupchat_warchannel_msg_createnoticeoff=0x7f0f08c8;

  public static final int groupchat_warchannel_msg_noticemsg=0x7f0f08c9;

  public static final int groupchat_warchannel_title_setofficer=0x7f0f08ca;

  public static final int groupchat_warchannel_txt_addofficer=0x7f0f08cb;

  public static final int groupchat_warchannel_txt_addofficertips=0x7f0f08cc;

  public static final int groupchat_warchannel_txt_bannedsbtips=0x7f0f08cd;

  public static final int groupchat_warchannel_txt_bebannedtips=0x7f0f08ce;

  public static final int groupchat_warchannel_txt_beovertips=0x7f0f08cf;

  public static final int groupchat_warchannel_txt_beusedtips=0x7f0f08d0;

  public static final int groupchat_warchannel_txt_cancelofficer=0x7f0f08d1;

  public static final int groupchat_warchannel_txt_ccedsys=0x7f0f08d2;

  public static final int groupchat_warchannel_txt_ccedtips=0x7f0f08d3;

  public static final int groupchat_warchannel_txt_ccmintips=0x7f0f08d4;

  public static final int groupchat_warchannel_txt_closenotice=0x7f0f08d5;

  public static final int groupchat_warchannel_txt_closetips=0x7f0f08d6;

  public static final int groupchat_warchannel_txt_cncfailsign=0x7f0f08d7;

  public static final int groupchat_warchannel_txt_cncmic=0x7f0f08d8;

  public static final int groupchat_warchannel_txt_cncmicsuc=0x7f0f08d9;

  public static final int groupchat_warchannel_txt_cncsign=0x7f0f08da;

  public static final int groupchat_warchannel_txt_connected=0x7f0f08db;

  public static final int groupchat_warchannel_txt_connectedofficer=0x7f0f08dc;

  public static final int groupchat_warchannel_txt_connecter=0x7f0f08dd;

  public static final int groupchat_warchannel_txt_connecttips=0x7f0f08de;

  public static final int groupchat_warchannel_txt_createdinfo=0x7f0f08df;

  public static final int groupchat_warchannel_txt_creatwait=0x7f0f08e0;

  public static final int groupchat_warchannel_txt_existtips=0x7f0f08e1;

  public static final int groupchat_warchannel_txt_exittips=0x7f0f08e2;

  public static final int groupchat_warchannel_txt_funtips1=0x7f0f08e3;

  public static final int groupchat_warchannel_txt_funtips2=0x7f0f08e4;

  public static final int groupchat_warchannel_txt_funtips3=0x7f0f08e5;

  public static final int groupchat_warchannel_txt_gametips=0x7f0f08e6;

  public static final int groupchat_warchannel_txt_gbeovertips=0x7f0f08e7;

  public static final int groupchat_warchannel_txt_habmicrotips=0x7f0f08e8;

  public static final int groupchat_warchannel_txt_haveninfo=0x7f0f08e9;

  public static final int groupchat_warchannel_txt_isspeaking=0x7f0f08ea;

  public static final int groupchat_warchannel_txt_listeners=0x7f0f08eb;

  public static final int groupchat_warchannel_txt_manconnecttips=0x7f0f08ec;

  public static final int groupchat_warchannel_txt_manmeettips=0x7f0f08ed;

  public static final int groupchat_warchannel_txt_manusedtips=0x7f0f08ee;

  public static final int groupchat_warchannel_txt_me=0x7f0f08ef;

  public static final int groupchat_warchannel_txt_meettips=0x7f0f08f0;

  public static final int groupchat_warchannel_txt_microontips=0x7f0f08f1;

  public static final int groupchat_warchannel_txt_mintips=0x7f0f08f2;

  public static final int groupchat_warchannel_txt_ninetips=0x7f0f08f3;

  public static final int groupchat_warchannel_txt_noticesendtips=0x7f0f08f4;

  public static final int groupchat_warchannel_txt_numfull=0x7f0f08f5;

  public static final int groupchat_warchannel_txt_offexittips=0x7f0f08f6;

  public static final int groupchat_warchannel_txt_officertips=0x7f0f08f7;

  public static final int groupchat_warchannel_txt_officertitle=0x7f0f08f8;

  public static final int groupchat_warchannel_txt_overmyspeaktips=0x7f0f08f9;

  public static final int groupchat_warchannel_txt_oversuccess=0x7f0f08fa;

  public static final int groupchat_warchannel_txt_quittips=0x7f0f08fb;

  public static final int groupchat_warchannel_txt_recncsign=0x7f0f08fc;

  public static final int groupchat_warchannel_txt_repeattips=0x7f0f08fd;

  public static final int groupchat_warchannel_txt_sbclosenotice=0x7f0f08fe;

  public static final int groupchat_warchannel_txt_sbconnected=0x7f0f08ff;

  public static final int groupchat_warchannel_txt_sbexittips=0x7f0f0900;

  public static final int groupchat_warchannel_txt_unccsys=0x7f0f0901;

  public static final int groupchat_warchannel_txt_uncctips=0x7f0f0902;

  public static final int groupchat_warchannel_txt_updatetips=0x7f0f0903;

  public static final int groupchat_warchannel_txt_usvoicetips=0x7f0f0904;

  public static final int groupchat_warchannel_txt_waitconnect=0x7f0f0905;

  public static final int groupchat_warchannel_txt_waitsbconnect=0x7f0f0906;

  public static final int groupname_edit_txt_limit1=0x7f0f0907;

  public static final int groupname_edit_txt_limit2=0x7f0f0908;

  public static final int groupprofile_btn_createsubg=0x7f0f0909;

  public static final int groupprofile_medal_txt_effectivetime=0x7f0f090a;

  public static final int groupprofile_medal_txt_integraldetails=0x7f0f090b;

  public static final int groupprofile_medal_txt_obtainway=0x7f0f090c;

  public static final int groupprofile_medal_txt_skills=0x7f0f090d;

  public static final int groupprofile_member_txt_editpacketname=0x7f0f090e;

  public static final int groupprofile_member_txt_edittips=0x7f0f090f;

  public static final int groupprofile_member_txt_modtips=0x7f0f0910;

  public static final int groupprofile_member_txt_nulltips=0x7f0f0911;

  public static final int groupprofile_member_txt_ownertips=0x7f0f0912;

  public static final int groupprofile_share_txt_codetips=0x7f0f0913;

  public static final int groupprofile_share_txt_copysuccess=0x7f0f0914;

  public static final int groupprofile_share_txt_facescan=0x7f0f0915;

  public static final int groupprofile_share_txt_wgcontact=0x7f0f0916;

  public static final int groupprofile_txt_createsubgtips=0x7f0f0917;

  public static final int groupprofile_txt_groupmedal=0x7f0f0918;

  /**
   * groupprofle_ sorts after groupprofile_ because 'i' (105) is below 'l' (108) at the tenth
   * character. It is a separate prefix with the values 0x7f0f0919 and 0x7f0f091a.
   */
  public static final int groupprofle_belonggame_btn_changegame=0x7f0f0919;

  public static final int groupprofle_belonggame_txt_changeconfirm=0x7f0f091a;

  public static final int groups_toastrepeat=0x7f0f091b;

  public static final int groups_toasttoofast=0x7f0f091c;

  /**
   * groupshare_ follows groups_ because '_' is below 'h'. 0x7f0f091d follows groups_toasttoofast
   * at 0x7f0f091c.
   */
  public static final int groupshare_btn_continue=0x7f0f091d;

  public static final int groupshare_btn_open=0x7f0f091e;

  public static final int groupshare_txt_nodate=0x7f0f091f;

  public static final int groupshare_txt_open_error=0x7f0f0920;

  public static final int groupshare_txt_open_none=0x7f0f0921;

  public static final int groupshare_txt_pop_introduce=0x7f0f0922;

  public static final int groupshare_txt_pop_stop=0x7f0f0923;

  public static final int groupshare_txt_title=0x7f0f0924;

  public static final int guildcheck_btn_reviewtogether=0x7f0f0925;

  public static final int guildcheck_msg_official=0x7f0f0926;

  public static final int guildcheck_txt_chaguild=0x7f0f0927;

  public static final int guildcheck_txt_conccder=0x7f0f0928;

  public static final int guildcheck_txt_concnum=0x7f0f0929;

  public static final int guildcheck_txt_concptdis=0x7f0f092a;

  public static final int guildcheck_txt_concptnum=0x7f0f092b;

  public static final int guildcheck_txt_concrank=0x7f0f092c;

  public static final int guildcheck_txt_conctimedis=0x7f0f092d;

  public static final int guildcheck_txt_conctimenum=0x7f0f092e;

  public static final int guildcheck_txt_createinfo=0x7f0f092f;

  public static final int guildcheck_txt_culturerank=0x7f0f0930;

  public static final int guildcheck_txt_dayavemsg=0x7f0f0931;

  public static final int guildcheck_txt_dayavesiren=0x7f0f0932;

  public static final int guildcheck_txt_daymsgmost=0x7f0f0933;

  public static final int guildcheck_txt_daymsgnum=0x7f0f0934;

  public static final int guildcheck_txt_eventave=0x7f0f0935;

  public static final int guildcheck_txt_eventnum=0x7f0f0936;

  public static final int guildcheck_txt_firstmb=0x7f0f0937;

  public static final int guildcheck_txt_gnum=0x7f0f0938;

  public static final int guildcheck_txt_halloffame=0x7f0f0939;

  public static final int guildcheck_txt_hofblank=0x7f0f093a;

  public static final int guildcheck_txt_hofcmder=0x7f0f093b;

  public static final int guildcheck_txt_hofjoinfirst=0x7f0f093c;

  public static final int guildcheck_txt_hoflucky=0x7f0f093d;

  public static final int guildcheck_txt_hofmsgmost=0x7f0f093e;

  public static final int guildcheck_txt_hofpostmost=0x7f0f093f;

  public static final int guildcheck_txt_hofsirenmost=0x7f0f0940;

  public static final int guildcheck_txt_msgimone=0x7f0f0941;

  public static final int guildcheck_txt_msgnum=0x7f0f0942;

  public static final int guildcheck_txt_msgrank=0x7f0f0943;

  public static final int guildcheck_txt_muguild=0x7f0f0944;

  public static final int guildcheck_txt_muguild2017=0x7f0f0945;

  public static final int guildcheck_txt_mydayave=0x7f0f0946;

  public static final int guildcheck_txt_myjoinday=0x7f0f0947;

  public static final int guildcheck_txt_myjoininfo=0x7f0f0948;

  public static final int guildcheck_txt_myjoinme=0x7f0f0949;

  public static final int guildcheck_txt_mymsg=0x7f0f094a;

  public static final int guildcheck_txt_myname=0x7f0f094b;

  public static final int guildcheck_txt_mypande=0x7f0f094c;

  public static final int guildcheck_txt_mysirennum=0x7f0f094d;

  public static final int guildcheck_txt_mysirenrank=0x7f0f094e;

  public static final int guildcheck_txt_postmost=0x7f0f094f;

  public static final int guildcheck_txt_postnum=0x7f0f0950;

  public static final int guildcheck_txt_reviewtime=0x7f0f0951;

  public static final int guildcheck_txt_sirendaytime=0x7f0f0952;

  public static final int guildcheck_txt_sireneventime=0x7f0f0953;

  public static final int guildcheck_txt_sirenimone=0x7f0f0954;

  public static final int guildcheck_txt_sirenmost=0x7f0f0955;

  public static final int guildcheck_txt_sirennum=0x7f0f0956;

  public static final int guildcheck_txt_sirenpeak=0x7f0f0957;

  public static final int guildcheck_txt_sirenrank=0x7f0f0958;

  /**
   * hatroom_button_open (0x7f0f0959) sorts under 'h', between the guildcheck_ and historymessage_
   * names.
   */
  public static final int hatroom_button_open=0x7f0f0959;

  public static final int historymessage_follow_txt_nothing=0x7f0f095a;

  public static final int historymessage_txt_nomessage=0x7f0f095b;

  public static final int historymessage_unfollow_txt_nothing=0x7f0f095c;

  public static final int homepage_txt_moments=0x7f0f095d;

  public static final int homepage_txt_recommended=0x7f0f095e;

    /**
     * The values are decimal again. 2131691871 is 0x7f0f095f, one past homepage_txt_recommended at
     * 0x7f0f095e (2131691870).
     */
    public static final int homepage_txt_searchdiscuss = 2131691871;
    public static final int igg_app_name_link = 2131691872;
    /**
     * img_content_description is 2131691876, so the sequence skips 2131691873 to 2131691875 after
     * the field above.
     */
    public static final int img_content_description = 2131691876;
    public static final int invite_txt_intro = 2131691877;
    public static final int invite_txt_title = 2131691878;
    /**
     * kol_af_txt_maybeknow is 2131691882, so the sequence skips three numbers, 2131691879 to
     * 2131691881, after invite_txt_title.
     */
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
     * The number in each live_errorcode_ name is only part of the name. live_errorcode_404 holds
     * 2131691942. The suffixes sort as text, so 60029 follows 509 and 80003 follows 60034.
     */
    public static final int live_errorcode_404 = 2131691942;
    public static final int live_errorcode_500 = 2131691943;
    public static final int live_errorcode_505 = 2131691944;
    public static final int live_errorcode_506 = 2131691945;
    public static final int live_errorcode_507 = 2131691946;
    public static final int live_errorcode_508 = 2131691947;
    public static final int live_errorcode_509 = 2131691948;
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
     * The live_scene_toast_errorcode suffixes sort as text: 1, 10 to 13, then 2 to 9. So
     * errorcode2 (2131692080) is above errorcode13 (2131692079).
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
    public static final int live_scene_txt_livevideo = 2131692120;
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
     * live_sence_ sorts after live_search_ ("sea" is below "sen") and before live_share_ ("se" is
     * below "sh"). It takes 2131692172 to 2131692183.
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

   /**
    * The blank line above is only spacing. 2131692235 follows 2131692234 directly.
    */
   public static final int login_txt_apple_fail2 = 2131692235;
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
   /**
    * logout (2131692251) comes before logout_network_error because it is a prefix of that name.
    */
   public static final int logout = 2131692251;
   public static final int logout_network_error = 2131692252;
   /**
    * longpost_ comes before lpost_ because 'o' is below 'p'.
    */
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
    * mberr_too_many_rcpts is 2131692283, so the sequence skips 2131692282 after
    * manageweb_tab_member_2.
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
   /**
    * me_tutorial_txt_menu1 to menu7 take 2131692509 to 2131692515, and the title fields that
    * follow begin at title2 with 2131692516.
    */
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
    * message_add_btn_addcontacts is 2131692585, so the sequence skips 2131692584 after
    * me_txt_verifyemailtips2.
    */
   public static final int message_add_btn_addcontacts = 2131692585;
   public static final int message_birthday_txt_null = 2131692586;
   public static final int message_btn_findfriend = 2131692587;
   public static final int message_btn_findgrp = 2131692588;
   public static final int message_button_dice = 2131692589;
   public static final int message_chat_btn_addcontact = 2131692590;
   public static final int message_chat_btn_addcontactfail = 2131692591;
   public static final int message_chat_btn_addcontactnew = 2131692592;
   public static final int message_chat_btn_addcontactold = 2131692593;

    /**
     * The blank line above is only spacing. 2131692594 follows message_chat_btn_addcontactold at
     * 2131692593.
     */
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
    public static final int message_collection_msg_fail1 = 2131692623;
    public static final int message_collection_msg_fail2 = 2131692624;
    public static final int message_collection_msg_success = 2131692625;
    public static final int message_collection_msg_success2 = 2131692626;
    public static final int message_collection_txt_addlabeltip1 = 2131692627;
    public static final int message_group_msg_dissolve = 2131692628;
    public static final int message_group_msg_non = 2131692629;
    public static final int message_msg_networkerror = 2131692630;
    public static final int message_request_tobe_friend = 2131692631;
    public static final int message_team_msg_non = 2131692632;
    /**
     * message_txt_NewContactsFriend comes before message_txt_applyfriends because 'N' (78) is
     * below 'a' (97).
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
     * messagedetails_ follows message_ because 'd' is above '_'. messages_ follows messagedetails_
     * because 'd' is below 's'.
     */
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
     * mm_err_chatroom_forbid_pupil is 2131692699, so the sequence skips 2131692698 after
     * messages_txt_groupchat_voicecall.
     */
    public static final int mm_err_chatroom_forbid_pupil = 2131692699;
    public static final int mm_err_forbid_chatuser = 2131692700;
    public static final int mm_err_forbid_create_chatroom = 2131692701;
    public static final int mm_err_forbid_join_chatroom = 2131692702;
    public static final int mm_err_nouser = 2131692703;
    public static final int mm_err_p2p_blacklist = 2131692704;
    public static final int mm_err_p2p_need_verify_user = 2131692705;
    /**
     * moment_ names at 2131692706 to 2131692725 come before moments_ names because '_' is below
     * 's'.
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
    public static final int more_btn_myQRcode = 2131692799;
    public static final int more_btn_scanQRcode = 2131692800;
    public static final int more_btn_setting = 2131692801;
    /**
     * more_btn_mivarex takes 2131692802 after more_btn_setting (2131692801), so its value follows
     * its place in the file, not the name order of the more_btn_ group.
     */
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
     * 'C' (67) is below '_' (95), so the msgCenter_ names come before the msg_ names. Their values
     * 2131692834 and 2131692835 lead into msg_account_forbidden_no_name at 2131692836.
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
    /**
     * Like common_txt_neterror, this field has no initializer and gets its value from the static
     * block at the end. That value is 2131692844, which fills the slot between
     * msg_notice_txt_turnontips (2131692843) and msg_operating (2131692845). Without a constant
     * initializer it cannot serve as a case label, and callers read it from this class at run
     * time.
     */
    public static final int msg_operated_succ;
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
    public static final int msg_waiting = 2131692866;
    /**
     * msgcenter_ differs from msgCenter_ only in the case of one letter, and Java names are
     * case-sensitive, so these are different prefixes. Lowercase 'c' (99) is above '_' (95), which
     * puts this field (2131692867) after every msg_ name.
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
     * mycard_ follows my_ because 'c' is above '_'. The values carry on from
     * my_video_txt_suredelete at 2131692925 to 2131692926.
     */
    public static final int mycard_btn_betterluck = 2131692926;
    public static final int mycard_btn_changeframe = 2131692927;
    public static final int mycard_btn_collect = 2131692928;
    public static final int mycard_btn_collectall = 2131692929;
    public static final int mycard_btn_collected = 2131692930;
    public static final int mycard_btn_combine = 2131692931;
    /**
     * mycard_btn_draw comes before draw_free and draw_point as their prefix. drawcard comes last
     * because '_' is below 'c'. They take 2131692932 to 2131692935.
     */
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
    public static final int mycard_txt_award_num = 2131692960;
    public static final int mycard_txt_awardinfo = 2131692961;
    public static final int mycard_txt_awardtitle = 2131692962;
    public static final int mycard_txt_awardwait = 2131692963;

	/**
	 * Hex again, now with tab indents. 0x7f0f0da4 is 2131689472 + 3492 = 2131692964, one past
	 * mycard_txt_awardwait at 2131692963.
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
	/**
	 * The four rarity fields take 0x7f0f0dc7 to 0x7f0f0dca, in step with their suffixes 1 to 4.
	 */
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

	/**
	 * net_net_ sorts before net_work_ because 'n' is below 'w'. The values run on from 0x7f0f0dfd.
	 */
	public static final int net_net_work_not_available = 0x7f0f0dfd;
	public static final int net_work_msg_service_connect_break = 0x7f0f0dfe;
	public static final int net_work_msg_service_connecting = 0x7f0f0dff;
	public static final int net_work_msg_to_online_service = 0x7f0f0e00;
	/**
	 * network_low_close_tip is 0x7f0f0e02, so the sequence skips 0x7f0f0e01 after
	 * net_work_msg_to_online_service.
	 */
	public static final int network_low_close_tip = 0x7f0f0e02;
	public static final int network_low_tip = 0x7f0f0e03;
	public static final int network_tips_error = 0x7f0f0e04;
	public static final int new_friend_msg_add_friend_request = 0x7f0f0e05;
	public static final int new_friend_msg_add_ok = 0x7f0f0e06;

	/**
	 * news_btn_topic is 0x7f0f0e09, so the sequence skips 0x7f0f0e07 and 0x7f0f0e08 after
	 * new_friend_msg_add_ok (0x7f0f0e06).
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
	 * notice_msg_delpost is 0x7f0f0e30, so the sequence skips 0x7f0f0e2e and 0x7f0f0e2f after
	 * nickname_edit_txt_limit3.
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
	 * peeling_joingroupsuccess_txt_msg is 0x7f0f0e44, so the sequence skips five numbers,
	 * 0x7f0f0e3f to 0x7f0f0e43, after password (0x7f0f0e3e).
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
	/**
	 * The details suffixes sort as text: 1, then 10 to 18, then 2 to 9. So details2 (0x7f0f0e6d)
	 * is above details18 (0x7f0f0e6c).
	 */
	public static final int picture_christmas_txt_details1 = 0x7f0f0e63;
	public static final int picture_christmas_txt_details10 = 0x7f0f0e64;
	public static final int picture_christmas_txt_details11 = 0x7f0f0e65;
	public static final int picture_christmas_txt_details12 = 0x7f0f0e66;
	public static final int picture_christmas_txt_details13 = 0x7f0f0e67;
	public static final int picture_christmas_txt_details14 = 0x7f0f0e68;
	public static final int picture_christmas_txt_details15 = 0x7f0f0e69;
	public static final int picture_christmas_txt_details16 = 0x7f0f0e6a;
	public static final int picture_christmas_txt_details17 = 0x7f0f0e6b;
	public static final int picture_christmas_txt_details18 = 0x7f0f0e6c;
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
	 * points_txt_accmission is 0x7f0f0e80, so the sequence skips 0x7f0f0e7f after
	 * picture_christmas_txt_wg2 (0x7f0f0e7e).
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
	 * publichomepage_follow_txt_btn is 0x7f0f0ef8, so the sequence skips 0x7f0f0ef6 and 0x7f0f0ef7
	 * after profile_welive_txt_non1.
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
	 * push_setting_push is 0x7f0f0f0d, so the sequence skips three numbers, 0x7f0f0f0a to
	 * 0x7f0f0f0c, after push_notice_rewardposttxt (0x7f0f0f09).
	 */
	public static final int push_setting_push = 0x7f0f0f0d;
	/**
	 * The sequence skips 0x7f0f0f0e between push_setting_push and this field.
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
	 * qrcode_txt_email is 0x7f0f0f1d, so the sequence skips 0x7f0f0f1c after
	 * qrcode_btn_verifyemail.
	 */
	public static final int qrcode_txt_email = 0x7f0f0f1d;
	public static final int qrcode_txt_makesure = 0x7f0f0f1e;
	public static final int qrcode_txt_outdate = 0x7f0f0f1f;
	public static final int qrcode_txt_upgrade = 0x7f0f0f20;

	/**
	 * rateapp_btn_later is 0x7f0f0f23, so the sequence skips 0x7f0f0f21 and 0x7f0f0f22 after
	 * qrcode_txt_upgrade (0x7f0f0f20).
	 */
	public static final int rateapp_btn_later = 0x7f0f0f23;
	public static final int rateapp_btn_no = 0x7f0f0f24;
	public static final int rateapp_btn_suggestion = 0x7f0f0f25;
	public static final int rateapp_btn_yes = 0x7f0f0f26;
	public static final int rateapp_text = 0x7f0f0f27;
	public static final int rateapp_title = 0x7f0f0f28;

	public static final int recent_chat_msg_emoji = 0x7f0f0f29;
	public static final int recent_chat_msg_image = 0x7f0f0f2a;
	public static final int recent_chat_msg_loading = 0x7f0f0f2b;
	public static final int recent_chat_msg_location = 0x7f0f0f2c;
	public static final int recent_chat_msg_showmore = 0x7f0f0f2d;
	public static final int recent_chat_msg_video = 0x7f0f0f2e;

    /**
     * The values are decimal again for the rest of the class. 2131693359 is 0x7f0f0f2f, one past
     * recent_chat_msg_video at 0x7f0f0f2e (2131693358).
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
    public static final int recruitement_question_1 = 2131693373;
    public static final int recruitement_question_2 = 2131693374;
    public static final int recruitement_question_3 = 2131693375;
    public static final int recruitement_question_4 = 2131693376;
    public static final int recruitement_question_5 = 2131693377;
    public static final int refresh_complete = 2131693378;
    public static final int refresh_error_retry = 2131693379;
    public static final int refresh_lastesttime = 2131693380;
    public static final int refresh_loaderror_retry = 2131693381;
    /**
     * regist_ names come first, then register_, then registsetpass_. This is because '_' is below
     * 'e', and "registe" is below "registse".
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
     * screenrec_btn_playgames is 2131693436, so the sequence skips eight numbers, 2131693428 to
     * 2131693435, after request_txt_null (2131693427).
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
    /**
     * sdcard (2131693500) and SDcard_disable (2131689660) near the top differ in case and length,
     * so they are separate fields far apart in value.
     */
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
     * send_voice_sdcard_error is 2131693550, so the sequence skips 2131693549 after
     * seetings_txt_notdisturbgame2.
     */
    public static final int send_voice_sdcard_error = 2131693550;
    public static final int servers_bundlesnotice1 = 2131693551;
    public static final int service_mail_address = 2131693552;
    /**
     * setting_about_txt_update is 2131693555, so the sequence skips 2131693553 and 2131693554
     * after service_mail_address.
     */
    public static final int setting_about_txt_update = 2131693555;
    public static final int setting_btn_remove = 2131693556;
    public static final int setting_dnd_title = 2131693557;
    public static final int setting_edt_midify_pwd_new = 2131693558;
    public static final int setting_edt_midify_pwd_old = 2131693559;
    public static final int setting_linkid_txt_null = 2131693560;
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
    /**
     * The bare setting_txt_language (2131693597) comes before its extensions. The 29 language-code
     * fields from arb to zh_tw then take 2131693598 to 2131693626 in letter order.
     */
    public static final int setting_txt_language = 2131693597;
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
    public static final int settings_txt_feedback_scene1 = 2131693680;
    /**
     * The feedback scene suffixes sort as text: 1, 10, 11, 12, then 2 to 9, then 99. So scene99
     * (2131693692) comes last and scene2 (2131693684) sits above scene12 (2131693683).
     */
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
     * signin_hint_txt_max is 2131693718, so the sequence skips 2131693715 to 2131693717 after
     * shareinapp_txt_senttoposts (2131693714).
     */
    public static final int signin_hint_txt_max = 2131693718;
    /**
     * The sequence skips 2131693719 between signin_hint_txt_max and this field.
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
     * status_bar_notification_info_overflow is 2131693738, so the sequence skips 2131693737 after
     * source_txt_searchgroup.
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



    /**
     * The blank lines above are only spacing. 2131693749 follows sticker_txt_acquire_inventfriend
     * at 2131693748.
     */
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
     * store_btn_buynow is 2131693759, so the sequence skips 2131693758 after
     * stickshop_delete_confirm.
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

    public static final int store_txt_coming = 2131693774;

    public static final int store_txt_confirm = 2131693775;

    public static final int store_txt_confirm_2 = 2131693776;

    public static final int store_txt_confirm_tips = 2131693777;

    public static final int store_txt_countdown = 2131693778;

    public static final int store_txt_coupons_more = 2131693779;

    public static final int store_txt_coupons_range = 2131693780;

    public static final int store_txt_dayleft = 2131693781;

    /**
     * The six store_txt_express fields take 2131693782 to 2131693787, and the suffix plus
     * 2131693781 gives each value.
     */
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

    /**
     * The 42 tagname_txt_ fields take 2131693860 to 2131693901 without a gap, in letter order of
     * their suffixes.
     */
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

    /**
     * tiedgame_txt_autocheck is 2131693903, so the sequence skips 2131693902 after tagname_txt_zq.
     */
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
     * toursit_ sorts after tourist_ because 'i' (105) is below 's' (115) at the fifth character.
     * It is a separate prefix with its own value.
     */
    public static final int toursit_live_visitertxt = 2131693927;

    public static final int transfer_chatroom = 2131693928;

    public static final int translate_featuretips_txt = 2131693929;

    public static final int translate_try_btn = 2131693930;

    /**
     * txt_female is 2131693932, so the sequence skips 2131693931 after translate_try_btn.
     */
    public static final int txt_female = 2131693932;

    public static final int txt_male = 2131693933;

    public static final int txt_name = 2131693934;

    public static final int txt_no = 2131693935;

    public static final int txt_yes = 2131693936;

    /**
     * userlevel_btn_levelup is 2131693938, so the sequence skips 2131693937 after txt_yes.
     */
    public static final int userlevel_btn_levelup = 2131693938;

    public static final int userlevel_task_first = 2131693939;

    public static final int userlevel_task_moretimes = 2131693940;

    /**
     * The seven userlevel_taskdaily_ fields take 2131693941 to 2131693947 in letter order of their
     * suffixes.
     */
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
     * version_forceupdate_update is 2131693978, so the sequence skips 2131693977 after
     * verification_btn_resend.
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

    /**
     * vip_profile_eit_ follows vip_profile_edit_ because 'd' is below 'i'. The three eit fields
     * take 2131693993 to 2131693995.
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

    /**
     * login4_intro (2131694047) follows login4 as its extension. login7_intro (2131694049) follows
     * login5 (2131694048) directly.
     */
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

    /**
     * pelvobex_guide1 takes 2131694061 after weg_receive_txt_succ (2131694060). Its value follows
     * its place in the file, not its name.
     */
    public static final int pelvobex_guide1 = 2131694061;

    public static final int pelvobex_guide1_content = 2131694062;

    public static final int pelvobex_guide2 = 2131694063;

    public static final int pelvobex_guide2_content = 2131694064;

    public static final int pelvobex_guide3 = 2131694065;

    public static final int pelvobex_guide3_content = 2131694066;

    /**
     * welive_setting_txt_editlivenotice carries the sequence on at 2131694067, one past
     * pelvobex_guide3_content.
     */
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

    /**
     * wg_ names follow wenet_ names because 'e' is below 'g'. They come before wgnotice_ because
     * '_' is below 'n'.
     */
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
        // These assignments run once, when the class is first initialized. Java requires each
        // blank static final to be assigned exactly once by the end of static initialization, so
        // deleting either line here is a compile error.
        common_txt_neterror = 2131690323;
        // 2131692844 fills the slot between msg_notice_txt_turnontips (2131692843) and
        // msg_operating (2131692845). The values keep their order even though the field is
        // declared far above this block.
        msg_operated_succ = 2131692844;
    }
}
