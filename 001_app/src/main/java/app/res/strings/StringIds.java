package app.res.strings;

// Holds string resource ids as public constants.
public final class StringIds {
    /**
     * Every initialized field here is a compile-time constant, so the compiler copies the number
     * into each class that reads it. After changing a value, every class that uses it must be
     * rebuilt too, or it will keep using the old number. Because these are constants, they can
     * also serve as switch case labels.
     */
    public static final int NSCameraUsageDescription = 2131689598;
    public static final int NSContactsUsageDescription = 2131689599;
    public static final int NSLocationWhenInUseUsageDescription = 2131689600;
    public static final int NSMicrophoneUsageDescription = 2131689601;
    public static final int NSPhotoLibraryUsageDescription = 2131689602;
    /**
     * The ids are not contiguous: 2131689660 - 2131689602 = 58. Code must not reach a neighbouring
     * string by adding 1 to an id. It also must not size or index an array as id minus the first
     * id here.
     */
    public static final int SDcard_disable = 2131689660;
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
    /**
     * Callers refer to each constant by its exact spelling, including f2fgorup here. Renaming a
     * field means changing every reference in the same step, while its number stays the same.
     */
    public static final int add_msg_f2fgorup_first = 2131689752;
    public static final int add_msg_f2fgorup_join = 2131689753;
    /**
     * This is another break in the sequence: add_msg_f2fgorup_join is 2131689753 and
     * add_txt_AutoAdd is 2131689765, which are 12 apart. Counting entries between two names does
     * not give the difference between their ids.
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
    /**
     * Name order is case-sensitive, yet addfriend_btn_QRcode_photo still sorts before
     * addfriend_btn_scanqrcode, because 'Q' comes before 's' in character-code order. When placing
     * new names beside mixed-case ones, compare by character code rather than by ignoring case.
     */
    public static final int addfriend_btn_QRcode_photo = 2131689779;
    public static final int addfriend_btn_scanqrcode = 2131689780;
    public static final int addfriend_txt_QRcode_intro = 2131689781;
    public static final int addfriend_txt_QRcode_title = 2131689782;
    public static final int addfriend_txt_QRcode_wrong = 2131689783;
    public static final int album = 2131689784;
    public static final int album_err_icloudmiss = 2131689785;
    public static final int announcement_deletesuccess_txt = 2131689786;
    public static final int announcement_network_txt;
    public static final int announcement_succeed_txt = 2131689788;
    public static final int app_name = 2131689789;
    public static final int app_share_txt_browser = 2131689790;
    public static final int app_share_txt_nowatips = 2131689791;
    public static final int app_share_txt_system = 2131689792;
    public static final int app_share_txt_whatsapp = 2131689793;
    public static final int app_update_btn_later = 2131689794;
    public static final int app_update_btn_never = 2131689795;
    public static final int app_update_btn_now;
    public static final int blacklist_err_group;
    public static final int blacklist_err_user;
    public static final int blacklist_err_user2;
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
     * cancel (2131689824) is a separate constant from btn_cancel and chat_voice_txt_cancel. Each
     * holds its own id, so swapping one name for another changes which string is shown even where
     * the text may look alike.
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
    /**
     * The capitalized parts IGGID and WGID are kept exactly as written in both the msg and txt
     * names below. celebrity_event_msg_IGGID must stay distinct from celebrity_event_txt_IGGID,
     * because they hold different ids (2131689850 and 2131689854).
     */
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
     * A single id is skipped here: cha_set_msg_remark_warn is 2131689877 and
     * chat_autotran_txt_gradere is 2131689879. Even a gap of one means ids cannot be derived from
     * a name's position in this list.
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
    public static final int chat_err_img_format;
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
    public static final int chat_txt_accessright_camera;
    public static final int chat_txt_accessright_mic = 2131689971;
    public static final int chat_txt_accessright_sdcard;
    public static final int chat_txt_addfriendtip1 = 2131689973;
    public static final int chat_txt_addfriendtip2 = 2131689974;
    public static final int chat_txt_background = 2131689975;
    public static final int chat_txt_block = 2131689976;
    public static final int chat_txt_forbidden;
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
    public static final int chat_video_txt_outstrip;
    public static final int chat_video_txt_saved = 2131689994;
    public static final int chat_video_txt_sd_fail = 2131689995;
    public static final int chat_video_txt_switch_fail = 2131689996;
    public static final int chat_videocall_msg_limitstips = 2131689997;
    public static final int chat_videomany_btn_hidecamera = 2131689998;
    public static final int chat_videomany_btn_hidecamera2 = 2131689999;
    /**
     * The count rolls over from 2131689999 to 2131690000 here. Comparisons or ranges over these
     * ids must use the full int value rather than any fixed number of trailing digits.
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
}
